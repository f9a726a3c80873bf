// Stand-in for the ad SDK's StreamInfoModel model: only the fields its JSON converters read and write.
package com.kwad.components.core.request.model.stream;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class StreamInfoModel extends BaseAdResponse {
    public int streamType;
    public int streamSource;
    public int streamFlag;
    public int streamLevel;
}
