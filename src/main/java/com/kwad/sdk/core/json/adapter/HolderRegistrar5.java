/*
 * Adds eight entries to the map from ModelHolderRegistry.getHolderMap, keying reward info, record,
 * status, text, monitor, stats, name and flag model classes to new converter instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the reward record, status, monitor, stats, label and flag models.
public final class HolderRegistrar5 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.model.RewardInfo.class, new RewardInfoJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.model.RewardRecordModel.class, new RewardRecordJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.model.RewardStatus.Info.class, new RewardStatusInfoParser());
        // model.RewardText.Info is a different class from content.model.RewardText, which
        // HolderRegistrar4 registers, so both keys coexist in the map.
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.model.RewardText.Info.class, new RewardTextInfoParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.monitor.RewardMonitorInfo.class, new RewardMonitorInfoConverter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.stats.RewardStats.class, new RewardStatsConverter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.ui.label.RewardNameModel.class, new RewardNameJsonParser());
        // The key is the nested RewardFlag class inside the RewardFlagHolder widget, not
        // RewardFlagHolder itself.
        ModelHolderRegistry.getHolderMap().put(com.kwad.components.ad.reward.widget.RewardFlagHolder.RewardFlag.class, new RewardFlagJsonParser());
    }
}
