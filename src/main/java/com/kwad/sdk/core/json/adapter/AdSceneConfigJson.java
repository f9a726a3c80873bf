/*
 * Converts the type and timestamp of AdVideoPlayInfo to and from JSON, with the public converter
 * methods casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.videoplay.AdVideoPlayInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSceneConfigJson
  implements JsonConverter
{
  private static void readSceneFields(AdVideoPlayInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    info.type = json.optInt(StringDecoder.decode("", ""));
    // The timestamp is read with optLong so it keeps its full 64-bit value, and an absent key
    // gives 0.
    info.timestamp = json.optLong(StringDecoder.decode("", ""));
  }
  
  private static JSONObject writeSceneFields(AdVideoPlayInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Zero values are not written and read back as 0, so an info with both fields zero gives an
    // empty object when no object is passed in.
    if (info.type != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.type);
    }
    if (info.timestamp != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.timestamp);
    }
    return result;
  }
  
  @Override
  public final void readJson(JsonModel model, JSONObject json)
  {
    readSceneFields((AdVideoPlayInfo)model, json);
  }
  
  @Override
  public final JSONObject writeJson(JsonModel model, JSONObject json)
  {
    return writeSceneFields((AdVideoPlayInfo)model, json);
  }
}
