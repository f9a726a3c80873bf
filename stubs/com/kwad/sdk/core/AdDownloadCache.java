// Stand-in for the ad SDK's cache of download parameters (by file path or package) and ad templates
// (by download id).
package com.kwad.sdk.core;

import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdDownloadCache {
    private static final AdDownloadCache instance = new AdDownloadCache();
    private final Map<String, DownloadParams> params = new ConcurrentHashMap<>();
    private final Map<String, AdTemplate> templates = new ConcurrentHashMap<>();

    public static AdDownloadCache getInstance() {
        return instance;
    }

    public void put(String key, DownloadParams downloadParams) {
        if (key != null && downloadParams != null) {
            params.put(key, downloadParams);
        }
    }

    public DownloadParams getParams(String key) {
        return key == null ? null : params.get(key);
    }

    public void remove(String key) {
        if (key != null) {
            params.remove(key);
        }
    }

    public AdTemplate getTemplate(String downloadId) {
        return downloadId == null ? null : templates.get(downloadId);
    }
}
