// Stand-in for the ad SDK's WebCloseStatus model: only the fields its JSON converters read and write.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class WebCloseStatus extends BaseAdResponse {
    public boolean interactSuccess;
    public int closeType;
}
