/*
 * Adds five entries to the map from ModelHolderRegistry.getHolderMap for reward title, flag,
 * check, content-text and counter model classes, each with a new converter instance.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the reward title, flag, check, text and counter models.
public final class HolderRegistrar4 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.RewardTitleBar.TitleInfo.class, new RewardTitleBarJsonParser());
        // RewardFlagData is keyed here to RewardFlagJsonParser2. It is a different class from
        // RewardFlagHolder.RewardFlag, which HolderRegistrar5 pairs with RewardFlagJsonParser.
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.bridge.model.RewardFlagData.class, new RewardFlagJsonParser2());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.check.RewardCheckMonitorInfo.class, new RewardCheckMonitorConverter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.content.model.RewardText.class, new RewardTextParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.counter.RewardCounter.class, new RewardCounterConverter());
    }
}
