/*
 * Converts a CrashInfo model to and from a JSONObject, covering an int crash type, an int version
 * code and six text fields. parseJson casts the model and fills its fields from the object, and
 * toJson casts it and writes the same fields back. A model of any other type makes the cast throw
 * ClassCastException. Each key is built at run time by StringDecoder.decode, so a field's read and
 * write must use the same decode call for a round trip to land on the same key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.model.CrashInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readCrashInfo((CrashInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeCrashInfo((CrashInfo) model, json);
    }

    private static void readCrashInfo(CrashInfo crashInfo, JSONObject json) {
        // A null object returns at once and leaves every field as it was; nothing is reset to a
        // default.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric, which is the same value the
        // writer treats as absent.
        crashInfo.crashType = json.optInt(StringDecoder.decode("", ""));
        crashInfo.crashMessage = json.optString(StringDecoder.decode("", ""));
        // For a JSON null value optString returns the text "null"; this check turns that, and also
        // a real string "null", into "". Each text field below repeats the same check.
        if (JSONObject.NULL.toString().equals(crashInfo.crashMessage)) {
            crashInfo.crashMessage = "";
        }
        crashInfo.versionCode = json.optInt(StringDecoder.decode("", ""));
        crashInfo.threadName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.threadName)) {
            crashInfo.threadName = "";
        }
        crashInfo.className = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.className)) {
            crashInfo.className = "";
        }
        crashInfo.version = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.version)) {
            crashInfo.version = "";
        }
        crashInfo.fileName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.fileName)) {
            crashInfo.fileName = "";
        }
        crashInfo.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(crashInfo.packageName)) {
            crashInfo.packageName = "";
        }
    }

    private static JSONObject writeCrashInfo(CrashInfo crashInfo, JSONObject json) {
        // With no target object a new one is created; otherwise the fields are added to the
        // caller's object, which is then returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero numbers and null or empty strings are left out, so reading the output back yields
        // the same 0 and "" defaults. Example: crashType 0 with an empty className writes neither
        // key, and the reader restores 0 and "".
        if (crashInfo.crashType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.crashType);
        }
        if (crashInfo.crashMessage != null && !crashInfo.crashMessage.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.crashMessage);
        }
        if (crashInfo.versionCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.versionCode);
        }
        if (crashInfo.threadName != null && !crashInfo.threadName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.threadName);
        }
        if (crashInfo.className != null && !crashInfo.className.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.className);
        }
        if (crashInfo.version != null && !crashInfo.version.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.version);
        }
        if (crashInfo.fileName != null && !crashInfo.fileName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.fileName);
        }
        if (crashInfo.packageName != null && !crashInfo.packageName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), crashInfo.packageName);
        }
        // The returned object holds only the fields that passed their checks, plus anything the
        // caller's object already held.
        return json;
    }
}
