/*
 * Converts an AdStyleInfo to and from a JSONObject through JsonConverter, with parseJson and
 * toJson casting the model and delegating to private static helpers. Reading builds five fresh
 * nested models that each parse their own sub-object, then reads one string and one boolean.
 * Writing emits the nested models, the string only when non-empty and the boolean only when true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleJsonParser implements JsonConverter {
    /**
     * A null object leaves the model untouched.
     */
    private static void parseAdStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each nested model is recreated on every parse, so data from an earlier parse is dropped;
        // a missing sub-object means its parseJson receives null.
        adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
        adStyleInfo.playDetailInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
        adStyleInfo.playEndInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
        adStyleInfo.feedAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
        adStyleInfo.adBrowseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
        adStyleInfo.extraDisplayInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // optString returns the empty string when the key is absent.
        adStyleInfo.playableExtraData = jSONObject.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
            // Turning a JSON null into empty text makes it match a missing key, which
            // toAdStyleInfoJson then skips on write.
            adStyleInfo.playableExtraData = "";
        }
        adStyleInfo.slideClick = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Adds keys to the caller's object when one is given, otherwise to a new one, and returns that
     * object.
     */
    private static JSONObject toAdStyleInfoJson(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playDetailInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playEndInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleInfo.feedAdInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleInfo.adBrowseInfo);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleInfo.extraDisplayInfo);
        // Null or empty text is left out, matching what parseAdStyleInfo produces for a missing or
        // JSON-null key.
        if (!(adStyleInfo.playableExtraData == null || adStyleInfo.playableExtraData.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleInfo.playableExtraData);
        }
        // False is omitted because a missing key reads back as false.
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleInfo.slideClick);
        }
        return jSONObject;
    }

    /**
     * The cast means any JsonModel other than AdStyleInfo fails with ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseAdStyleInfo((AdStyleInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toAdStyleInfoJson((AdStyleInfo) jsonModel, jSONObject);
    }
}
