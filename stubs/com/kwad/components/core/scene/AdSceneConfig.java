// Stand-in for the ad SDK's AdSceneConfig model: only the fields its JSON converters read and write.
package com.kwad.components.core.scene;

import com.kwad.components.core.videoplay.AdVideoPlayInfo;

public class AdSceneConfig extends AdVideoPlayInfo {
}
