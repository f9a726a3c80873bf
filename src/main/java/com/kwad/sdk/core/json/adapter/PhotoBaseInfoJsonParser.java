/*
 * Maps the base fields of a PhotoInfo.BaseInfo model onto a JSONObject and back: ids, text,
 * counters, times and watermark settings. parseFromJson fills the model with optX lookups that
 * default to zero, false or empty, and turns the text "null" into an empty string. toJson leaves
 * out fields still at those defaults, so a written object reads back to the same values. The two
 * watermark fields differ: they are read with explicit fallbacks and are always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoBaseInfoJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((PhotoInfo.BaseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((PhotoInfo.BaseInfo) jsonModel, json);
    }

    private static void readFields(PhotoInfo.BaseInfo baseInfo, JSONObject json) {
        // A null json returns at once, so every field keeps its earlier value and is not reset to
        // a default.
        if (json == null) {
            return;
        }
        baseInfo.photoId = json.optLong(StringDecoder.decode("", ""));
        // optString gives the text "null" for a JSON null value, and the next check turns that (or
        // a real string "null") into empty; title, shareUrl, recoExt and videoDesc repeat this
        // pattern.
        baseInfo.sdkExtraData = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(baseInfo.sdkExtraData)) {
            baseInfo.sdkExtraData = "";
        }
        baseInfo.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(baseInfo.title)) {
            baseInfo.title = "";
        }
        baseInfo.photoDescribeSize = json.optInt(StringDecoder.decode("", ""));
        baseInfo.photoTitleSize = json.optInt(StringDecoder.decode("", ""));
        baseInfo.shareUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(baseInfo.shareUrl)) {
            baseInfo.shareUrl = "";
        }
        // The fallback comes from the decoded text parsed by the Integer constructor, which throws
        // NumberFormatException if the text is not a decimal int. optInt uses that fallback only
        // when the key is missing or not numeric.
        baseInfo.waterMarkPosition = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // Same scheme as the line above, but with a Long fallback for the show duration.
        baseInfo.waterMarkShowDuration = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        baseInfo.recoExt = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(baseInfo.recoExt)) {
            baseInfo.recoExt = "";
        }
        baseInfo.likeCount = json.optLong(StringDecoder.decode("", ""));
        baseInfo.commentCount = json.optLong(StringDecoder.decode("", ""));
        baseInfo.viewCount = json.optLong(StringDecoder.decode("", ""));
        baseInfo.createTime = json.optLong(StringDecoder.decode("", ""));
        baseInfo.videoDesc = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(baseInfo.videoDesc)) {
            baseInfo.videoDesc = "";
        }
        baseInfo.playTimes = json.optLong(StringDecoder.decode("", ""));
        baseInfo.videoUrlCacheTime = json.optLong(StringDecoder.decode("", ""));
        baseInfo.contentSourceType = json.optInt(StringDecoder.decode("", ""));
        // optBoolean yields false for a missing key, which matches toJson writing toolbarDisable
        // only when it is true.
        baseInfo.toolbarDisable = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(PhotoInfo.BaseInfo baseInfo, JSONObject json) {
        // A null target gets a new JSONObject; otherwise fields are added to the caller's object,
        // and that same object is returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (baseInfo.photoId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.photoId);
        }
        String sdkExtraData = baseInfo.sdkExtraData;
        // Null and empty strings are both skipped, since readFields turns a missing key into ""
        // anyway.
        if (sdkExtraData != null && !sdkExtraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.sdkExtraData);
        }
        String title = baseInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.title);
        }
        if (baseInfo.photoDescribeSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.photoDescribeSize);
        }
        if (baseInfo.photoTitleSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.photoTitleSize);
        }
        String shareUrl = baseInfo.shareUrl;
        if (shareUrl != null && !shareUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.shareUrl);
        }
        // These two are written even when 0, because an omitted key would read back as the parsed
        // fallback instead of the stored value.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.waterMarkPosition);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.waterMarkShowDuration);
        String recoExt = baseInfo.recoExt;
        if (recoExt != null && !recoExt.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.recoExt);
        }
        if (baseInfo.likeCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.likeCount);
        }
        if (baseInfo.commentCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.commentCount);
        }
        if (baseInfo.viewCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.viewCount);
        }
        if (baseInfo.createTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.createTime);
        }
        String videoDesc = baseInfo.videoDesc;
        if (videoDesc != null && !videoDesc.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.videoDesc);
        }
        if (baseInfo.playTimes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.playTimes);
        }
        if (baseInfo.videoUrlCacheTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.videoUrlCacheTime);
        }
        if (baseInfo.contentSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.contentSourceType);
        }
        if (baseInfo.toolbarDisable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), baseInfo.toolbarDisable);
        }
        return json;
    }
}
