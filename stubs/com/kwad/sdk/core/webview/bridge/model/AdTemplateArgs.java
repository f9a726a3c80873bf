// Stand-in for the ad SDK's AdTemplateArgs model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdTemplateArgs extends BaseAdResponse {
    public boolean showCloseBtn;
    public int closeDelay;
    public int mode;
    public int sourceType;
    public AdTemplateExtraInfo extraInfo;
    public boolean autoPlay;
    public long creativeId;
    public String title;
    public int orientation;
    public int adStyle;
    public boolean skippable;
}
