// Stand-in for the ad SDK's AdImageListInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.media.image;

public class AdImageListInfo extends com.kwad.sdk.module.image.AdImageListInfo {
}
