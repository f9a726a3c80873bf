/*
 * Supplies static, empty versions of the DownloadManager.Listener callbacks: each method takes the
 * listener, then the download manager and that callback's own arguments, and has an empty body, so
 * every call returns at once with no effect on the listener, the manager or the download.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public final class DownloadEventHelper {
    public static void onIdleChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean idle) {
    }

    public static void onWaitingChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean waiting) {
    }

    public static void onDownloadAdded(DownloadManager.Listener listener, DownloadManager downloadManager, Download download) {
    }

    public static void onRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Requirements requirements, int i) {
    }

    /**
     * A null exception is accepted here; like the others, the body ignores all arguments.
     */
    public static void onDownloadError(DownloadManager.Listener listener, DownloadManager downloadManager, Download download, @Nullable Exception exc) {
    }

    public static void onDownloadsPaused(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    public static void onDownloadsResumed(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }
}
