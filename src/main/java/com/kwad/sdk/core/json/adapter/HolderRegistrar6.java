/*
 * Adds four entries to the map from ModelHolderRegistry.getHolderMap for splash preload, skip-view
 * and monitor model classes.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the splash screen models.
public final class HolderRegistrar6 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        // The key is the nested PreLoadItem class, not SplashPreloadManager.
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem.class, new PreloadItemConverter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.splashscreen.local.SplashSkipViewModel.class, new SplashSkipViewModelParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo.class, new SplashMonitorInfoParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo.class, new SplashWebMonitorInfoParser());
    }
}
