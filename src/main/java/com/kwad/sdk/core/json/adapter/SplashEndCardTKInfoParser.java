/*
 * Reads and writes the two end-card fields of AdMatrixInfo.SplashEndCardTKInfo: the seconds and
 * the countdown flag. The JsonConverter methods cast the model and pass it to private static
 * overloads. Parsing returns at once on null JSON. Writing creates an object when none is given
 * and leaves out fields that hold their default value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashEndCardTKInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any other model type makes this cast throw ClassCastException.
        parseJson((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.SplashEndCardTKInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optBoolean give 0 and false when a key is missing, so absent fields read as
        // defaults.
        info.endCardShowSecond = json.optInt(StringDecoder.decode("", ""));
        info.endCardShowCountDown = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdMatrixInfo.SplashEndCardTKInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Skipping 0 and false keeps the output small, and parsing it back still yields 0 and
        // false through the opt defaults.
        if (info.endCardShowSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.endCardShowSecond);
        }
        if (info.endCardShowCountDown) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.endCardShowCountDown);
        }
        return json;
    }
}
