/*
 * Converts an AdBrowseInfo model to and from a JSONObject. parseJson and toJson cast the generic
 * JsonModel and pass it to readFields or writeFields, and each field has its own decoded key.
 * Reading treats absent values as 0 or an empty string, and writing leaves out exactly those
 * values, so absent keys stay absent after a parse followed by a write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.AdBrowseInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBrowseInfoJsonAdapter implements JsonConverter {

    /**
     * The cast throws ClassCastException if the caller passes any model other than AdBrowseInfo.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdBrowseInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdBrowseInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        // A null object leaves every field of the model exactly as it was, with no defaults
        // applied.
        if (jSONObject == null) {
            return;
        }
        adBrowseInfo.enableAdBrowse = jSONObject.optInt(StringDecoder.decode("", ""));
        adBrowseInfo.adBrowseDuration = jSONObject.optInt(StringDecoder.decode("", ""));
        adBrowseInfo.rewardDescription = jSONObject.optString(StringDecoder.decode("", ""));
        // optString gives the text "null" for a JSON null, and a literal "null" string also
        // matches here; both become empty so writeFields skips them.
        if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
            adBrowseInfo.rewardDescription = "";
        }
    }

    private static JSONObject writeFields(AdBrowseInfo adBrowseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is both optInt's result for a missing or non-numeric key and the skip condition.
        // For example, an absent enableAdBrowse is read as 0 and is not written back.
        if (adBrowseInfo.enableAdBrowse != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBrowseInfo.enableAdBrowse);
        }
        if (adBrowseInfo.adBrowseDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBrowseInfo.adBrowseDuration);
        }
        if (adBrowseInfo.rewardDescription != null && !adBrowseInfo.rewardDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBrowseInfo.rewardDescription);
        }
        return jSONObject;
    }
}
