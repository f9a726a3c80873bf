// Stand-in for the ad SDK's URLPackage model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.scene;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class URLPackage extends BaseAdResponse {
    public int page;
    public String identity;
}
