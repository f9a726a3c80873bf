// Stand-in for the ad SDK's CommercialList model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.log.list;

public class CommercialList extends com.kwad.sdk.commercial.model.list.CommercialList {
}
