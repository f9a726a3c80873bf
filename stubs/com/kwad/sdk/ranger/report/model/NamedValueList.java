// Stand-in for the ad SDK's NamedValueList model: only the fields its JSON converters read and write.
package com.kwad.sdk.ranger.report.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class NamedValueList extends BaseAdResponse {
    public List<NamedValue> valueList;
}
