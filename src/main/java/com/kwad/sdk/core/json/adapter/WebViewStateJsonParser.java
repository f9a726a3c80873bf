/*
 * Converts a WebViewState's int pageState between JSON and the model. A missing or non-numeric
 * value parses as 0, and a 0 is left out when building, so the default round-trips as an absent
 * key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateJsonParser implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseWebViewState((WebViewState) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildWebViewStateJson((WebViewState) model, json);
  }

  private static void parseWebViewState(WebViewState state, JSONObject json) {
    if (json == null) {
      return;
    }
    state.pageState = json.optInt(StringDecoder.decode("", ""));
  }

  /**
   * Returns the object it was given, or a fresh one when that is null, so callers can merge the
   * state into an existing object.
   */
  private static JSONObject buildWebViewStateJson(WebViewState state, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (state.pageState != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), state.pageState);
    }

    return json;
  }
}
