/*
 * Adds eight entries to the map from ModelHolderRegistry.getHolderMap, each keying a ranger model
 * class to a newly made converter.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the ranger models.
public final class HolderRegistrar13 {
    /**
     * The annotation marks this static method as invoked by ModelHolderRegistry under the id
     * registerHolder.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.RangerConfig.ConfigPair.class, new RangerPairJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.RangerData.class, new RangerDataConverter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.batch.data.RangerBatch.class, new RangerBatchConverter());
        // This RangerConfig lives in ranger.config.model and is a different class from
        // ranger.RangerConfig, whose nested ConfigPair is keyed above. The two keys therefore do
        // not collide.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.config.model.RangerConfig.class, new RangerConfigJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.data.model.KeyValuePair.class, new KeyValueAdapter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.model.RangerConfigInfo.class, new RangerConfigParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.report.model.NamedValue.class, new NamedValueParser());
        // NamedValueList has a key of its own apart from NamedValue, so registering one does not
        // cover the other.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.ranger.report.model.NamedValueList.class, new NamedValueListParser());
    }
}
