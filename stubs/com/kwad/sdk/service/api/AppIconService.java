// Stand-in for the ad SDK's app icon cache: icons are files named after their URL in the cache folder;
// with no image loader nothing is downloaded.
package com.kwad.sdk.service.api;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

import java.io.File;

public class AppIconService {
    public File getCachedFile(String url) {
        Context context = ServiceProvider.getAppContext();
        return context == null || url == null ? null : new File(context.getCacheDir(), String.valueOf(url.hashCode()));
    }

    public void download(boolean force, String url, String packageName, String appName) {
    }
}
