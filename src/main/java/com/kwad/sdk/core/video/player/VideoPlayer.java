package com.kwad.sdk.core.video.player;

/**
 * A video player that PlayerSelector hands out.
 */
public interface VideoPlayer {
    int getMediaPlayerType();
}
