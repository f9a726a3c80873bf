/*
 * Maps AppDeviceParams, a flat set of device, app, screen and network fields, to and from a
 * JSONObject. readFields pulls each key with optString or optInt and normalizes strings, and
 * writeFields emits a field only when it is neither empty nor zero. That matches what the reader
 * produces for an absent key, so omitted keys and default values round-trip alike. parseJson and
 * toJson cast the JsonModel to AppDeviceParams and delegate, and each call works only on the model
 * and object it is given.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.device.AppDeviceParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppDeviceInfoJsonParser implements JsonConverter {
    private static void readFields(AppDeviceParams appDeviceParams, JSONObject jSONObject) {
        // With a null object the model keeps its current values; no field is cleared.
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key but the text "null" for a JSON null, so the check
        // below turns a JSON null, and also a literal "null" string, into "".
        appDeviceParams.language = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.language)) {
            appDeviceParams.language = "";
        }
        // optInt returns 0 for a missing key or a value that cannot be read as a number, and
        // converts numeric strings such as "42" to 42.
        appDeviceParams.sdkVersionCode = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.systemVersion = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.systemVersion)) {
            appDeviceParams.systemVersion = "";
        }
        appDeviceParams.screenWidth = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.screenHeight = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.appVersion = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.appVersion)) {
            appDeviceParams.appVersion = "";
        }
        appDeviceParams.appName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.appName)) {
            appDeviceParams.appName = "";
        }
        appDeviceParams.appId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.appId)) {
            appDeviceParams.appId = "";
        }
        // Every string field gets the same null-to-empty step as language, so when an object is
        // given, none of them is left null or holding "null" after parsing.
        appDeviceParams.deviceId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.deviceId)) {
            appDeviceParams.deviceId = "";
        }
        appDeviceParams.oaid = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.oaid)) {
            appDeviceParams.oaid = "";
        }
        appDeviceParams.model = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.model)) {
            appDeviceParams.model = "";
        }
        appDeviceParams.romVersion = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.romVersion)) {
            appDeviceParams.romVersion = "";
        }
        // networkType and orientation are plain ints with 0 for a missing key, and writeFields
        // leaves 0 out, so an unset value and an absent key are the same.
        appDeviceParams.networkType = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.ipAddress = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.ipAddress)) {
            appDeviceParams.ipAddress = "";
        }
        appDeviceParams.orientation = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.timezone = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.timezone)) {
            appDeviceParams.timezone = "";
        }
        appDeviceParams.ua = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appDeviceParams.ua)) {
            appDeviceParams.ua = "";
        }
        appDeviceParams.dpi = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.statusBarHeight = jSONObject.optInt(StringDecoder.decode("", ""));
        // totalMemory and totalStorage go through optInt as well, so a JSON number beyond the int
        // range is narrowed to an int and does not keep its value.
        appDeviceParams.totalMemory = jSONObject.optInt(StringDecoder.decode("", ""));
        appDeviceParams.totalStorage = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AppDeviceParams appDeviceParams, JSONObject jSONObject) {
        // A null target gets a fresh object; otherwise keys are added to the caller's object, and
        // that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both null and "" are skipped, so a field parsed from a missing or JSON-null key writes
        // no key, and reading that output back yields "" again rather than null.
        if (appDeviceParams.language != null && !appDeviceParams.language.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.language);
        }
        // Zero ints are left out because optInt reads a missing key as 0: screenWidth 0 writes
        // nothing and parses back as 0, while 1080 writes the key with 1080.
        if (appDeviceParams.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.sdkVersionCode);
        }
        if (appDeviceParams.systemVersion != null && !appDeviceParams.systemVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.systemVersion);
        }
        if (appDeviceParams.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.screenWidth);
        }
        if (appDeviceParams.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.screenHeight);
        }
        if (appDeviceParams.appVersion != null && !appDeviceParams.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.appVersion);
        }
        if (appDeviceParams.appName != null && !appDeviceParams.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.appName);
        }
        if (appDeviceParams.appId != null && !appDeviceParams.appId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.appId);
        }
        // Identifier strings follow the same rule as the rest: an empty deviceId or oaid produces
        // no key at all, not an empty value.
        if (appDeviceParams.deviceId != null && !appDeviceParams.deviceId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.deviceId);
        }
        if (appDeviceParams.oaid != null && !appDeviceParams.oaid.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.oaid);
        }
        if (appDeviceParams.model != null && !appDeviceParams.model.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.model);
        }
        if (appDeviceParams.romVersion != null && !appDeviceParams.romVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.romVersion);
        }
        if (appDeviceParams.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.networkType);
        }
        if (appDeviceParams.ipAddress != null && !appDeviceParams.ipAddress.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.ipAddress);
        }
        if (appDeviceParams.orientation != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.orientation);
        }
        if (appDeviceParams.timezone != null && !appDeviceParams.timezone.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.timezone);
        }
        if (appDeviceParams.ua != null && !appDeviceParams.ua.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.ua);
        }
        if (appDeviceParams.dpi != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.dpi);
        }
        if (appDeviceParams.statusBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.statusBarHeight);
        }
        if (appDeviceParams.totalMemory != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.totalMemory);
        }
        // The last field, like every other in this method, is optional in the output, so an
        // all-default model yields an empty object or leaves the caller's object unchanged.
        if (appDeviceParams.totalStorage != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), appDeviceParams.totalStorage);
        }
        return jSONObject;
    }

    /**
     * The cast means only an AppDeviceParams may be passed; the model is filled in place.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AppDeviceParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AppDeviceParams) jsonModel, jSONObject);
    }
}
