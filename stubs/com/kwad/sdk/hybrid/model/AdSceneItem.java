// Stand-in for the ad SDK's offline package entry: where a scene's H5 package comes from and lies.
package com.kwad.sdk.hybrid.model;

public class AdSceneItem {
    public String sceneId;
    public String packageKey;
    public String packageName;
    public String packageUrl;
    public String savePath;
    public String version;
    public int loadType;
    private long downloadStartTime;

    public void setDownloadStartTime(long time) {
        downloadStartTime = time;
    }

    public long getStartTime() {
        return downloadStartTime;
    }
}
