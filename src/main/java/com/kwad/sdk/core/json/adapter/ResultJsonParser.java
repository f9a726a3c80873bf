/*
 * Reads and writes the single result field of a bridge ResultData as a JSONObject through the
 * JsonConverter interface, with the public overrides casting the model and delegating.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ResultJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseJson((com.kwad.components.core.webview.bridge.data.ResultData) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return toJson((com.kwad.components.core.webview.bridge.data.ResultData) model, json);
  }

  /**
   * The fallback is built with Integer.valueOf before optInt runs, so it is parsed on every call
   * whether or not the key is present. A decoded string that is not a number throws
   * NumberFormatException.
   */
  private static void parseJson(com.kwad.components.core.webview.bridge.data.ResultData resultData, JSONObject json)
  {
    if (json == null) {
      return;
    }
    // falls back to an encoded default value when the key is absent
    resultData.result = json.optInt(StringDecoder.decrypt("", ""), Integer.valueOf(StringDecoder.decrypt("", "")).intValue());
  }
  
  private static JSONObject toJson(com.kwad.components.core.webview.bridge.data.ResultData resultData, JSONObject json)
  {
    if (json == null) {
      json = new JSONObject();
    }
    // Unlike the parsers' other fields, result is written unconditionally, 0 included.
    JsonUtils.putValue(json, StringDecoder.decrypt("", ""), resultData.result);
    return json;
  }
}
