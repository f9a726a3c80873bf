/*
 * Reads and writes the app description carried by JsAppInfo through a JSONObject keyed by
 * StringDecoder.decode results. The app description covers name, package, version text, version
 * code, install time, signature, url, icon and description. Each string is read with optString,
 * and JSON nulls are normalised to "". The version code and install time read as 0 when missing.
 * toJson writes fields in the same order, skipping null or empty strings and zero numbers, so a
 * parse of its output reproduces every non-default value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsAppInfoHandler.JsAppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsAppInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of another type throws ClassCastException at this cast. A null jsonObject
        // returns without touching any field.
        JsAppInfo jsAppInfo = (JsAppInfo) jsonModel;
        if (jSONObject == null) {
            return;
        }
        // optString yields the text "null" for JSON nulls; store an empty string instead
        jsAppInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.appName)) {
            jsAppInfo.appName = "";
        }
        jsAppInfo.packageName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.packageName)) {
            jsAppInfo.packageName = "";
        }
        jsAppInfo.version = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.version)) {
            jsAppInfo.version = "";
        }
        // A missing or non-numeric version code or install time reads as 0, matching what toJson
        // omits.
        jsAppInfo.versionCode = jSONObject.optInt(StringDecoder.decode("", ""));
        jsAppInfo.installTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // The signature, url, icon and description use the same optString handling, so none of
        // them is left null after parsing.
        jsAppInfo.signature = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.signature)) {
            jsAppInfo.signature = "";
        }
        jsAppInfo.url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.url)) {
            jsAppInfo.url = "";
        }
        jsAppInfo.icon = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.icon)) {
            jsAppInfo.icon = "";
        }
        jsAppInfo.description = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsAppInfo.description)) {
            jsAppInfo.description = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        JsAppInfo jsAppInfo = (JsAppInfo) jsonModel;
        // A supplied object is filled in place and returned, so callers can merge these fields
        // into an existing JSON payload.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An appName that is null and one that is "" are both skipped; after reparsing, each reads
        // as "".
        String appName = jsAppInfo.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.appName);
        }
        String packageName = jsAppInfo.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.packageName);
        }
        String version = jsAppInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.version);
        }
        // For example, versionCode 0 and installTime 0 produce no keys, and parseJson reads the
        // absent keys back as 0.
        int versionCode = jsAppInfo.versionCode;
        if (versionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), versionCode);
        }
        long installTime = jsAppInfo.installTime;
        if (installTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), installTime);
        }
        String signature = jsAppInfo.signature;
        if (signature != null && !signature.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.signature);
        }
        String url = jsAppInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.url);
        }
        String icon = jsAppInfo.icon;
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.icon);
        }
        String description = jsAppInfo.description;
        if (description != null && !description.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsAppInfo.description);
        }
        return jSONObject;
    }
}
