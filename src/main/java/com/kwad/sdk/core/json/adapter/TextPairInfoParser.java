/*
 * Converts an AdImageItemInfo to and from a JSONObject with two string fields, url and md5. The
 * public JsonConverter methods cast the model and delegate to the private static helpers. Empty
 * text is dropped on write and comes back as an empty string on read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.media.image.model.AdImageItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TextPairInfoParser implements JsonConverter {
    /**
     * Returns without change for a null json. Otherwise both fields are replaced, defaulting to an
     * empty string when their keys are missing.
     */
    private static void fromJson(AdImageItemInfo adImageItemInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adImageItemInfo.url = json.optString(StringDecoder.decode("", ""));
        // Text equal to JSONObject.NULL.toString() is stored as an empty string, so callers never
        // see that word as a url or md5.
        if (JSONObject.NULL.toString().equals(adImageItemInfo.url)) {
            adImageItemInfo.url = "";
        }
        adImageItemInfo.md5 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adImageItemInfo.md5)) {
            adImageItemInfo.md5 = "";
        }
    }

    /**
     * A supplied json is filled and returned as the same instance, and a null one is replaced by a
     * new object.
     */
    private static JSONObject toJson(AdImageItemInfo adImageItemInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each string is written only when non-null and non-empty.
        if (adImageItemInfo.url != null && !adImageItemInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adImageItemInfo.url);
        }
        if (adImageItemInfo.md5 != null && !adImageItemInfo.md5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adImageItemInfo.md5);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // A model of any other type throws ClassCastException at this cast.
        fromJson((AdImageItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdImageItemInfo) model, json);
    }
}
