/*
 * Carries the single string playableExtraData of PlayableJsParams between the model and JSON, with
 * parseJson and toJson casting the JsonModel and delegating.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.playable.PlayableJsParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayableExtraDataJsonParser implements JsonConverter {
    private static void readFields(PlayableJsParams playableJsParams, JSONObject jSONObject) {
        // A null object leaves the field unchanged.
        if (jSONObject == null) {
            return;
        }
        // A missing key gives "", and a JSON null arrives from optString as "null", which is
        // replaced with "" so the field never holds that text after parsing.
        playableJsParams.playableExtraData = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(playableJsParams.playableExtraData)) {
            playableJsParams.playableExtraData = "";
        }
    }

    private static JSONObject writeFields(PlayableJsParams playableJsParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Skipping null and "" keeps the key out of the output when nothing is set; parsing such
        // output restores "", not null.
        if (playableJsParams.playableExtraData != null && !playableJsParams.playableExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), playableJsParams.playableExtraData);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((PlayableJsParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((PlayableJsParams) jsonModel, jSONObject);
    }
}
