/*
 * Converts a PageInfo's single int field, pageType, between JSON and the model. Parsing yields 0
 * when the key is missing or not numeric. Building writes the key only for non-zero values and
 * returns the supplied object, or a new one if none was given.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageInfoJsonParser implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parsePageInfo((PageInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildPageInfoJson((PageInfo) model, json);
  }

  private static void parsePageInfo(PageInfo info, JSONObject json) {
    // A null object leaves pageType unchanged.
    if (json == null) {
      return;
    }
    info.pageType = json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject buildPageInfoJson(PageInfo info, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (info.pageType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.pageType);
    }

    return json;
  }
}
