/*
 * Maps an ABParams model to and from a JSONObject, with four int fields and one string field.
 * fromJson reads each field with optInt or optString and turns the text "null" into an empty
 * string. toJson writes a field only when it differs from what a missing key would read back as,
 * so a round trip keeps every value while leaving the defaults out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ABParamsParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if a different model is passed. A null json leaves
        // every field as it was.
        ABParams params = (ABParams) jsonModel;
        if (json != null) {
            params.videoBlackAreaClick = json.optInt(StringDecoder.decode("", ""));
            params.videoBlackAreaNewStyle = json.optInt(StringDecoder.decode("", ""));
            params.drawActionBarTimes = json.optString(StringDecoder.decode("", ""));
            // optString yields the text "null" for a JSON null, so this check maps that value, and
            // a literal "null" string, to an empty string.
            if (JSONObject.NULL.toString().equals(params.drawActionBarTimes)) {
                params.drawActionBarTimes = "";
            }
            params.showVideoAtH5 = json.optInt(StringDecoder.decode("", ""));
            params.playableStyle = json.optInt(StringDecoder.decode("", ""));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ABParams params = (ABParams) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int videoBlackAreaClick = params.videoBlackAreaClick;
        // Zero is skipped because optInt returns 0 for a missing key, so fromJson restores a zero
        // anyway.
        if (videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoBlackAreaClick);
        }
        int videoBlackAreaNewStyle = params.videoBlackAreaNewStyle;
        if (videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoBlackAreaNewStyle);
        }
        String drawActionBarTimes = params.drawActionBarTimes;
        if (drawActionBarTimes != null && !drawActionBarTimes.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), params.drawActionBarTimes);
        }
        int showVideoAtH5 = params.showVideoAtH5;
        if (showVideoAtH5 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showVideoAtH5);
        }
        int playableStyle = params.playableStyle;
        if (playableStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), playableStyle);
        }
        return json;
    }
}
