// Stand-in for the ad SDK's CommercialMsg model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.msg;

import com.kwad.sdk.commercial.model.CommercialEventInfo;

public class CommercialMsg extends CommercialEventInfo {
}
