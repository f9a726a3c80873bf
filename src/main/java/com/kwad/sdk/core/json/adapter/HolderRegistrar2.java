/*
 * Adds four entries to the map from ModelHolderRegistry.getHolderMap for bid, feed material,
 * fullscreen and guide-config model classes.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the feed, full-screen, guide and bidding ad models.
public final class HolderRegistrar2 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.adbit.AdBid.class, new AdBidParser());
        // The key is the nested MaterialInfo class, not FeedPageInfo itself.
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.feed.monitor.FeedPageInfo.MaterialInfo.class, new FeedMaterialInfoSerializer());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.fullscreen.model.FullscreenInfo.class, new FullscreenInfoJson());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.guide.base.model.config.AdGuideConfig.class, new AdGuideConfigParser());
    }
}
