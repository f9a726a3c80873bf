// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.IAliyunVodPlayer): a player of Aliyun VOD
// videos (see AliyunVodPlayer) and its scaling modes.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    void setOnErrorListener(OnErrorListener listener);

    void setVideoScalingMode(VideoScalingMode mode);

    void prepareAsync(AliyunPlayAuth playAuth);

    void release();
}
