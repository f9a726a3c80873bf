// Stand-in for the ad SDK's CommercialInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.info;

public class CommercialInfo extends com.kwad.sdk.commercial.model.CommercialInfo {
}
