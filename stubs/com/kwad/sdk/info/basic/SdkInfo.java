// Stand-in for the ad SDK's SdkInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.info.basic;

public class SdkInfo extends com.kwad.sdk.items.model.SdkInfo {
}
