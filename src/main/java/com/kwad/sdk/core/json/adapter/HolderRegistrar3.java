/*
 * Adds four entries to the map from ModelHolderRegistry.getHolderMap, keying interstitial card,
 * activation, play and report model classes to new converter instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the interstitial ad models.
public final class HolderRegistrar3 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.interstitial.cardstats.InterstitialCardArgs.class, new InterstitialCardParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.interstitial.frequency.InterstitialActivateArgs.class, new InterstitialActivateParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.interstitial.frequency.InterstitialPlayArgs.class, new InterstitialPlayParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.interstitial.report.InterstitialReportInfo.class, new InterstitialReportJsonParser());
    }
}
