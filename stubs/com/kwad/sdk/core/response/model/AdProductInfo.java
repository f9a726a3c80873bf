// Stand-in for the ad SDK's AdProductInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class AdProductInfo extends BaseAdResponse {
    public String icon;
    public String name;
    public String price;
    public String originPrice;
    public List<CouponInfo> couponList;
    public String volume;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo;

    public static class SpikeInfo extends BaseAdResponse {
    }
}
