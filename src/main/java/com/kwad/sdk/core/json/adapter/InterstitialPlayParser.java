/*
 * Converts InterstitialPlayArgs to and from JSON as a long duration and two int counters, a start
 * count and an end count. Each public method casts the model and delegates to a private static
 * helper. Reading ignores a null object and defaults missing keys to 0, and writing adds only
 * non-zero fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.frequency.InterstitialPlayArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialPlayParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((InterstitialPlayArgs) jsonModel, jSONObject);
    }

    private static void readFields(InterstitialPlayArgs interstitialPlayArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The three reads are independent, so a missing duration still lets both counts be read.
        interstitialPlayArgs.duration = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialPlayArgs.startCount = jSONObject.optInt(StringDecoder.decode("", ""));
        interstitialPlayArgs.endCount = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((InterstitialPlayArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(InterstitialPlayArgs interstitialPlayArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (interstitialPlayArgs.duration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialPlayArgs.duration);
        }
        // With startCount 3 and endCount 0, only the duration (if non-zero) and the start count
        // are written; the end count reads back as 0.
        if (interstitialPlayArgs.startCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialPlayArgs.startCount);
        }
        if (interstitialPlayArgs.endCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialPlayArgs.endCount);
        }
        return jSONObject;
    }
}
