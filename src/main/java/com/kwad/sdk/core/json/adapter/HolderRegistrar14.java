/*
 * Puts two new converter objects into the map from ModelHolderRegistry.getHolderMap, each keyed by
 * a class.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the obfuscated models.
public final class HolderRegistrar14 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.core.webview.a.a.a_2.class, new com.kwad.sdk.core.b.a.cw());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.request.model.b.class, new com.kwad.sdk.core.b.a.cv());
    }
}
