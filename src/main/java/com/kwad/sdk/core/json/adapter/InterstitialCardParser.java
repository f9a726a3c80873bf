/*
 * Reads and writes InterstitialCardArgs as a long show time and an int show count. A null object
 * on read leaves both fields untouched, and on write a new JSONObject is created. Each non-zero
 * field is then added under its decoded key, and the object is returned.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.cardstats.InterstitialCardArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialCardParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing a JsonModel of another type throws ClassCastException at this cast.
        readFields((InterstitialCardArgs) jsonModel, jSONObject);
    }

    private static void readFields(InterstitialCardArgs interstitialCardArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        interstitialCardArgs.showTime = jSONObject.optLong(StringDecoder.decode("", ""));
        interstitialCardArgs.showCount = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((InterstitialCardArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(InterstitialCardArgs interstitialCardArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (interstitialCardArgs.showTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialCardArgs.showTime);
        }
        // A count of 0 is omitted; optInt reads the missing key back as 0, so the value is
        // preserved.
        if (interstitialCardArgs.showCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialCardArgs.showCount);
        }
        return jSONObject;
    }
}
