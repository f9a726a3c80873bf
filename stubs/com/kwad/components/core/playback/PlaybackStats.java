// Stand-in for the ad SDK's PlaybackStats model: only the fields its JSON converters read and write.
package com.kwad.components.core.playback;

public class PlaybackStats extends com.kwad.components.core.stats.PlaybackStats {
}
