/*
 * Adds seven entries to the map from ModelHolderRegistry.getHolderMap, keying crash, ANR-reason,
 * block and crash-monitor model classes to new converter instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the crash and block monitor models.
public final class HolderRegistrar12 {
    /**
     * ModelHolderRegistry invokes this method under the id registerHolder, as the annotation
     * states.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.model.CrashInfo.class, new CrashInfoParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.model.message.AnrReason.class, new AnrReasonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.online.monitor.block.BlockEvent.class, new BlockEventJsonHolder());
        // The nested BlockStack class gets its own key with its own converter, separate from the
        // BlockEvent key above.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.online.monitor.block.BlockEvent.BlockStack.class, new BlockEventParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.online.monitor.block.BlockInfo2.class, new BlockInfoJsonHolder());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.online.monitor.model.CrashMonitorDetail.class, new CrashMonitorInfoJsonHolder());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo.class, new CrashMonitorSerializer());
    }
}
