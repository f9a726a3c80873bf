/*
 * An empty abstract base for the players, so each subclass supplies getMediaPlayerType itself.
 */
package com.kwad.sdk.core.video.player;

public abstract class BaseVideoPlayer implements VideoPlayer {
}
