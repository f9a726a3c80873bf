// Stand-in for the ad SDK's HybridLoadMsg model: the fields its JSON converters read and write, set through chained setters.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class HybridLoadMsg extends BaseAdResponse {
    public String sceneId;
    public String h5Version;
    public int loadType;
    public int state;
    public String interval;
    public int failState;
    public String failReason;
    public String url;
    public String packageUrl;

    public HybridLoadMsg setSceneId(String value) {
        sceneId = value;
        return this;
    }
    public HybridLoadMsg setH5Version(String value) {
        h5Version = value;
        return this;
    }
    public HybridLoadMsg setLoadType(int value) {
        loadType = value;
        return this;
    }
    public HybridLoadMsg setState(int value) {
        state = value;
        return this;
    }
    public HybridLoadMsg setPackageUrl(String value) {
        packageUrl = value;
        return this;
    }
    public HybridLoadMsg setInterval(String value) {
        interval = value;
        return this;
    }
    public HybridLoadMsg setFailState(int value) {
        failState = value;
        return this;
    }
    public HybridLoadMsg setFailReason(String value) {
        failReason = value;
        return this;
    }
    public HybridLoadMsg setUrl(String value) {
        url = value;
        return this;
    }
}
