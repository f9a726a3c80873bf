/*
 * Declares a download task on top of IDownloadSpeed.Lookup: id, path, byte counts, status flags,
 * error cause, and pause, reset, free and recycle controls. Nested SnapshotHandler exposes a
 * MessageQueue, handles pending, retry, warn and block-complete MessageSnapshots with boolean
 * results and builds a snapshot from a Throwable; TaskStarter binds a FileDownloadListener and
 * starts.
 */
package unnamed;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.IDownloadSpeed;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask2 extends IDownloadSpeed.Lookup {
    boolean isPaused();

    void recycle();

    boolean isRunning();

    long getSoFarBytes();

    Throwable getErrorCause();

    int getId();

    void free();

    byte getStatus();

    long getTotalBytes();

    boolean pause();

    void reset();

    boolean isReused();

    String getPath();

    interface SnapshotHandler {
        MessageQueue getMessageQueue();

        boolean handleBlockComplete(MessageSnapshot messageSnapshot);

        boolean handlePending(MessageSnapshot messageSnapshot);

        boolean handleRetry(MessageSnapshot messageSnapshot);

        boolean handleWarn(MessageSnapshot messageSnapshot);

        MessageSnapshot toErrorSnapshot(Throwable throwable);
    }

    interface TaskStarter {
        boolean bindListener(FileDownloadListener fileDownloadListener);

        void start();
    }
}
