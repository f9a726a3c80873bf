/*
 * Maps a WebRequestHandler.Request's url, method and params strings to and from a JSONObject.
 * fromJson normalises each field to a non-null string, turning a missing key or a JSON null into
 * the empty string. toJson writes only the fields that are neither null nor empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.request.WebRequestHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebRequestConverter implements JsonConverter {
  @Override
  public final void fromJson(JsonModel jsonModel, JSONObject json) {
    fillWebRequest((WebRequestHandler.Request)jsonModel, json);
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return toWebRequestJson((WebRequestHandler.Request)jsonModel, json);
  }
  
  private static void fillWebRequest(WebRequestHandler.Request request, JSONObject json) {
    if (json == null)
      return; 
    // optString yields the text "null" for JSON null values
    request.url = json.optString(StringDecoder.decode("", ""));
    // A literal string "null" sent as the value is also turned into "", since it cannot be told
    // apart from a JSON null here.
    if (String.valueOf(JSONObject.NULL).equals(request.url))
      request.url = ""; 
    request.method = json.optString(StringDecoder.decode("", ""));
    if (String.valueOf(JSONObject.NULL).equals(request.method))
      request.method = ""; 
    request.params = json.optString(StringDecoder.decode("", ""));
    if (String.valueOf(JSONObject.NULL).equals(request.params))
      request.params = ""; 
  }
  
  private static JSONObject toWebRequestJson(WebRequestHandler.Request request, JSONObject json) {
    // result is the caller's object when one is given, so fields are added to it in place and the
    // same instance is returned.
    JSONObject result = json;
    if (json == null)
      result = new JSONObject(); 
    String value = request.url;
    // Example: url set, method null and params "" yield an object with only the url key; reading
    // it back gives method and params as "".
    if (value != null && !value.equals(""))
      JsonUtils.putValue(result, StringDecoder.decode("", ""), request.url); 
    value = request.method;
    if (value != null && !value.equals(""))
      JsonUtils.putValue(result, StringDecoder.decode("", ""), request.method); 
    value = request.params;
    if (value != null && !value.equals(""))
      JsonUtils.putValue(result, StringDecoder.decode("", ""), request.params); 
    return result;
  }
}
