/*
 * Converts an AdMatrixInfo.SplashSlideInfo to and from a JSONObject. The object carries title and
 * subtitle text, two integers (style and convertDistance) and a nested DownloadTexts model. Scalar
 * fields follow the same rule as the other converters: empty text and zero are left out on write,
 * and read back as empty or 0. The nested model is parsed by its own parseJson and written through
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashSlideInfoParser implements JsonConverter {
    private static void fromJson(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives an empty string, and text equal to JSONObject.NULL.toString() is
        // replaced by an empty string.
        splashSlideInfo.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
            splashSlideInfo.title = "";
        }
        splashSlideInfo.subtitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
            splashSlideInfo.subtitle = "";
        }
        // Both integers read as 0 when absent or non-numeric.
        splashSlideInfo.style = json.optInt(StringDecoder.decode("", ""));
        splashSlideInfo.convertDistance = json.optInt(StringDecoder.decode("", ""));
        // A fresh DownloadTexts is created on every read, even when the nested key is absent. Its
        // parseJson then receives whatever optJSONObject returns, which is null for a missing or
        // non-object value.
        splashSlideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashSlideInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are added only when non-null and non-empty.
        if (splashSlideInfo.title != null && !splashSlideInfo.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashSlideInfo.title);
        }
        if (splashSlideInfo.subtitle != null && !splashSlideInfo.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashSlideInfo.subtitle);
        }
        // A style or convertDistance of 0 is skipped, matching the 0 that optInt yields for an
        // absent key.
        if (splashSlideInfo.style != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashSlideInfo.style);
        }
        if (splashSlideInfo.convertDistance != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    splashSlideInfo.convertDistance);
        }
        // The nested model is passed without a null check here, so any handling of a null
        // downloadTexts is left to JsonUtils.putModel.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), splashSlideInfo.downloadTexts);
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((AdMatrixInfo.SplashSlideInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.SplashSlideInfo) model, json);
    }
}
