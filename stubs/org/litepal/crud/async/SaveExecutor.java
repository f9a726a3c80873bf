// Stand-in for LitePal (org.litepal.crud.async.SaveExecutor): the pending result of saveAsync(); its listener is
// told on the main thread whether the save succeeded.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    public synchronized void listen(SaveCallback callback) {
        this.callback = callback;
        deliver();
    }

    public synchronized void finish(boolean success) {
        result = success;
        deliver();
    }

    private void deliver() {
        if (callback != null && result != null) {
            SaveCallback target = callback;
            boolean success = result;
            new Handler(Looper.getMainLooper()).post(() -> target.onFinish(success));
        }
    }
}
