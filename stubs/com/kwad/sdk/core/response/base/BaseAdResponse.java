// Stand-in for the ad SDK's model base: parses and writes itself through the converter that
// ModelHolderRegistry holds for its class.
package com.kwad.sdk.core.response.base;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.json.adapter.ModelHolderRegistry;

import org.json.JSONObject;

public abstract class BaseAdResponse implements JsonModel {
    public void parseJson(JSONObject json) {
        JsonConverter converter = ModelHolderRegistry.getHolder(getClass());
        if (converter != null) {
            converter.parseJson(this, json);
        }
    }

    public JSONObject toJson() {
        JsonConverter converter = ModelHolderRegistry.getHolder(getClass());
        return converter == null ? new JSONObject() : converter.toJson(this, new JSONObject());
    }
}
