/*
 * Adds three entries to the map from ModelHolderRegistry.getHolderMap, keying impression, stream
 * and coupon activity model classes to new converter instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the request and coupon models.
public final class HolderRegistrar7 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.core.request.model.ImpInfo.class, new ImpInfoJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.core.request.model.stream.StreamInfoModel.class, new StreamInfoJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.contentalliance.coupon.model.ActivityInfo.class, new ActivityInfoSerializer());
    }
}
