/*
 * Converts a WebViewLoadMsg, which holds a URL, a numeric state and the texts interval, failReason
 * and costTime, to and from a JSONObject. parseJson and toJson cast the model and delegate to
 * readFields and writeFields. Every text field is read as a string, with JSON nulls turned into
 * empty strings, and empty or zero fields are omitted on write, so each field round-trips without
 * gaining keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewLoadMsgJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((WebViewLoadMsg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((WebViewLoadMsg) jsonModel, jSONObject);
    }

    /**
     * A null object returns at once and leaves all five fields unchanged.
     */
    private static void readFields(WebViewLoadMsg webViewLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns "null" for a JSON null; such values are stored as empty strings
        webViewLoadMsg.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
            webViewLoadMsg.url = "";
        }
        // state is read as an int, so a missing key or a non-numeric value becomes 0, which the
        // write side treats as absent.
        webViewLoadMsg.state = jSONObject.optInt(StringDecoder.decode("", ""));
        // interval is kept as text rather than a number, so any numeric JSON value is stored as
        // its string form.
        webViewLoadMsg.interval = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
            webViewLoadMsg.interval = "";
        }
        webViewLoadMsg.failReason = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
            webViewLoadMsg.failReason = "";
        }
        webViewLoadMsg.costTime = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
            webViewLoadMsg.costTime = "";
        }
    }

    /**
     * Writes into the given object or a new one; only non-empty strings and a non-zero state are
     * added.
     */
    private static JSONObject writeFields(WebViewLoadMsg webViewLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewLoadMsg.url != null && !webViewLoadMsg.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.url);
        }
        // A real state of 0 cannot be told apart from a missing one, because both are omitted here
        // and both read back as 0.
        if (webViewLoadMsg.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.state);
        }
        if (webViewLoadMsg.interval != null && !webViewLoadMsg.interval.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.interval);
        }
        if (webViewLoadMsg.failReason != null && !webViewLoadMsg.failReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.failReason);
        }
        // An empty costTime, whether it came from a JSON null or an absent key, is left out of the
        // output.
        if (webViewLoadMsg.costTime != null && !webViewLoadMsg.costTime.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewLoadMsg.costTime);
        }
        return jSONObject;
    }
}
