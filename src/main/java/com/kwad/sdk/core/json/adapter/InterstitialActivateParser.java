/*
 * Serializes InterstitialActivateArgs as a long duration and an int count. parseJson copies the
 * values out of the object, defaulting missing keys to 0. toJson writes only non-zero values and
 * returns the passed object, or a new one when it is null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.frequency.InterstitialActivateArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialActivateParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((InterstitialActivateArgs) jsonModel, jSONObject);
    }

    private static void readFields(InterstitialActivateArgs interstitialActivateArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong turns a value such as 1.5E3 into 1500, and non-numeric text gives 0.
        interstitialActivateArgs.duration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialActivateArgs.count = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((InterstitialActivateArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(InterstitialActivateArgs interstitialActivateArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is dropped rather than written, matching the 0 default on read.
        if (interstitialActivateArgs.duration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialActivateArgs.duration);
        }
        if (interstitialActivateArgs.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialActivateArgs.count);
        }
        return jSONObject;
    }
}
