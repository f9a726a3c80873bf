// Stand-in for the ad SDK's AdSceneInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.scene.model;

import com.kwad.sdk.core.response.base.BaseAdResponse;
import java.util.List;

public class AdSceneInfo extends BaseAdResponse {
    public String sceneId;
    public List<AdSceneItem> items;
}
