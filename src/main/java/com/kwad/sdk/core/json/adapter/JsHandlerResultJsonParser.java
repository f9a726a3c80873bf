/*
 * Reads and writes a JsStatusHandler.JsHandlerResult, an int status plus an error message, as
 * JSON. Parsing falls back to defaults for absent keys, and building omits every field still at
 * its default. For example, status 0 with an empty message produces an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerResultJsonParser implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseJsHandlerResult((JsStatusHandler.JsHandlerResult) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildJsHandlerResultJson((JsStatusHandler.JsHandlerResult) model, json);
  }

  private static void parseJsHandlerResult(JsStatusHandler.JsHandlerResult result, JSONObject json) {
    if (json == null) {
      return;
    }
    result.status = json.optInt(StringDecoder.decode("", ""));
    // Both a JSON null and the literal string "null" end up as an empty message.
    result.errorMsg = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(result.errorMsg)) {
      result.errorMsg = "";
    }
  }

  private static JSONObject buildJsHandlerResultJson(JsStatusHandler.JsHandlerResult result, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Status 0 is dropped on output; parsing an object without the key gives 0 back.
    if (result.status != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), result.status);
    }

    if (result.errorMsg != null && !result.errorMsg.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), result.errorMsg);
    }

    return json;
  }
}
