/*
 * Converts an SdkInfo model to and from a JSONObject: one version string, three long values and
 * three text fields. parseJson and toJson cast the model and call private helpers.
 * ItemListParser's read path calls SdkInfo.parseJson for each array element. Strings follow the
 * same null and empty rules as the other converters, but the three longs carry their own defaults
 * and are always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.items.model.SdkInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SdkInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readSdkInfo((SdkInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeSdkInfo((SdkInfo) model, json);
    }

    private static void readSdkInfo(SdkInfo sdkInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        sdkInfo.sdkVersion = json.optString(StringDecoder.decode("", ""));
        // A JSON null, which optString returns as "null", is stored as "".
        if (JSONObject.NULL.toString().equals(sdkInfo.sdkVersion)) {
            sdkInfo.sdkVersion = "";
        }
        // When the key is missing or not a number, optLong falls back to a default built by Long's
        // String constructor from a decoded string. That constructor throws NumberFormatException
        // if the text isn't a valid long, so the default strings must stay parseable. The next two
        // fields work the same way.
        sdkInfo.primaryValue = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        sdkInfo.secondaryValue = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        sdkInfo.tertiaryValue = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        sdkInfo.primaryText = json.optString(StringDecoder.decode("", ""));
        // The same "null"-to-"" mapping applies to each of the three text fields.
        if (JSONObject.NULL.toString().equals(sdkInfo.primaryText)) {
            sdkInfo.primaryText = "";
        }
        sdkInfo.secondaryText = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.secondaryText)) {
            sdkInfo.secondaryText = "";
        }
        sdkInfo.tertiaryText = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.tertiaryText)) {
            sdkInfo.tertiaryText = "";
        }
    }

    private static JSONObject writeSdkInfo(SdkInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (sdkInfo.sdkVersion != null && !sdkInfo.sdkVersion.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.sdkVersion);
        }
        // The three longs are written without a zero check, so a value of 0 is kept as a key in
        // the object and not read back through the optLong default.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.primaryValue);
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.secondaryValue);
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.tertiaryValue);
        // Only non-null, non-empty text is written, and a missing key reads back as "".
        if (sdkInfo.primaryText != null && !sdkInfo.primaryText.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.primaryText);
        }
        if (sdkInfo.secondaryText != null && !sdkInfo.secondaryText.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.secondaryText);
        }
        if (sdkInfo.tertiaryText != null && !sdkInfo.tertiaryText.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.tertiaryText);
        }
        return json;
    }
}
