/*
 * Converts the base-info section of an ad between an AdInfo.AdBaseInfo object and a JSONObject,
 * one field at a time. parseJson and toJson only cast the model and pass it to a private reader or
 * writer. Both pair each field with a key returned by StringDecoder.decode. The reader fills every
 * field, using the JSON library's 0, empty or false fallbacks when a key is missing. The writer
 * skips most fields still holding those values. Nested models (image size, A/B params, H5 config)
 * are handled by their own parseJson and toJson.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no state of its own; all work happens in the two static helpers, and the only objects
 * changed are the model and JSONObject handed in by the caller.
 */
public final class AdBaseInfoJsonConverter
  implements JsonConverter
{
  /**
   * Overwrites the fields of info in place from json. A null json returns at once and leaves info
   * untouched, so the model keeps whatever values it already had. Every key is decoded again on
   * each call, field by field.
   */
  private static void readAdBaseInfo(AdInfo.AdBaseInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    // optLong and optInt return 0 when the key is missing or not numeric, which is the same value
    // the writer treats as absent and leaves out.
    info.creativeId = json.optLong(StringDecoder.decode("", ""));
    info.adSourceType = json.optInt(StringDecoder.decode("", ""));
    info.liveStreamId = json.optString(StringDecoder.decode("", ""));
    // optString yields the text "null" for an explicit JSON null value; this check maps it back to
    // an empty string so callers see empty rather than that literal. The same check follows every
    // string field below.
    if (JSONObject.NULL.toString().equals(info.liveStreamId)) {
      info.liveStreamId = "";
    }
    info.universeLiveType = json.optInt(StringDecoder.decode("", ""));
    info.viewCount = json.optLong(StringDecoder.decode("", ""));
    info.sdkExtraData = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
      info.sdkExtraData = "";
    }
    info.adDescription = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adDescription)) {
      info.adDescription = "";
    }
    info.installAppLabel = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.installAppLabel)) {
      info.installAppLabel = "";
    }
    info.openAppLabel = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.openAppLabel)) {
      info.openAppLabel = "";
    }
    info.adMarkIcon = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adMarkIcon)) {
      info.adMarkIcon = "";
    }
    info.adGrayMarkIcon = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adGrayMarkIcon)) {
      info.adGrayMarkIcon = "";
    }
    info.adSourceDescription = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adSourceDescription)) {
      info.adSourceDescription = "";
    }
    info.adOperationType = json.optInt(StringDecoder.decode("", ""));
    info.adActionDescription = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adActionDescription)) {
      info.adActionDescription = "";
    }
    info.adActionBarColor = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.adActionBarColor)) {
      info.adActionBarColor = "";
    }
    info.adShowDuration = json.optInt(StringDecoder.decode("", ""));
    info.appName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appName)) {
      info.appName = "";
    }
    info.appIconUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appIconUrl)) {
      info.appIconUrl = "";
    }
    info.appPackageName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appPackageName)) {
      info.appPackageName = "";
    }
    info.appScore = json.optInt(StringDecoder.decode("", ""));
    info.appDownloadCountDesc = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appDownloadCountDesc)) {
      info.appDownloadCountDesc = "";
    }
    info.appCategory = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appCategory)) {
      info.appCategory = "";
    }
    info.appVersion = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appVersion)) {
      info.appVersion = "";
    }
    info.corporationName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.corporationName)) {
      info.corporationName = "";
    }
    info.packageSize = json.optLong(StringDecoder.decode("", ""));
    // A fresh list replaces any previous one even when the array key is missing. After reading,
    // appImageUrl is therefore never null, though it may be empty.
    info.appImageUrl = new ArrayList<>();
    Object node = json.optJSONArray(StringDecoder.decode("", ""));
    if (node != null)
    {
      int i = 0;
      while (i < ((JSONArray)node).length())
      {
        // Array order is kept: each element is fetched by index with opt and cast to String before
        // being appended.
        info.appImageUrl.add((String)((JSONArray)node).opt(i));
        i += 1;
      }
    }
    // Always replaced by a new MaterialSize, which then parses its own nested object.
    // optJSONObject passes null to it when the key is absent or not an object.
    info.appImageSize = new AdInfo.MaterialSize();
    info.appImageSize.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.appDescription = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.appDescription)) {
      info.appDescription = "";
    }
    info.enableSkipAd = json.optInt(StringDecoder.decode("", ""));
    // Unlike the other numeric fields, the four cache settings fall back to a default parsed from
    // a decoded string rather than 0 when their key is absent. This is why the writer emits them
    // even when they are 0.
    info.adCacheSwitch = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    info.adCacheSecond = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    info.adCacheStrategy = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    info.adCacheSize = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    info.skipSecond = json.optInt(StringDecoder.decode("", ""));
    info.ecpm = json.optInt(StringDecoder.decode("", ""));
    info.videoPlayedNS = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.videoPlayedNS)) {
      info.videoPlayedNS = "";
    }
    info.videoPlayedNSConfig = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.videoPlayedNSConfig)) {
      info.videoPlayedNSConfig = "";
    }
    info.productName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.productName)) {
      info.productName = "";
    }
    // A new ABParams is installed before parsing. If the nested parse fails, the field still holds
    // this empty instance rather than the previous value or null.
    info.mABParams = new ABParams();
    try
    {
      // The A/B params arrive as a JSON string, not a nested object, so the string is parsed here.
      // For example, a missing key gives "" from optString, new JSONObject("") throws, and the
      // catch leaves the empty ABParams in place.
      node = new JSONObject(json.optString(StringDecoder.decode("", "")));
      info.mABParams.parseJson((JSONObject)node);
    }
    catch (Exception e) {}
    info.showUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.showUrl)) {
      info.showUrl = "";
    }
    info.clickUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.clickUrl)) {
      info.clickUrl = "";
    }
    info.convUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.convUrl)) {
      info.convUrl = "";
    }
    info.adAttributeType = json.optInt(StringDecoder.decode("", ""));
    // Like appImageSize, apiExpParam is always replaced by a new H5Config and filled from the
    // nested object, which is null when that key is missing.
    info.apiExpParam = new AdInfo.H5Config();
    info.apiExpParam.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.taskType = json.optInt(StringDecoder.decode("", ""));
    info.campaignType = json.optInt(StringDecoder.decode("", ""));
    info.itemType = json.optInt(StringDecoder.decode("", ""));
    info.industryFirstLevelId = json.optInt(StringDecoder.decode("", ""));
    // optBoolean returns false for a missing key; the writer matches this by emitting these flags
    // only when true.
    info.extraClickReward = json.optBoolean(StringDecoder.decode("", ""));
    info.enableClientProofreadTime = json.optBoolean(StringDecoder.decode("", ""));
  }
  
  /**
   * Writes the fields of info into json, creating a new JSONObject when json is null, and returns
   * the object written to. Fields equal to 0, false, null or empty are mostly skipped, so the
   * output carries only values that differ from what readAdBaseInfo would fall back to.
   */
  private static JSONObject writeAdBaseInfo(AdInfo.AdBaseInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // For example, creativeId 0 produces no key at all, and reading that output back gives 0 again
    // through optLong.
    if (info.creativeId != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.creativeId);
    }
    if (info.adSourceType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adSourceType);
    }
    // Strings are written only when non-null and non-empty. A null or "" field is left out rather
    // than emitted, and it reads back as "".
    if ((info.liveStreamId != null) && (!info.liveStreamId.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.liveStreamId);
    }
    if (info.universeLiveType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.universeLiveType);
    }
    if (info.viewCount != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.viewCount);
    }
    if ((info.sdkExtraData != null) && (!info.sdkExtraData.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.sdkExtraData);
    }
    if ((info.adDescription != null) && (!info.adDescription.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adDescription);
    }
    if ((info.installAppLabel != null) && (!info.installAppLabel.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.installAppLabel);
    }
    if ((info.openAppLabel != null) && (!info.openAppLabel.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.openAppLabel);
    }
    if ((info.adMarkIcon != null) && (!info.adMarkIcon.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adMarkIcon);
    }
    if ((info.adGrayMarkIcon != null) && (!info.adGrayMarkIcon.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adGrayMarkIcon);
    }
    if ((info.adSourceDescription != null) && (!info.adSourceDescription.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adSourceDescription);
    }
    if (info.adOperationType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adOperationType);
    }
    if ((info.adActionDescription != null) && (!info.adActionDescription.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adActionDescription);
    }
    if ((info.adActionBarColor != null) && (!info.adActionBarColor.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adActionBarColor);
    }
    if (info.adShowDuration != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adShowDuration);
    }
    if ((info.appName != null) && (!info.appName.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appName);
    }
    if ((info.appIconUrl != null) && (!info.appIconUrl.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appIconUrl);
    }
    if ((info.appPackageName != null) && (!info.appPackageName.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appPackageName);
    }
    if (info.appScore != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appScore);
    }
    if ((info.appDownloadCountDesc != null) && (!info.appDownloadCountDesc.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appDownloadCountDesc);
    }
    if ((info.appCategory != null) && (!info.appCategory.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appCategory);
    }
    if ((info.appVersion != null) && (!info.appVersion.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appVersion);
    }
    if ((info.corporationName != null) && (!info.corporationName.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.corporationName);
    }
    if (info.packageSize != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.packageSize);
    }
    // The image list and the image-size model are passed to JsonUtils on every call, with no
    // emptiness check here.
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appImageUrl);
    JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), info.appImageSize);
    if ((info.appDescription != null) && (!info.appDescription.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.appDescription);
    }
    if (info.enableSkipAd != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.enableSkipAd);
    }
    // The cache settings are always written, even at 0, because the reader falls back to decoded
    // defaults rather than 0. Omitting a 0 here would turn it into that default on the next read.
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adCacheSwitch);
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adCacheSecond);
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adCacheStrategy);
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adCacheSize);
    if (info.skipSecond != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.skipSecond);
    }
    if (info.ecpm != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.ecpm);
    }
    if ((info.videoPlayedNS != null) && (!info.videoPlayedNS.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoPlayedNS);
    }
    if ((info.videoPlayedNSConfig != null) && (!info.videoPlayedNSConfig.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoPlayedNSConfig);
    }
    if ((info.productName != null) && (!info.productName.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.productName);
    }
    // Serialized as a string to mirror the reader, which parses this key back from a string.
    // mABParams must be non-null here; readAdBaseInfo always assigns it when it is given a
    // non-null json.
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.mABParams.toJson().toString());
    if ((info.showUrl != null) && (!info.showUrl.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.showUrl);
    }
    if ((info.clickUrl != null) && (!info.clickUrl.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.clickUrl);
    }
    if ((info.convUrl != null) && (!info.convUrl.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.convUrl);
    }
    if (info.adAttributeType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adAttributeType);
    }
    // Passed to putJsonModel on every call, as with appImageSize, whatever its contents.
    JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), info.apiExpParam);
    if (info.taskType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.taskType);
    }
    if (info.campaignType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.campaignType);
    }
    if (info.itemType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.itemType);
    }
    if (info.industryFirstLevelId != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.industryFirstLevelId);
    }
    // Booleans are written only when true, since a missing key reads back as false.
    if (info.extraClickReward) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.extraClickReward);
    }
    if (info.enableClientProofreadTime) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.enableClientProofreadTime);
    }
    return result;
  }
  
  /**
   * Entry point from JsonConverter. The model must be an AdInfo.AdBaseInfo, otherwise the cast
   * throws ClassCastException before any field is read.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    readAdBaseInfo((AdInfo.AdBaseInfo)model, json);
  }
  
  /**
   * Returns the JSONObject passed in when it is non-null, otherwise a new one holding the written
   * fields. The same cast rule as parseJson applies.
   */
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeAdBaseInfo((AdInfo.AdBaseInfo)model, json);
  }
}
