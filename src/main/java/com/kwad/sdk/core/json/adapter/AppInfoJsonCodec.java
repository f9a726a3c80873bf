/*
 * Converts a WebViewJsBridge.AppInfoParams between its Java fields and a JSONObject, one key per
 * field, with each key obtained from StringDecoder.decode where it is used. The two public
 * JsonConverter methods accept the generic JsonModel, cast it, and hand it to the private static
 * overloads that do the work. Reading overwrites every field: an absent or JSON null string
 * becomes an empty string, and an absent number or boolean becomes 0 or false. Writing emits only
 * fields that differ from those same defaults. A field left at its default is therefore absent
 * from the output, and reading that output restores the default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.jsbridge.WebViewJsBridge;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonCodec implements JsonConverter {
    /**
     * Entry point for the JsonConverter contract; the cast throws ClassCastException if the model
     * is not an AppInfoParams, so callers must pair this codec with that type.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((WebViewJsBridge.AppInfoParams) jsonModel, jsonObject);
    }

    /**
     * Uses the same cast as parseJson above and returns whatever the private toJson returns: the
     * passed-in object when one is given, otherwise a fresh one.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebViewJsBridge.AppInfoParams) jsonModel, jsonObject);
    }

    /**
     * Fills appInfoParams in place from jsonObject. A null jsonObject leaves every field as it was
     * rather than resetting it. Otherwise each field is read whether or not its key exists, so
     * earlier values are always replaced.
     */
    private static void parseJson(WebViewJsBridge.AppInfoParams appInfoParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields an empty string for a missing key, but for a key holding JSON null it
        // yields the text "null", which the check below turns back into an empty string.
        appInfoParams.sdkVersion = jsonObject.optString(StringDecoder.decode("", ""));
        // JSONObject.NULL.toString() is "null". This check also blanks a real string value spelled
        // "null", because the two cannot be told apart after optString.
        if (JSONObject.NULL.toString().equals(appInfoParams.sdkVersion)) {
            appInfoParams.sdkVersion = "";
        }
        // optInt gives 0 for a missing key or a value that cannot be read as a number, so numeric
        // fields need no null check; for example a string "12" is coerced to 12, while "abc" gives
        // 0.
        appInfoParams.sdkVersionCode = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.packageName = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.packageName)) {
            appInfoParams.packageName = "";
        }
        appInfoParams.manufacturer = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.manufacturer)) {
            appInfoParams.manufacturer = "";
        }
        appInfoParams.screenWidth = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.screenHeight = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.appVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.appVersion)) {
            appInfoParams.appVersion = "";
        }
        appInfoParams.appName = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.appName)) {
            appInfoParams.appName = "";
        }
        appInfoParams.appId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.appId)) {
            appInfoParams.appId = "";
        }
        appInfoParams.deviceId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.deviceId)) {
            appInfoParams.deviceId = "";
        }
        appInfoParams.oaid = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.oaid)) {
            appInfoParams.oaid = "";
        }
        appInfoParams.androidId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.androidId)) {
            appInfoParams.androidId = "";
        }
        appInfoParams.brand = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.brand)) {
            appInfoParams.brand = "";
        }
        appInfoParams.osVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.osVersion)) {
            appInfoParams.osVersion = "";
        }
        appInfoParams.model = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.model)) {
            appInfoParams.model = "";
        }
        appInfoParams.language = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.language)) {
            appInfoParams.language = "";
        }
        // networkType and orientation are plain ints, so an absent key leaves them at 0, the same
        // value toJson treats as not set.
        appInfoParams.networkType = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.networkName = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.networkName)) {
            appInfoParams.networkName = "";
        }
        appInfoParams.orientation = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.mac = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.mac)) {
            appInfoParams.mac = "";
        }
        appInfoParams.country = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.country)) {
            appInfoParams.country = "";
        }
        appInfoParams.timezone = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.timezone)) {
            appInfoParams.timezone = "";
        }
        // optBoolean gives false when the key is missing or holds something other than a boolean
        // or the strings "true" or "false".
        appInfoParams.isRooted = jsonObject.optBoolean(StringDecoder.decode("", ""));
        appInfoParams.batteryLevel = jsonObject.optInt(StringDecoder.decode("", ""));
        // totalMemory, like diskSize and freeDiskSize below, is read with optInt, so a JSON number
        // outside the int range is narrowed to an int rather than rejected.
        appInfoParams.totalMemory = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.cpuAbi = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.cpuAbi)) {
            appInfoParams.cpuAbi = "";
        }
        appInfoParams.kernelVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.kernelVersion)) {
            appInfoParams.kernelVersion = "";
        }
        appInfoParams.userAgent = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.userAgent)) {
            appInfoParams.userAgent = "";
        }
        appInfoParams.webViewVersion = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.webViewVersion)) {
            appInfoParams.webViewVersion = "";
        }
        appInfoParams.diskSize = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.freeDiskSize = jsonObject.optInt(StringDecoder.decode("", ""));
        appInfoParams.extraInfo = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfoParams.extraInfo)) {
            appInfoParams.extraInfo = "";
        }
    }

    /**
     * Writes the non-default fields of appInfoParams into jsonObject and returns it. Nothing is
     * removed, so keys already present in a passed-in object are left as they were when this
     * method skips the matching field.
     */
    private static JSONObject toJson(WebViewJsBridge.AppInfoParams appInfoParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            // Only a null argument gets a new object; otherwise the caller's JSONObject is changed
            // in place, and that same instance is returned.
            jsonObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, mirroring parseJson's mapping of
        // missing values to an empty string; for example an sdkVersion of "" adds no key at all.
        if (appInfoParams.sdkVersion != null && !appInfoParams.sdkVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.sdkVersion);
        }
        // Numeric fields use 0 to mean unset, so a real value of 0, such as a screenWidth of 0,
        // cannot be told apart from a missing one and is not written.
        if (appInfoParams.sdkVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.sdkVersionCode);
        }
        if (appInfoParams.packageName != null && !appInfoParams.packageName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.packageName);
        }
        if (appInfoParams.manufacturer != null && !appInfoParams.manufacturer.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.manufacturer);
        }
        if (appInfoParams.screenWidth != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.screenWidth);
        }
        if (appInfoParams.screenHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.screenHeight);
        }
        if (appInfoParams.appVersion != null && !appInfoParams.appVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.appVersion);
        }
        if (appInfoParams.appName != null && !appInfoParams.appName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.appName);
        }
        if (appInfoParams.appId != null && !appInfoParams.appId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.appId);
        }
        if (appInfoParams.deviceId != null && !appInfoParams.deviceId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.deviceId);
        }
        if (appInfoParams.oaid != null && !appInfoParams.oaid.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.oaid);
        }
        if (appInfoParams.androidId != null && !appInfoParams.androidId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.androidId);
        }
        if (appInfoParams.brand != null && !appInfoParams.brand.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.brand);
        }
        if (appInfoParams.osVersion != null && !appInfoParams.osVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.osVersion);
        }
        if (appInfoParams.model != null && !appInfoParams.model.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.model);
        }
        if (appInfoParams.language != null && !appInfoParams.language.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.language);
        }
        if (appInfoParams.networkType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.networkType);
        }
        if (appInfoParams.networkName != null && !appInfoParams.networkName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.networkName);
        }
        if (appInfoParams.orientation != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.orientation);
        }
        if (appInfoParams.mac != null && !appInfoParams.mac.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.mac);
        }
        if (appInfoParams.country != null && !appInfoParams.country.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.country);
        }
        if (appInfoParams.timezone != null && !appInfoParams.timezone.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.timezone);
        }
        // Only true is written. False is omitted, and parseJson reads it back as false through
        // optBoolean's default.
        if (appInfoParams.isRooted) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.isRooted);
        }
        if (appInfoParams.batteryLevel != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.batteryLevel);
        }
        if (appInfoParams.totalMemory != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.totalMemory);
        }
        if (appInfoParams.cpuAbi != null && !appInfoParams.cpuAbi.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.cpuAbi);
        }
        if (appInfoParams.kernelVersion != null && !appInfoParams.kernelVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.kernelVersion);
        }
        if (appInfoParams.userAgent != null && !appInfoParams.userAgent.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.userAgent);
        }
        if (appInfoParams.webViewVersion != null && !appInfoParams.webViewVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.webViewVersion);
        }
        if (appInfoParams.diskSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.diskSize);
        }
        if (appInfoParams.freeDiskSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.freeDiskSize);
        }
        if (appInfoParams.extraInfo != null && !appInfoParams.extraInfo.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), appInfoParams.extraInfo);
        }
        return jsonObject;
    }
}
