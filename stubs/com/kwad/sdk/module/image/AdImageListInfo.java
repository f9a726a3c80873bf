// Stand-in for the ad SDK's AdImageListInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.module.image;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class AdImageListInfo extends BaseAdResponse {
    public List<String> imageUrlList;
    public List<AdImageListInfo.AdImageItemInfo> imageItemList;

    public static class AdImageItemInfo extends BaseAdResponse {
    }
}
