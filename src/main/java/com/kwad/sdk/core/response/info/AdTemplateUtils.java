/*
 * Picks the ad out of a template, falling back to an empty model.
 */
package com.kwad.sdk.core.response.info;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdTemplateUtils {

    // The template's first ad, or an empty one.
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()) {
            return adTemplate.adInfoList.get(0);
        }
        // This is a new AdInfo on each call and is not stored in the template, so changes to it do
        // not reach the template.
        return new AdInfo();
    }
}
