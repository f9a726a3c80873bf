// Stand-in for the ad SDK's TextPairInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.media.image.text;

import com.kwad.sdk.media.image.model.AdImageItemInfo;

public class TextPairInfo extends AdImageItemInfo {
}
