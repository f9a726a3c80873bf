/*
 * Converts an AdTemplate to and from an org.json JSONObject, field by field. The two JsonConverter
 * entry points cast the generic JsonModel and hand off to a private static reader and writer that
 * use the same keys in the same order. Reading fills each field it knows from the object, building
 * fresh nested models and a fresh AdInfo list. Writing mostly leaves out fields that are zero,
 * false or empty and relies on the reader's defaults to restore them, so reading back a written
 * object gives those fields their values again.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTemplateJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not an AdTemplate.
        parseAdTemplate((AdTemplate) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Returns the passed object with the fields added, or a new object when null is passed.
        return toJsonAdTemplate((AdTemplate) jsonModel, json);
    }

    /**
     * A null object returns at once and leaves the template untouched. A missing key takes the
     * org.json default: 0 for numbers, false for booleans and "" for strings.
     */
    private static void parseAdTemplate(AdTemplate adTemplate, JSONObject json) {
        if (json == null) {
            return;
        }
        adTemplate.mOriginJString = json.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null", so that text is reset to "". A real
        // string value "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(adTemplate.mOriginJString)) {
            adTemplate.mOriginJString = "";
        }
        adTemplate.posId = json.optLong(StringDecoder.decode("", ""));
        adTemplate.adStyle = json.optInt(StringDecoder.decode("", ""));
        adTemplate.type = json.optInt(StringDecoder.decode("", ""));
        adTemplate.contentType = json.optInt(StringDecoder.decode("", ""));
        // The list is replaced on every call, so earlier entries are dropped and an absent array
        // leaves an empty list rather than null.
        adTemplate.adInfoList = new ArrayList();
        JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdInfo adInfo = new AdInfo();
                // Each element gets its own AdInfo. An element that is not an object comes back as
                // null from optJSONObject and is passed on as is.
                adInfo.parseJson(optJSONArray.optJSONObject(i));
                adTemplate.adInfoList.add(adInfo);
            }
        }
        adTemplate.impAdExtra = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.impAdExtra)) {
            adTemplate.impAdExtra = "";
        }
        adTemplate.llsid = json.optLong(StringDecoder.decode("", ""));
        adTemplate.mIsFromContent = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.extra = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.extra)) {
            adTemplate.extra = "";
        }
        adTemplate.mUniqueId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adTemplate.mUniqueId)) {
            adTemplate.mUniqueId = "";
        }
        adTemplate.mBidEcpm = json.optLong(StringDecoder.decode("", ""));
        // Nested models are always created anew, so these fields are never null after parsing,
        // even when their key is missing; what the nested parse does with null is left to that
        // model.
        adTemplate.mAdScene = new SceneImpl();
        adTemplate.mAdScene.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adTemplate.realShowType = json.optInt(StringDecoder.decode("", ""));
        adTemplate.mInitVoiceStatus = json.optInt(StringDecoder.decode("", ""));
        adTemplate.mMediaPlayerType = json.optInt(StringDecoder.decode("", ""));
        adTemplate.mVideoPlayerStatus = new VideoPlayerStatus();
        adTemplate.mVideoPlayerStatus.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // Unlike most numeric fields, the fallback here is not 0 but a Long parsed from a decoded
        // string. That is why the writer emits this field unconditionally.
        adTemplate.mOutClickTimeParam = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adTemplate.mVisibleTimeParam = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adTemplate.mIsLeftSlipStatus = json.optInt(StringDecoder.decode("", ""));
        adTemplate.mPhotoResponseType = json.optInt(StringDecoder.decode("", ""));
        adTemplate.mPageInfo = new PageInfo();
        adTemplate.mPageInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // new Boolean(String) is true only for the text "true", ignoring case, so this fallback
        // may be true or false.
        adTemplate.mIsForceJumpLandingPage = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        adTemplate.mIsAudioEnable = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mRewardVerifyCalled = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.isWebViewDownload = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.watched = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.converted = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.fromCache = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        adTemplate.loadDataTime = json.optLong(StringDecoder.decode("", ""));
        adTemplate.showStartTime = json.optLong(StringDecoder.decode("", ""));
        adTemplate.notNetworkRequest = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.downloadDuration = json.optLong(StringDecoder.decode("", ""));
        adTemplate.adLoadTotalTime = json.optLong(StringDecoder.decode("", ""));
        adTemplate.adShowStartTimeStamp = json.optLong(StringDecoder.decode("", ""));
        adTemplate.mAdStatusInfo = new AdStatusInfo();
        adTemplate.mAdStatusInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adTemplate.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        adTemplate.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adTemplate.isNativeRewardPreview = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mInstallApkFromSDK = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mInstallApkFormUser = json.optBoolean(StringDecoder.decode("", ""));
        adTemplate.mClickOpenAppStore = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * With a null object a new one is built; otherwise fields are added into the caller's object,
     * which is then returned.
     */
    private static JSONObject toJsonAdTemplate(AdTemplate adTemplate, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped. Reading back gives "" for the absent key, so a null
        // field comes back as "".
        if (adTemplate.mOriginJString != null && !adTemplate.mOriginJString.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mOriginJString);
        }
        // Zero numbers are skipped, for example posId 0 is not written and reads back as optLong's
        // default 0.
        if (adTemplate.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.posId);
        }
        if (adTemplate.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.adStyle);
        }
        if (adTemplate.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.type);
        }
        if (adTemplate.contentType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.contentType);
        }
        // The list is passed on even when empty, with no check.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.adInfoList);
        if (adTemplate.impAdExtra != null && !adTemplate.impAdExtra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.impAdExtra);
        }
        if (adTemplate.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.llsid);
        }
        // A false flag is skipped because the reader's default is already false.
        if (adTemplate.mIsFromContent) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mIsFromContent);
        }
        if (adTemplate.extra != null && !adTemplate.extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.extra);
        }
        if (adTemplate.mUniqueId != null && !adTemplate.mUniqueId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mUniqueId);
        }
        if (adTemplate.mBidEcpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mBidEcpm);
        }
        // Nested models are always handed to putJsonModel; any null handling is left to JsonUtils.
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adTemplate.mAdScene);
        if (adTemplate.realShowType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.realShowType);
        }
        if (adTemplate.mInitVoiceStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mInitVoiceStatus);
        }
        if (adTemplate.mMediaPlayerType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mMediaPlayerType);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adTemplate.mVideoPlayerStatus);
        // These two are always written because the reader's fallback is not 0. Skipping a 0 here
        // would make it read back as that fallback.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mOutClickTimeParam);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mVisibleTimeParam);
        if (adTemplate.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mIsLeftSlipStatus);
        }
        if (adTemplate.mPhotoResponseType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mPhotoResponseType);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adTemplate.mPageInfo);
        // Written even when false, so that the reader's parsed fallback cannot replace the stored
        // value.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mIsForceJumpLandingPage);
        if (adTemplate.mIsAudioEnable) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mIsAudioEnable);
        }
        if (adTemplate.mRewardVerifyCalled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mRewardVerifyCalled);
        }
        if (adTemplate.isWebViewDownload) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.isWebViewDownload);
        }
        if (adTemplate.watched) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.watched);
        }
        if (adTemplate.converted) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.converted);
        }
        // Always written, for the same reason as the force-jump flag: the reader has its own
        // non-default fallback.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.fromCache);
        if (adTemplate.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.loadDataTime);
        }
        if (adTemplate.showStartTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.showStartTime);
        }
        if (adTemplate.notNetworkRequest) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.notNetworkRequest);
        }
        if (adTemplate.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.downloadDuration);
        }
        if (adTemplate.adLoadTotalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.adLoadTotalTime);
        }
        if (adTemplate.adShowStartTimeStamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.adShowStartTimeStamp);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adTemplate.mAdStatusInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode("", ""), adTemplate.adVideoPreCacheConfig);
        if (adTemplate.isNativeRewardPreview) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.isNativeRewardPreview);
        }
        if (adTemplate.mInstallApkFromSDK) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mInstallApkFromSDK);
        }
        if (adTemplate.mInstallApkFormUser) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mInstallApkFormUser);
        }
        if (adTemplate.mClickOpenAppStore) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adTemplate.mClickOpenAppStore);
        }
        return json;
    }
}
