// Stand-in for the ad SDK's ItemList model: only the fields its JSON converters read and write.
package com.kwad.sdk.items.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class ItemList extends BaseAdResponse {
    public List<SdkInfo> items;
}
