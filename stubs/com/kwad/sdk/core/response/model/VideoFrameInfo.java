// Stand-in for the ad SDK's video first-frame bean.
package com.kwad.sdk.core.response.model;

public class VideoFrameInfo {
    public final String url;
    public final int width;
    public final int height;
    public final boolean blur;
    public final boolean defaultImage;

    public VideoFrameInfo(String url, int width, int height, boolean blur, boolean defaultImage) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.blur = blur;
        this.defaultImage = defaultImage;
    }
}
