/*
 * Adds four entries to the map from ModelHolderRegistry.getHolderMap for nested config classes and
 * the download parameter class.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the config item and download models.
public final class HolderRegistrar8 {
    /**
     * ModelHolderRegistry invokes this under the id registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        // Each of the three config keys is a nested value class, not the config item that encloses
        // it.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.config.item.DeviceConfigItem.IntPairConfig.class, new IntPairConfigJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig.class, new InstallActivateReminderConfigJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.config.item.ObjectConfigItem.StringPairConfig.class, new StringPairConfigJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.download.DownloadParams.class, new DownloadParamsJsonConverter());
    }
}
