/*
 * Maps a PhotoInfo.VideoInfo to and from a JSONObject for the JsonConverter interface, with the
 * overrides casting the model and calling private static helpers. Text fields and integer sizes
 * follow the usual pattern: missing values are read as "" or 0, and only non-default values are
 * written. The four ratio doubles differ. widthRatio and heightRatio get a decoded fallback when
 * absent and are always written, while leftRatio and topRatio have no explicit fallback.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseJson((PhotoInfo.VideoInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return toJson((PhotoInfo.VideoInfo) model, json);
  }

  private static void parseJson(PhotoInfo.VideoInfo videoInfo, JSONObject json)
  {
    if (json == null) {
      return;
    }
    videoInfo.videoUrl = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
      videoInfo.videoUrl = "";
    }
    videoInfo.manifest = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
      videoInfo.manifest = "";
    }
    videoInfo.firstFrame = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
      videoInfo.firstFrame = "";
    }
    // duration is read as a long, so values past the int range survive, while size, width and
    // height are read as int.
    videoInfo.duration = json.optLong(StringDecoder.decrypt("", ""));
    videoInfo.size = json.optInt(StringDecoder.decrypt("", ""));
    videoInfo.width = json.optInt(StringDecoder.decrypt("", ""));
    videoInfo.height = json.optInt(StringDecoder.decrypt("", ""));
    // With no fallback given, optDouble yields NaN for a missing or non-numeric key. NaN passes
    // the != 0.0 test in toJson, so it is then handed to JsonUtils.putValue.
    videoInfo.leftRatio = json.optDouble(StringDecoder.decrypt("", ""));
    videoInfo.topRatio = json.optDouble(StringDecoder.decrypt("", ""));
    // The fallback is parsed by Double.valueOf on every call, before optDouble runs. A decoded
    // string that is not a number therefore throws NumberFormatException even when the key is
    // present.
    videoInfo.widthRatio = json.optDouble(StringDecoder.decrypt("", ""), Double.valueOf(StringDecoder.decrypt("", "")).doubleValue());
    videoInfo.heightRatio = json.optDouble(StringDecoder.decrypt("", ""), Double.valueOf(StringDecoder.decrypt("", "")).doubleValue());
  }
  
  private static JSONObject toJson(PhotoInfo.VideoInfo videoInfo, JSONObject json)
  {
    if (json == null) {
      json = new JSONObject();
    }
    if ((videoInfo.videoUrl != null) && (!videoInfo.videoUrl.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.videoUrl);
    }
    if ((videoInfo.manifest != null) && (!videoInfo.manifest.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.manifest);
    }
    if ((videoInfo.firstFrame != null) && (!videoInfo.firstFrame.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.firstFrame);
    }
    if (videoInfo.duration != 0L) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.duration);
    }
    if (videoInfo.size != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.size);
    }
    if (videoInfo.width != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.width);
    }
    if (videoInfo.height != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.height);
    }
    if (videoInfo.leftRatio != 0.0D) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.leftRatio);
    }
    if (videoInfo.topRatio != 0.0D) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.topRatio);
    }
    // These two are written with no default check, so a widthRatio of 0.0 still produces a key.
    JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.widthRatio);
    JsonUtils.putValue(json, StringDecoder.decrypt("", ""), videoInfo.heightRatio);
    return json;
  }
}
