/*
 * Reads and writes the two string fields of AppInfoHandlerArgs, an app name and a package name,
 * through JSON keys decoded at each call. On read, a missing key gives an empty string, and a JSON
 * null, which optString renders as "null", is also turned into an empty string. On write, null or
 * empty fields are skipped, so an empty value round-trips as an absent key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.appstatus.AppInfoHandlerArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AppInfoHandlerArgs) jsonModel, jSONObject);
    }

    private static void readFields(AppInfoHandlerArgs appInfoHandlerArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        appInfoHandlerArgs.appName = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"
        if (JSONObject.NULL.toString().equals(appInfoHandlerArgs.appName)) {
            appInfoHandlerArgs.appName = "";
        }
        appInfoHandlerArgs.packageName = jSONObject.optString(StringDecoder.decode("", ""));
        // Same rule as for appName: a package name that is literally "null" is cleared too.
        if (JSONObject.NULL.toString().equals(appInfoHandlerArgs.packageName)) {
            appInfoHandlerArgs.packageName = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AppInfoHandlerArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(AppInfoHandlerArgs appInfoHandlerArgs, JSONObject jSONObject) {
        // With no target object a new one is made; otherwise the caller's object gains the keys
        // and is the one returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = appInfoHandlerArgs.appName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfoHandlerArgs.appName);
        }
        String str2 = appInfoHandlerArgs.packageName;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appInfoHandlerArgs.packageName);
        }
        return jSONObject;
    }
}
