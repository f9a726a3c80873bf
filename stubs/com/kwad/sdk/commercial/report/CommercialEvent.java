// Stand-in for the ad SDK's CommercialEvent model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.report;

public class CommercialEvent extends com.kwad.sdk.commercial.model.CommercialEvent {
}
