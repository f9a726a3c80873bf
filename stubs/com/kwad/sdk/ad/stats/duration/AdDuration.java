// Stand-in for the ad SDK's AdDuration model: only the fields its JSON converters read and write.
package com.kwad.sdk.ad.stats.duration;

import com.kwad.sdk.ad.frequency.record.AdDurationArgs;

public class AdDuration extends AdDurationArgs {
}
