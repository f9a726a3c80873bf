/*
 * Adds seven entries to the shared map from ModelHolderRegistry.getHolderMap. Each entry keys a
 * web view bridge, cache, JS bridge or request model class to a new converter object for it. The
 * instances are created only when registerHolder runs.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the web view bridge and cache models.
public final class HolderRegistrar11 {
    /**
     * The annotation names ModelHolderRegistry as the invoker under the method id registerHolder,
     * so no code shown here calls this static, argument-free method directly.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.bridge.ViewLayout.ViewPosition.class, new ViewPositionJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.bridge.model.AdTemplateArgs.class, new AdTemplateParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.bridge.model.WebViewResponse.class, new WebViewResponseJson());
        // The code pairs WebViewResourceBody with ExtraInfoJsonCodec, even though the converter's
        // name does not match the model's.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.cache.model.WebViewResourceBody.class, new ExtraInfoJsonCodec());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.cache.model.WebViewResourceResponse.class, new WebViewResourceResponseJson());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.jsbridge.WebViewJsBridge.AppInfoParams.class, new AppInfoJsonCodec());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.webview.request.WebRequestHandler.Request.class, new WebRequestConverter());
    }
}
