package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

// Its model (WebViewEvent) holds no field that the SDK's files read or write.
public final class WebViewEventJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return json == null ? new JSONObject() : json;
    }
}
