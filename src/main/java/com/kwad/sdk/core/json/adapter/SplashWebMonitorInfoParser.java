/*
 * Converts a SplashWebMonitorInfo to and from a JSONObject. The object carries three text fields
 * (event, url, sceneId), two integers (status, timeType) and one long (durationMs). The public
 * JsonConverter methods cast the model and pass it to private static helpers. Reading turns absent
 * or null text into empty strings and absent numbers into 0. Writing leaves out exactly those
 * default values, so a round trip keeps every field.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashWebMonitorInfoParser implements JsonConverter {
    private static void fromJson(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A null json leaves all six fields as they were. Otherwise each one is overwritten in the
        // order shown.
        splashWebMonitorInfo.event = json.optString(StringDecoder.decode("", ""));
        // Text equal to JSONObject.NULL.toString() becomes an empty string. The same rule is
        // applied to url and sceneId below.
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
            splashWebMonitorInfo.event = "";
        }
        // status and timeType read as 0 when missing or not numeric.
        splashWebMonitorInfo.status = json.optInt(StringDecoder.decode("", ""));
        splashWebMonitorInfo.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
            splashWebMonitorInfo.url = "";
        }
        splashWebMonitorInfo.sceneId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
            splashWebMonitorInfo.sceneId = "";
        }
        // optLong keeps durations beyond the int range, which an int field would not hold.
        splashWebMonitorInfo.durationMs = json.optLong(StringDecoder.decode("", ""));
        splashWebMonitorInfo.timeType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Empty or null strings are skipped.
        if (splashWebMonitorInfo.event != null && !splashWebMonitorInfo.event.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.event);
        }
        // Numeric fields equal to 0 are skipped. For example, durationMs 0 adds nothing while 1500
        // adds its key.
        if (splashWebMonitorInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.status);
        }
        if (splashWebMonitorInfo.url != null && !splashWebMonitorInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.url);
        }
        if (splashWebMonitorInfo.sceneId != null && !splashWebMonitorInfo.sceneId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.sceneId);
        }
        if (splashWebMonitorInfo.durationMs != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.durationMs);
        }
        if (splashWebMonitorInfo.timeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashWebMonitorInfo.timeType);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException when the model is not a SplashWebMonitorInfo.
        fromJson((SplashWebMonitorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SplashWebMonitorInfo) model, json);
    }
}
