// Stand-in for the ad SDK's a_2 model: only the fields its JSON converters read and write.
package com.kwad.components.core.webview.a.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.response.base.BaseAdResponse;

public class a_2 extends BaseAdResponse implements b_2 {
    public String url;
    public String packageName;
}
