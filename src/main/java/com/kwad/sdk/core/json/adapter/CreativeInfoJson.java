/*
 * Converts the creative id and ad style of a JsClickInfo to and from JSON, with the public methods
 * casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.CreativeHandler.JsClickInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CreativeInfoJson
  implements JsonConverter
{
  private static void readCreativeFields(JsClickInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    // Missing keys fall back to defaults parsed from decoded strings on each call, and if a
    // decoded string is not a valid number the Long or Integer constructor throws
    // NumberFormatException.
    info.creativeId = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    info.adStyle = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
  }
  
  private static JSONObject writeCreativeFields(JsClickInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Unlike the other converters, both fields are written every time, including zero values.
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.creativeId);
    JsonUtils.putValue(result, StringDecoder.decode("", ""), info.adStyle);
    return result;
  }
  
  @Override
  public final void readJson(JsonModel model, JSONObject json)
  {
    readCreativeFields((JsClickInfo)model, json);
  }
  
  @Override
  public final JSONObject writeJson(JsonModel model, JSONObject json)
  {
    return writeCreativeFields((JsClickInfo)model, json);
  }
}
