/*
 * Serialises CommercialInfo (three long identifiers, template id and version strings, and an error
 * code and message) to and from a JSONObject for the JsonConverter interface. The overrides cast
 * the generic model and delegate to static helpers. Parsing sets every field, filling 0 or ""
 * where a key is missing and mapping the text "null" to "". Writing leaves out zeros, null and
 * empty strings, so those come back from a parse as 0 and "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialInfoJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((CommercialInfo) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((CommercialInfo) model, json);
    }

    private static void parseFields(CommercialInfo commercialInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong reads long values without narrowing, truncates a double such as 3.9 to 3, and
        // gives 0 for missing keys.
        commercialInfo.creativeId = json.optLong(StringDecoder.decode("", ""));
        commercialInfo.llsid = json.optLong(StringDecoder.decode("", ""));
        commercialInfo.posId = json.optLong(StringDecoder.decode("", ""));
        commercialInfo.templateId = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(commercialInfo.templateId)) {
            commercialInfo.templateId = "";
        }
        commercialInfo.templateVersion = json.optString(StringDecoder.decode("", ""));
        // This uses the same "null" text check as templateId, so it also clears a field whose real
        // text is "null".
        if (JSONObject.NULL.toString().equals(commercialInfo.templateVersion)) {
            commercialInfo.templateVersion = "";
        }
        commercialInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
        commercialInfo.errorMsg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialInfo.errorMsg)) {
            commercialInfo.errorMsg = "";
        }
    }

    /**
     * Returns the caller's object with keys added, or a new object when null is passed.
     */
    private static JSONObject writeFields(CommercialInfo commercialInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (commercialInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.creativeId);
        }
        if (commercialInfo.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.llsid);
        }
        if (commercialInfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.posId);
        }
        // A null string is skipped here, so writing and then parsing turns a null field into "".
        if (!(commercialInfo.templateId == null || commercialInfo.templateId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.templateId);
        }
        if (!(commercialInfo.templateVersion == null || commercialInfo.templateVersion.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.templateVersion);
        }
        if (commercialInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.errorCode);
        }
        if (!(commercialInfo.errorMsg == null || commercialInfo.errorMsg.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialInfo.errorMsg);
        }
        return json;
    }
}
