// Stand-in for the ad SDK's video cache record.
package com.kwad.sdk.core.videocache;

public class CacheInfo {
    public final String url;
    public final long length;
    public final String mime;

    public CacheInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
