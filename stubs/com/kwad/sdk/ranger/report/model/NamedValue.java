// Stand-in for the ad SDK's NamedValue model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.report.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class NamedValue extends BaseAdResponse {
    public String name;
    public String value;
}
