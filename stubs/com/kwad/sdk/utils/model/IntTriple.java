// Stand-in for the ad SDK's IntTriple model: only the fields its JSON converters read and write.
package com.kwad.sdk.utils.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class IntTriple extends BaseAdResponse {
    public int first;
    public int second;
    public int third;
}
