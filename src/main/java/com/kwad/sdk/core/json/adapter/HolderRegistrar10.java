package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the ad base info and push template models.
public final class HolderRegistrar10 {
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.response.model.AdBaseInfo.class, new AdBaseInfoJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.response.model.AdMatrixInfo.PushTKInfo.class, new BaseMatrixTemplateJsonHolder());
    }
}
