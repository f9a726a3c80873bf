/*
 * Serializes one material feature of an ad to and from a JSONObject: its type, several media URLs,
 * photo id, video size and length, like and comment counts, source and rule id. readJson and
 * writeJson cast the model to the nested MaterialFeature type and delegate to private static
 * helpers. Reading fills every field, with absent keys giving 0 or "". Writing emits only fields
 * that differ from those defaults, so the two helpers stay symmetric. A field added to the model
 * needs both a read line and a write block, or it is not carried over.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialFeatureJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if another JsonModel type is passed.
        readFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
    }

    private static void readFields(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject json) {
        // A null json returns early and leaves every field untouched.
        if (json == null) {
            return;
        }
        // optInt also coerces numeric strings, so "3" reads as 3, while non-numeric text reads as
        // 0.
        materialFeature.featureType = json.optInt(StringDecoder.decode("", ""));
        materialFeature.materialUrl = json.optString(StringDecoder.decode("", ""));
        // Every string field gets this same guard: optString gives a JSON null as the text "null",
        // and it is stored as "" instead.
        if (JSONObject.NULL.toString().equals(materialFeature.materialUrl)) {
            materialFeature.materialUrl = "";
        }
        // photoId, likeCount and commentCount are read with optLong, so ids and counts above the
        // int range keep their full value.
        materialFeature.photoId = json.optLong(StringDecoder.decode("", ""));
        materialFeature.coverUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.coverUrl)) {
            materialFeature.coverUrl = "";
        }
        materialFeature.videoDuration = json.optInt(StringDecoder.decode("", ""));
        materialFeature.firstFrame = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.firstFrame)) {
            materialFeature.firstFrame = "";
        }
        materialFeature.blurBackgroundUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.blurBackgroundUrl)) {
            materialFeature.blurBackgroundUrl = "";
        }
        materialFeature.webpCoverUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.webpCoverUrl)) {
            materialFeature.webpCoverUrl = "";
        }
        materialFeature.videoWidth = json.optInt(StringDecoder.decode("", ""));
        materialFeature.videoHeight = json.optInt(StringDecoder.decode("", ""));
        materialFeature.likeCount = json.optLong(StringDecoder.decode("", ""));
        materialFeature.commentCount = json.optLong(StringDecoder.decode("", ""));
        materialFeature.source = json.optInt(StringDecoder.decode("", ""));
        materialFeature.ruleId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(materialFeature.ruleId)) {
            materialFeature.ruleId = "";
        }
    }

    private static JSONObject writeFields(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject json) {
        // A non-null json is filled in place and returned, so the caller's object is mutated; null
        // gets a new one.
        JSONObject result = json == null ? new JSONObject() : json;
        // Each block below omits a default-valued field. For example, featureType 0 and
        // materialUrl "" add no keys, so an all-default feature writes no keys at all.
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.featureType);
        }
        String materialUrl = materialFeature.materialUrl;
        // The null test comes first because calling equals on a null reference would throw; a null
        // URL is skipped and reads back as "".
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.materialUrl);
        }
        if (materialFeature.photoId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.photoId);
        }
        String coverUrl = materialFeature.coverUrl;
        if (coverUrl != null && !coverUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.videoDuration);
        }
        String firstFrame = materialFeature.firstFrame;
        if (firstFrame != null && !firstFrame.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.firstFrame);
        }
        String blurBackgroundUrl = materialFeature.blurBackgroundUrl;
        if (blurBackgroundUrl != null && !blurBackgroundUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.blurBackgroundUrl);
        }
        String webpCoverUrl = materialFeature.webpCoverUrl;
        if (webpCoverUrl != null && !webpCoverUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.webpCoverUrl);
        }
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.videoHeight);
        }
        // Counts are compared to 0 as longs; a count of 0 is omitted and restored as 0 by optLong
        // on read.
        if (materialFeature.likeCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.commentCount);
        }
        if (materialFeature.source != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.source);
        }
        String ruleId = materialFeature.ruleId;
        // ruleId follows the same null-or-empty rule as the URL fields, so the caller cannot tell
        // an unset id from an empty one after a round trip.
        if (ruleId != null && !ruleId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), materialFeature.ruleId);
        }
        return result;
    }
}
