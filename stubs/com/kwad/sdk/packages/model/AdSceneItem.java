// Stand-in for the ad SDK's AdSceneItem model: only the fields its JSON converters read and write.
package com.kwad.sdk.packages.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class AdSceneItem extends BaseAdResponse {
    public String appName;
    public String appIconUrl;
    public String appDesc;
    public String packageUrl;
    public String version;
    public String md5;
    public int loadType;
    public int packageType;
    public boolean isAutoInstall;
}
