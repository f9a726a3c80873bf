/*
 * Maps an AdTemplateArgs model to and from JSON: close-button, timing, mode, source, play,
 * creative, title, orientation, style and skip fields, plus a nested AdTemplateExtraInfo.
 * readFields and writeFields use the same keys but differ in what they leave out. Some fields are
 * written only when non-zero, true or non-empty. Others are always written because their read path
 * supplies its own default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.model.AdTemplateArgs;
import com.kwad.sdk.core.webview.bridge.model.AdTemplateExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTemplateParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdTemplateArgs) jsonModel, jSONObject);
    }

    /**
     * A null object leaves every field as it was, including extraInfo.
     */
    private static void readFields(AdTemplateArgs adTemplateArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adTemplateArgs.showCloseBtn = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adTemplateArgs.closeDelay = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplateArgs.mode = jSONObject.optInt(StringDecoder.decode("", ""));
        // When the key is missing, the fallback is parsed from a decoded string on each call. If
        // that text is not an integer, the Integer constructor throws NumberFormatException.
        adTemplateArgs.sourceType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // A fresh AdTemplateExtraInfo replaces any earlier one on each read. The nested object,
        // which is null when absent, is handed to that model's own parseJson.
        adTemplateArgs.extraInfo = new AdTemplateExtraInfo();
        adTemplateArgs.extraInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // new Boolean(String) yields true only for text equal to "true" ignoring case, so any
        // other decoded text makes the fallback false.
        adTemplateArgs.autoPlay = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        adTemplateArgs.creativeId = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adTemplateArgs.title = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"
        if (JSONObject.NULL.toString().equals(adTemplateArgs.title)) {
            // A title that really is the text "null" is also cleared here, since it cannot be told
            // apart from a JSON null.
            adTemplateArgs.title = "";
        }
        adTemplateArgs.orientation = jSONObject.optInt(StringDecoder.decode("", ""));
        adTemplateArgs.adStyle = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adTemplateArgs.skippable = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdTemplateArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(AdTemplateArgs adTemplateArgs, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adTemplateArgs.showCloseBtn) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.showCloseBtn);
        }
        if (adTemplateArgs.closeDelay != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.closeDelay);
        }
        if (adTemplateArgs.mode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.mode);
        }
        // Written even when 0, because its read uses a decoded fallback rather than 0. Leaving out
        // a 0 could bring that fallback back on the next read instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.sourceType);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.extraInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.autoPlay);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.creativeId);
        String str = adTemplateArgs.title;
        // The empty check matches the read side, where a missing title comes back from optString
        // as an empty string.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.title);
        }
        if (adTemplateArgs.orientation != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.orientation);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.adStyle);
        if (adTemplateArgs.skippable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adTemplateArgs.skippable);
        }
        return jSONObject;
    }
}
