/*
 * Copies a NetworkInfo's four strings (url, host, extraText, extraValue) and two integers
 * (httpCode, extraCode) between the model and a JSON object. Reading turns missing strings into
 * empty strings and missing or non-numeric integers into 0. Writing skips exactly those empty or
 * zero values, plus null strings, so default values never appear in the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NetworkInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseNetworkInfo((NetworkInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toNetworkInfoJson((NetworkInfo) model, jsonObject);
    }

    private static void parseNetworkInfo(NetworkInfo networkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // If the value read is the text null, matching JSONObject.NULL.toString(), it is stored as
        // an empty string, so the model never keeps that text for this field.
        networkInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.url)) {
            networkInfo.url = "";
        }
        networkInfo.host = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.host)) {
            networkInfo.host = "";
        }
        // A missing or non-numeric httpCode reads as 0.
        networkInfo.httpCode = jsonObject.optInt(StringDecoder.decode("", ""));
        networkInfo.extraText = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.extraText)) {
            networkInfo.extraText = "";
        }
        networkInfo.extraCode = jsonObject.optInt(StringDecoder.decode("", ""));
        networkInfo.extraValue = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkInfo.extraValue)) {
            networkInfo.extraValue = "";
        }
    }

    private static JSONObject toNetworkInfoJson(NetworkInfo networkInfo, JSONObject jsonObject) {
        // Keys are added into the caller's object when one is given, otherwise into a new one, and
        // that object is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String url = networkInfo.url;
        // Null and empty strings are both skipped; for example, an empty url writes nothing and
        // parses back as an empty string.
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.url);
        }
        String host = networkInfo.host;
        if (host != null && !host.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.host);
        }
        int httpCode = networkInfo.httpCode;
        if (httpCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), httpCode);
        }
        String extraText = networkInfo.extraText;
        if (extraText != null && !extraText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.extraText);
        }
        int extraCode = networkInfo.extraCode;
        if (extraCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), extraCode);
        }
        String extraValue = networkInfo.extraValue;
        if (extraValue != null && !extraValue.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), networkInfo.extraValue);
        }
        return jsonObject;
    }
}
