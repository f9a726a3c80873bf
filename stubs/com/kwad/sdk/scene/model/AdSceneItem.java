// Stand-in for the ad SDK's AdSceneItem model: only the fields its JSON converters read and write.
package com.kwad.sdk.scene.model;

public class AdSceneItem extends com.kwad.sdk.packages.model.AdSceneItem {
}
