// Stand-in for the ad SDK's CommercialList model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model.list;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class CommercialList extends BaseAdResponse {
    public List<String> items;
}
