// Stand-in for the yao.guang ad SDK's playback tracker, which reports an ad's show and the end of its video to the
// SDK's server; that server can't be had, so the reports go to the log.
package unnamed;

import android.content.Context;

public final class AdPlaybackTracker {
    private static final String TAG = "AdPlaybackTracker";
    private static final AdPlaybackTracker INSTANCE = new AdPlaybackTracker();

    public static AdPlaybackTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void recordShow(String requestId) {
        Logger.info(TAG, "show, request " + requestId);
    }

    public void recordComplete() {
        Logger.info(TAG, "video complete");
    }
}
