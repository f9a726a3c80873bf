package com.kwad.sdk.core.videocache.store;

import com.kwad.sdk.core.videocache.CacheInfo;

/**
 * The video cache index: what is known of each cached URL.
 */
public interface CacheStore {
    CacheInfo get(String url);

    void save(String url, CacheInfo cacheInfo);
}
