/*
 * Fills ModelHolderRegistry's holder map with one JSON converter per report model, each keyed by
 * the model's Class object. Nested models such as ReportEvent.ReportCounts have their own entries;
 * no converter is shared between keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.ksad.annotation.invoker.InvokeBy;

// Registers the converters of the report models.
public final class HolderRegistrar9 {
    /**
     * Marks this method for ModelHolderRegistry to call under the method id "registerHolder";
     * nothing else in this class calls it.
     */
    @InvokeBy(invokerClass = ModelHolderRegistry.class, methodId = "registerHolder")
    public static void registerHolder() {
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.AdReport.AdReportInfo.class, new AdReportJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.AdTrackLog.class, new AdTrackLogJsonAdapter());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.CreativeReport.class, new CreativeReportJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.ReportConfig.AdReportExtra.class, new ReportTemplateJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.ReportEvent.class, new ReportJsonConverter());
        // The nested counts class needs its own entry, since ReportEvent's entry covers only the
        // outer class.
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.ReportEvent.ReportCounts.class, new ReportCountJsonParser());
        ModelHolderRegistry.getHolderMap().put(com.kwad.sdk.core.report.model.ReportResult.class, new ReportResultParser());
    }
}
