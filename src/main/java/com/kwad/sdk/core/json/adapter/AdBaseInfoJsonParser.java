/*
 * Converts an AdBaseInfo model to and from a JSONObject: readFields copies six fields out of the
 * object and writeFields puts them back under keys produced by StringDecoder. parseJson and toJson
 * only cast the generic JsonModel and delegate, so any other model type fails with
 * ClassCastException. Four of the fields are written only when they differ from what the reader
 * yields for a missing key. The other two are always written, because their missing-key fallbacks
 * are parsed from decoded strings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdBaseInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBaseInfoJsonParser implements JsonConverter {
    private static void readFields(AdBaseInfo adBaseInfo, JSONObject jSONObject) {
        // A null object leaves every field of the model as it was; nothing is reset to a default.
        if (jSONObject == null) {
            return;
        }
        adBaseInfo.posId = jSONObject.optLong(StringDecoder.decode("", ""));
        adBaseInfo.sourceType = jSONObject.optInt(StringDecoder.decode("", ""));
        adBaseInfo.hasLandingPage = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // The fallback is parsed by the Long constructor before optLong runs, so it is parsed even
        // when the key is present, and a non-numeric string would throw NumberFormatException
        // here.
        adBaseInfo.expireTime = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adBaseInfo.requestCount = jSONObject.optInt(StringDecoder.decode("", ""));
        adBaseInfo.exposeCount = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeFields(AdBaseInfo adBaseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped because optLong reads a missing key as 0: posId 0 writes no key and
        // parses back as 0.
        if (adBaseInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.posId);
        }
        if (adBaseInfo.sourceType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.sourceType);
        }
        if (adBaseInfo.hasLandingPage) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.hasLandingPage);
        }
        // Written even when zero, since an absent key would read back as the parsed fallback
        // rather than the stored value; exposeCount below follows the same rule.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.expireTime);
        if (adBaseInfo.requestCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.requestCount);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adBaseInfo.exposeCount);
        return jSONObject;
    }

    /**
     * The cast means callers must pass an AdBaseInfo; the model is filled in place and nothing is
     * returned.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdBaseInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdBaseInfo) jsonModel, jSONObject);
    }
}
