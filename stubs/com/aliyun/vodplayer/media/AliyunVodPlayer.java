// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVodPlayer): the Aliyun VOD service can't
// be had here, so the player plays nothing: preparing a video reports an error on the main thread (code 4003,
// the play auth can't be served) and no frame is ever shown.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnErrorListener onErrorListener;

    public AliyunVodPlayer(Context context) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    @Override
    public void prepareAsync(AliyunPlayAuth playAuth) {
        main.post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(4003, 0, "no VOD service for video " + playAuth.getVid());
            }
        });
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        onErrorListener = null;
    }
}
