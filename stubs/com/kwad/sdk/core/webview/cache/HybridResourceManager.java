// Stand-in for the ad SDK's offline package manager: answers a web view request from the packages
// unpacked in the offline folder, through WebResourceLoader.
package com.kwad.sdk.core.webview.cache;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.kwad.sdk.core.webview.offline.LoadReporter;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;
import com.kwad.sdk.hybrid.model.AdSceneItem;
import com.kwad.sdk.service.ServiceProvider;

import java.io.File;

public final class HybridResourceManager {
    private static final HybridResourceManager instance = new HybridResourceManager();
    private long loadStartTime;

    public static HybridResourceManager getInstance() {
        return instance;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public WebResourceResponse getResponse(String url, String uniqueId) {
        loadStartTime = System.currentTimeMillis();
        Context context = ServiceProvider.getAppContext();
        String base = context == null ? null : OfflineFileUtils.getDirPath(context, "");
        File[] packages = base == null ? null : new File(base).listFiles(File::isDirectory);
        if (packages == null) {
            return null;
        }
        for (File dir : packages) {
            AdSceneItem item = new AdSceneItem();
            item.packageKey = dir.getName();
            item.packageName = dir.getName();
            WebResourceResponse response = WebResourceLoader.loadResponse(context, url, item, new LoadReporter.ErrorReport(), true);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
