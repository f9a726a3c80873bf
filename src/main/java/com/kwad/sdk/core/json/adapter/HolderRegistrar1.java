package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the web view and JS handler models (JsHandlerRegistry's batch).
public final class HolderRegistrar1 {
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        JsHandlerRegistry.registerHolders();
    }
}
