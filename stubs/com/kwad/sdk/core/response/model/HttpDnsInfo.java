// Stand-in for the ad SDK's HttpDnsInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class HttpDnsInfo extends BaseAdResponse {
    public List<HttpDnsInfo.IpInfo> recommendList;
    public List<HttpDnsInfo.IpInfo> backUpList;
    public List<HttpDnsInfo.IpInfo> otherList;

    public static class IpInfo extends BaseAdResponse {
        public String ip;
        public int weight;
    }
}
