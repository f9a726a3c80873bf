/*
 * Converts a VideoMonitor.MonitorResult to and from a JSONObject through the JsonConverter
 * interface, with the public overrides casting the model and delegating to private static helpers.
 * Parsing reads a code, three text fields and three long values, turning absent or JSON-null
 * values into 0 or an empty string. Writing keeps only non-zero numbers and non-empty texts, so
 * the two directions agree on defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoResultJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseJson((com.kwad.components.core.video.monitor.VideoMonitor.MonitorResult) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return toJson((com.kwad.components.core.video.monitor.VideoMonitor.MonitorResult) model, json);
  }

  /**
   * A null json leaves result unchanged. Otherwise code and the three long fields become 0 when
   * their keys are missing.
   */
  private static void parseJson(com.kwad.components.core.video.monitor.VideoMonitor.MonitorResult result, JSONObject json)
  {
    if (json == null) {
      return;
    }
    result.code = json.optInt(StringDecoder.decrypt("", ""));
    result.msg = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(result.msg)) {
      result.msg = "";
    }
    result.videoUrl = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(result.videoUrl)) {
      result.videoUrl = "";
    }
    // Read with optLong so the full 64-bit range is kept; an int read would cut larger values
    // down.
    result.llsid = json.optLong(StringDecoder.decrypt("", ""));
    result.creativeId = json.optLong(StringDecoder.decrypt("", ""));
    result.photoId = json.optLong(StringDecoder.decrypt("", ""));
    result.extraInfo = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(result.extraInfo)) {
      result.extraInfo = "";
    }
  }
  
  /**
   * Returns the given object with entries added, or a fresh one when json is null. A code of 0
   * produces no key, which parseJson reads back as 0.
   */
  private static JSONObject toJson(com.kwad.components.core.video.monitor.VideoMonitor.MonitorResult result, JSONObject json)
  {
    if (json == null) {
      json = new JSONObject();
    }
    if (result.code != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.code);
    }
    if ((result.msg != null) && (!result.msg.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.msg);
    }
    if ((result.videoUrl != null) && (!result.videoUrl.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.videoUrl);
    }
    if (result.llsid != 0L) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.llsid);
    }
    if (result.creativeId != 0L) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.creativeId);
    }
    if (result.photoId != 0L) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.photoId);
    }
    if ((result.extraInfo != null) && (!result.extraInfo.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), result.extraInfo);
    }
    return json;
  }
}
