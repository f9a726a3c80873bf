/*
 * Converts WebViewDisplayData to and from a JSONObject: two flags, autoShow and closeable, an int
 * showTime and a long delayTime. The JsonConverter overrides cast to WebViewDisplayData and
 * delegate to static helpers using keys from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewDisplayData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewDisplayJsonParser implements JsonConverter {
    @Override
    public final void applyJson(JsonModel model, JSONObject json) {
        applyJson((WebViewDisplayData) model, json);
    }

    @Override
    public final JSONObject buildJson(JsonModel model, JSONObject json) {
        return buildJson((WebViewDisplayData) model, json);
    }

    private static void applyJson(WebViewDisplayData display, JSONObject json) {
        // A null json changes nothing; otherwise missing keys reset the flags to false and the
        // times to 0.
        if (json != null) {
            display.autoShow = json.optBoolean(StringDecoder.decode("", ""));
            display.closeable = json.optBoolean(StringDecoder.decode("", ""));
            display.showTime = json.optInt(StringDecoder.decode("", ""));
            display.delayTime = json.optLong(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject buildJson(WebViewDisplayData display, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Defaults are omitted: false flags and zero times produce no key, which optBoolean,
        // optInt and optLong read back as false and 0, so a model with only delayTime 500 yields a
        // single entry.
        if (display.autoShow) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), display.autoShow);
        }
        if (display.closeable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), display.closeable);
        }
        if (display.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), display.showTime);
        }
        if (display.delayTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), display.delayTime);
        }
        return json;
    }
}
