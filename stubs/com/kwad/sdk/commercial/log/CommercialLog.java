// Stand-in for the ad SDK's CommercialLog model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.log;

public class CommercialLog extends com.kwad.sdk.commercial.model.CommercialLog {
}
