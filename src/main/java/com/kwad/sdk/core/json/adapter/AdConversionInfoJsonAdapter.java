/*
 * Converts an AdConversionInfo model to and from a JSONObject, covering URLs, flags, timing values
 * and three nested models. parseJson and toJson only cast and delegate to readFields and
 * writeFields. Most scalar fields follow a symmetric rule: absent becomes 0, false or empty on
 * read, and those values are omitted on write. The exceptions are the four numeric fields read
 * with decoded defaults, which are always written, and the list and nested models, which are
 * always rebuilt on read and always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo.AdConversionInfo;
import com.kwad.sdk.core.response.model.AdInfo.AdConversionInfo.DeeplinkItemInfo;
import com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo;
import com.kwad.sdk.core.response.model.AdInfo.SmallAppJumpInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdConversionInfoJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdConversionInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdConversionInfo) jsonModel, jSONObject);
    }

    /**
     * The early return on null leaves the previous field values in place, including any earlier
     * deeplinkConf list and nested models.
     */
    private static void readFields(AdConversionInfo adConversionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adConversionInfo.h5Url = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.h5Url)) {
            adConversionInfo.h5Url = "";
        }
        adConversionInfo.h5Type = jSONObject.optInt(StringDecoder.decode("", ""));
        adConversionInfo.deeplinkUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkUrl)) {
            adConversionInfo.deeplinkUrl = "";
        }
        // The list is replaced on every non-null parse, so an absent or non-array key yields an
        // empty list rather than keeping old entries.
        adConversionInfo.deeplinkConf = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                DeeplinkItemInfo deeplinkItemInfo = new DeeplinkItemInfo();
                // One item is added per array index whatever that element holds, so the list
                // length always equals the array length; a non-object element reaches parseJson as
                // null from optJSONObject.
                deeplinkItemInfo.parseJson(optJSONArray.optJSONObject(i));
                adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
            }
        }
        adConversionInfo.deeplinkExtra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkExtra)) {
            adConversionInfo.deeplinkExtra = "";
        }
        adConversionInfo.appDownloadUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.appDownloadUrl)) {
            adConversionInfo.appDownloadUrl = "";
        }
        adConversionInfo.marketUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.marketUrl)) {
            adConversionInfo.marketUrl = "";
        }
        adConversionInfo.supportThirdDownload = jSONObject.optInt(StringDecoder.decode("", ""));
        // The fallback is parsed from a decoded string on every call, and optInt returns it only
        // when the key is absent or not convertible to a number.
        adConversionInfo.retryH5TimeStep = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adConversionInfo.playableUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.playableUrl)) {
            adConversionInfo.playableUrl = "";
        }
        // A fresh PlayableStyleInfo is always assigned, even when optJSONObject returns null for a
        // missing key, so after a non-null parse this field and smallAppJumpInfo are never null.
        adConversionInfo.playableStyleInfo = new PlayableStyleInfo();
        adConversionInfo.playableStyleInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adConversionInfo.smallAppJumpInfo = new SmallAppJumpInfo();
        adConversionInfo.smallAppJumpInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adConversionInfo.webUriSourceType = jSONObject.optInt(StringDecoder.decode("", ""));
        adConversionInfo.callbackUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrl)) {
            adConversionInfo.callbackUrl = "";
        }
        adConversionInfo.callbackUrlInfo = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrlInfo)) {
            adConversionInfo.callbackUrlInfo = "";
        }
        // optBoolean returns false for a missing or non-boolean value, which matches the write
        // side omitting false.
        adConversionInfo.blockCallbackIfSpam = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adConversionInfo.needDeeplinkReplaceAdapta = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adConversionInfo.h5DeeplinkLimitedTimeMs = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adConversionInfo.playableDeeplinkLimitedTimeMs = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adConversionInfo.isSupportKeepPlaying = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // Same pattern as the int defaults, but parsed as a long. Any decoded text that is not a
        // valid number would throw NumberFormatException from the constructor during parsing.
        adConversionInfo.keepPlayingBackOffTime = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    }

    /**
     * Writes into the caller's object when one is given, so keys already present that this adapter
     * does not touch survive. Otherwise a new object is created and returned.
     */
    private static JSONObject writeFields(AdConversionInfo adConversionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adConversionInfo.h5Url != null && !adConversionInfo.h5Url.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.h5Url);
        }
        if (adConversionInfo.h5Type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.h5Type);
        }
        if (adConversionInfo.deeplinkUrl != null && !adConversionInfo.deeplinkUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.deeplinkUrl);
        }
        // The list is passed to putValue unconditionally, even when it is empty, so an empty
        // deeplinkConf is still handed to the JSON output.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.deeplinkConf);
        if (adConversionInfo.deeplinkExtra != null && !adConversionInfo.deeplinkExtra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.deeplinkExtra);
        }
        if (adConversionInfo.appDownloadUrl != null && !adConversionInfo.appDownloadUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.appDownloadUrl);
        }
        if (adConversionInfo.marketUrl != null && !adConversionInfo.marketUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.marketUrl);
        }
        if (adConversionInfo.supportThirdDownload != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.supportThirdDownload);
        }
        // Written with no zero check because reading uses a non-zero fallback. If 0 were omitted
        // here, a later parse would yield the fallback instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.retryH5TimeStep);
        if (adConversionInfo.playableUrl != null && !adConversionInfo.playableUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.playableUrl);
        }
        // Both nested models go through putModel with no null check. How a null model is handled
        // depends on JsonUtils.
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adConversionInfo.playableStyleInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adConversionInfo.smallAppJumpInfo);
        if (adConversionInfo.webUriSourceType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.webUriSourceType);
        }
        if (adConversionInfo.callbackUrl != null && !adConversionInfo.callbackUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.callbackUrl);
        }
        if (adConversionInfo.callbackUrlInfo != null && !adConversionInfo.callbackUrlInfo.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.callbackUrlInfo);
        }
        // Only true is written; a false flag is left out, and parsing it back gives false again
        // from optBoolean.
        if (adConversionInfo.blockCallbackIfSpam) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.blockCallbackIfSpam);
        }
        if (adConversionInfo.needDeeplinkReplaceAdapta) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.needDeeplinkReplaceAdapta);
        }
        // Both limit times are always written for the same reason as retryH5TimeStep: their read
        // side has a decoded default, so a skipped 0 would round-trip as that default.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.h5DeeplinkLimitedTimeMs);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.playableDeeplinkLimitedTimeMs);
        if (adConversionInfo.isSupportKeepPlaying) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.isSupportKeepPlaying);
        }
        // Always written because keepPlayingBackOffTime also has a decoded default on read.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adConversionInfo.keepPlayingBackOffTime);
        return jSONObject;
    }
}
