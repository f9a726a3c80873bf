// Stand-in for the ad SDK's BlockInfo2 model: only the fields its JSON converters read and write.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class BlockInfo2 extends BaseAdResponse {
    public String blockName;
    public String errorMsg;
    public boolean isAnr;
    public boolean isFromBackground;
}
