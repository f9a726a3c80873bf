/*
 * Maps an AdSceneItem's package details (six strings, two ints and a boolean) between JSON and the
 * model. parseApkInfo fills the fields from a JSONObject, and buildApkInfoJson writes back only
 * the fields that differ from their defaults, into the caller's object or a new one. Parsing an
 * absent key yields an empty string, zero or false, and building skips exactly those values, so a
 * round trip keeps every field's value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.packages.model.AdSceneItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ApkInfoJsonParser implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseApkInfo((AdSceneItem) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return buildApkInfoJson((AdSceneItem) model, json);
  }

  /**
   * A null object returns at once, so the fields keep whatever values they already had.
   */
  private static void parseApkInfo(AdSceneItem item, JSONObject json) {
    if (json == null) {
      return;
    }
    // optString returns an empty string for an absent key and the text "null" for a JSON null;
    // that text is mapped to empty so both cases look the same to callers.
    item.appName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.appName)) {
      item.appName = "";
    }

    item.appIconUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.appIconUrl)) {
      item.appIconUrl = "";
    }

    item.appDesc = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.appDesc)) {
      item.appDesc = "";
    }

    item.packageUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.packageUrl)) {
      item.packageUrl = "";
    }

    item.version = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.version)) {
      item.version = "";
    }

    item.md5 = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.md5)) {
      item.md5 = "";
    }

    // A missing or non-numeric number gives 0, and a missing flag gives false.
    item.loadType = json.optInt(StringDecoder.decode("", ""));
    item.packageType = json.optInt(StringDecoder.decode("", ""));
    item.isAutoInstall = json.optBoolean(StringDecoder.decode("", ""));
  }

  /**
   * Returns the object it writes into, so keys already in a caller-supplied object stay unless
   * they are overwritten here.
   */
  private static JSONObject buildApkInfoJson(AdSceneItem item, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Null and empty strings are both omitted, which matches what parsing produces for an absent
    // key.
    if (item.appName != null && !item.appName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.appName);
    }

    if (item.appIconUrl != null && !item.appIconUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.appIconUrl);
    }

    if (item.appDesc != null && !item.appDesc.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.appDesc);
    }

    if (item.packageUrl != null && !item.packageUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.packageUrl);
    }

    if (item.version != null && !item.version.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.version);
    }

    if (item.md5 != null && !item.md5.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.md5);
    }

    // Zero counts as unset and is not written, so the int fields round-trip as absent keys.
    if (item.loadType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.loadType);
    }

    if (item.packageType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.packageType);
    }

    if (item.isAutoInstall) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.isAutoInstall);
    }

    return json;
  }
}
