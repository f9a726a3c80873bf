package com.kwad.sdk.core.video.player;

/**
 * The system player (android.media.MediaPlayer), type 1.
 */
public final class SystemPlayer extends BaseVideoPlayer {
    @Override
    public int getMediaPlayerType() {
        return 1;
    }
}
