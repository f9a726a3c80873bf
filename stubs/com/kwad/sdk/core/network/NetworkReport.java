// Stand-in for the ad SDK's NetworkReport model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class NetworkReport extends BaseAdResponse {
    public long connectTime;
    public long dnsTime;
    public long sslTime;
    public int connectCount;
    public long requestTime;
    public long responseTime;
    public long receiveTime;
    public long totalTime;
    public long sendBytes;
    public long receiveBytes;
    public long sendCount;
    public long receiveCount;
    public long firstByteTime;
    public long lastByteTime;
    public long domainLookupTime;
    public long redirectTime;
    public long unpackTime;
    public int errorCode;
    public String errorMessage;
    public int retryCount;
    public int result;
    public long costTime;
    public String host;
    public int networkType;
    public int ipType;
    public int httpVersion;
    public int statusCode;
}
