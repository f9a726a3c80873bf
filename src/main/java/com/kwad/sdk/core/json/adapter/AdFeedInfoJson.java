/*
 * Maps the two video fields of AdInfo.AdFeedInfo to and from a JSONObject, and readJson and
 * writeJson only cast the model and delegate to the private helpers. A zero value is left out on
 * write, and optInt gives 0 for an absent key, so a zero reads back unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdFeedInfoJson
  implements JsonConverter
{
  private static void readVideoFields(AdInfo.AdFeedInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    info.videoSoundType = json.optInt(StringDecoder.decode("", ""));
    info.videoAutoPlayType = json.optInt(StringDecoder.decode("", ""));
  }
  
  private static JSONObject writeVideoFields(AdInfo.AdFeedInfo info, JSONObject json)
  {
    JSONObject result = json;
    // Keys are added to the caller's object if one is given, and a new object is made only when
    // the argument is null.
    if (json == null) {
      result = new JSONObject();
    }
    if (info.videoSoundType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoSoundType);
    }
    if (info.videoAutoPlayType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.videoAutoPlayType);
    }
    return result;
  }
  
  @Override
  public final void readJson(JsonModel model, JSONObject json)
  {
    readVideoFields((AdInfo.AdFeedInfo)model, json);
  }
  
  @Override
  public final JSONObject writeJson(JsonModel model, JSONObject json)
  {
    return writeVideoFields((AdInfo.AdFeedInfo)model, json);
  }
}
