package com.kwad.sdk.core.video.player;

/**
 * The SDK's own player that can switch its engine, type 2, for a video source.
 */
public final class SwitchPlayer extends BaseVideoPlayer {
    private final int playVideoSource;
    private boolean adPlay;

    public SwitchPlayer(int playVideoSource) {
        this.playVideoSource = playVideoSource;
    }

    public void setAdPlay(boolean adPlay) {
        this.adPlay = adPlay;
    }

    @Override
    public int getMediaPlayerType() {
        return 2;
    }
}
