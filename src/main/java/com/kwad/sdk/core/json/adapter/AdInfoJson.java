/*
 * Converts a full AdInfo to and from JSON. Reading builds a fresh instance of each nested model
 * and lets it parse its own sub-object, fills a list of track entries from an array, and copies
 * scalar fields. Writing mirrors this, nesting models with putModel and writing scalars only when
 * they differ from their defaults. readJson and writeJson just cast the model to AdInfo and call
 * the private pair, so passing any other JsonModel fails with ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInfoJson
  implements JsonConverter
{
  private static void readAdInfoFields(AdInfo info, JSONObject json)
  {
    // A null JSON leaves every field of info as it was, including any nested objects from an
    // earlier read.
    if (json == null) {
      return;
    }
    // Each nested model is created anew before it parses, so after a read these fields hold new
    // objects whether or not their sub-object was present.
    info.adBaseInfo = new AdInfo.AdBaseInfo();
    info.adBaseInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.advertiserInfo = new AdInfo.AdvertiserInfo();
    info.advertiserInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adConversionInfo = new AdInfo.AdConversionInfo();
    info.adConversionInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adMaterialInfo = new AdInfo.AdMaterialInfo();
    info.adMaterialInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    // The list is replaced rather than appended to, so a second read on the same AdInfo drops
    // earlier track entries, and if the array is absent the list stays empty instead of null.
    info.adTrackInfoList = new ArrayList();
    JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
    if (array != null)
    {
      int i = 0;
      while (i < array.length())
      {
        // One AdTrackInfo is added per array slot, even when optJSONObject(i) returns null for a
        // non-object element, so the list size always equals the array length: an array of three
        // items gives three entries.
        AdInfo.AdTrackInfo trackInfo = new AdInfo.AdTrackInfo();
        trackInfo.parseJson(array.optJSONObject(i));
        info.adTrackInfoList.add(trackInfo);
        i += 1;
      }
    }
    info.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
    info.downloadSafeInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.unDownloadConf = new AdInfo.UnDownloadConf();
    info.unDownloadConf.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    // Absent numeric keys read as 0 through optInt and optLong, which matches the writer skipping
    // zeros.
    info.status = json.optInt(StringDecoder.decode("", ""));
    info.progress = json.optInt(StringDecoder.decode("", ""));
    info.soFarBytes = json.optLong(StringDecoder.decode("", ""));
    info.totalBytes = json.optLong(StringDecoder.decode("", ""));
    // optString returns an empty string for a missing key, and the check below also turns a stored
    // text that is literally null into an empty string.
    info.downloadFilePath = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null value
    if (JSONObject.NULL.toString().equals(info.downloadFilePath)) {
      info.downloadFilePath = "";
    }
    info.downloadId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.downloadId)) {
      info.downloadId = "";
    }
    // The start time is read with optLong like the byte counters, so a value beyond int range
    // keeps its full width.
    info.mStartDownloadTime = json.optLong(StringDecoder.decode("", ""));
    info.adPreloadInfo = new AdInfo.AdPreloadInfo();
    info.adPreloadInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adSplashInfo = new AdInfo.AdSplashInfo();
    info.adSplashInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adStyleInfo = new AdStyleInfo();
    info.adStyleInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adStyleInfo2 = new AdStyleInfo();
    info.adStyleInfo2.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adAggregateInfo = new AdInfo.AdAggregateInfo();
    info.adAggregateInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adRewardInfo = new AdInfo.AdRewardInfo();
    info.adRewardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.serverExt = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.serverExt)) {
      info.serverExt = "";
    }
    info.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
    info.adStyleConfInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
    info.fullScreenVideoInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adFeedInfo = new AdInfo.AdFeedInfo();
    info.adFeedInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
    info.adInsertScreenInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adProductInfo = new AdProductInfo();
    info.adProductInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.ocpcActionType = json.optInt(StringDecoder.decode("", ""));
    info.adMatrixInfo = new AdMatrixInfo();
    info.adMatrixInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.trace = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.trace)) {
      info.trace = "";
    }
  }
  
  private static JSONObject writeAdInfoFields(AdInfo info, JSONObject json)
  {
    JSONObject result = json;
    // With a non-null argument the keys are merged into that object and it is returned; otherwise
    // a new object is returned.
    if (json == null) {
      result = new JSONObject();
    }
    // Unlike the scalars below, the nested models and the track list are handed over here with no
    // zero or empty check.
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adBaseInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.advertiserInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adConversionInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adMaterialInfo);
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adTrackInfoList);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.downloadSafeInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.unDownloadConf);
    // Scalars equal to their defaults are skipped: a status of 0 writes no key, the reader's
    // optInt then restores 0, and so the round trip holds.
    if (info.status != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.status);
    }
    if (info.progress != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.progress);
    }
    if (info.soFarBytes != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.soFarBytes);
    }
    if (info.totalBytes != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.totalBytes);
    }
    // Strings are written only when non-null and non-empty, and an omitted path reads back as
    // empty through optString.
    if ((info.downloadFilePath != null) && (!info.downloadFilePath.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.downloadFilePath);
    }
    if ((info.downloadId != null) && (!info.downloadId.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.downloadId);
    }
    if (info.mStartDownloadTime != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.mStartDownloadTime);
    }
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adPreloadInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adSplashInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adStyleInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adStyleInfo2);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adAggregateInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adRewardInfo);
    if ((info.serverExt != null) && (!info.serverExt.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.serverExt);
    }
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adStyleConfInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.fullScreenVideoInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adFeedInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adInsertScreenInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adProductInfo);
    // ocpcActionType follows the same zero-skip rule as the download counters above.
    if (info.ocpcActionType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.ocpcActionType);
    }
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adMatrixInfo);
    if ((info.trace != null) && (!info.trace.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.trace);
    }
    return result;
  }
  
  @Override
  public final void readJson(JsonModel model, JSONObject json)
  {
    readAdInfoFields((AdInfo)model, json);
  }
  
  @Override
  public final JSONObject writeJson(JsonModel model, JSONObject json)
  {
    return writeAdInfoFields((AdInfo)model, json);
  }
}
