// Stand-in for the ad SDK's CommercialDetail model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.report;

public class CommercialDetail extends com.kwad.sdk.commercial.model.CommercialDetail {
}
