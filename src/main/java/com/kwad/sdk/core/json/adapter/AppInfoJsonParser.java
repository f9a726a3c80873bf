/*
 * Converts an AppInfoHandler.AppInfo to and from a JSONObject for the JsonConverter interface. The
 * two public overrides only cast the generic model and hand it to the private static parseJson and
 * toJson. Those read or write each field under a key obtained from StringDecoder.decrypt. Parsing
 * fills missing or JSON-null fields with 0, false or an empty string, and serializing leaves out
 * fields that hold those same defaults, so a default value and an absent key mean the same thing
 * in both directions.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonParser
  implements JsonConverter
{
  /**
   * Any model that is not an AppInfo fails the cast with a ClassCastException before any parsing
   * starts.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return toJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) model, json);
  }

  /**
   * A null json leaves every field of appInfo as it was. Otherwise every field is overwritten,
   * missing keys included, because optInt yields 0, optBoolean yields false and optString yields
   * an empty string when the key is absent.
   */
  private static void parseJson(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json)
  {
    if (json == null) {
      return;
    }
    appInfo.type = json.optInt(StringDecoder.decrypt("", ""));
    appInfo.appName = json.optString(StringDecoder.decrypt("", ""));
    // optString turns a JSON null into the text "null", so this maps it back to an empty string; a
    // genuine string value "null" is mapped the same way. Each string field below repeats this
    // step.
    if (JSONObject.NULL.toString().equals(appInfo.appName)) {
      appInfo.appName = "";
    }
    appInfo.packageName = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.packageName)) {
      appInfo.packageName = "";
    }
    appInfo.version = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.version)) {
      appInfo.version = "";
    }
    appInfo.versionCode = json.optInt(StringDecoder.decrypt("", ""));
    appInfo.appSize = json.optInt(StringDecoder.decrypt("", ""));
    appInfo.md5 = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.md5)) {
      appInfo.md5 = "";
    }
    appInfo.url = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.url)) {
      appInfo.url = "";
    }
    appInfo.appLink = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.appLink)) {
      appInfo.appLink = "";
    }
    appInfo.icon = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.icon)) {
      appInfo.icon = "";
    }
    appInfo.description = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.description)) {
      appInfo.description = "";
    }
    appInfo.appId = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.appId)) {
      appInfo.appId = "";
    }
    appInfo.marketUri = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.marketUri)) {
      appInfo.marketUri = "";
    }
    // The three flags become false when their keys are missing or cannot be read as booleans.
    appInfo.autoDownload = json.optBoolean(StringDecoder.decrypt("", ""));
    appInfo.autoInstall = json.optBoolean(StringDecoder.decrypt("", ""));
    appInfo.autoOpen = json.optBoolean(StringDecoder.decrypt("", ""));
  }
  
  /**
   * Writes into the given object, or into a new one when json is null, and returns it. Keys
   * already present in a passed-in object stay in place when the matching field is at its default,
   * because nothing is ever removed.
   */
  private static JSONObject toJson(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json)
  {
    if (json == null) {
      json = new JSONObject();
    }
    // For example, a type of 0 writes no key, so parsing the output gives 0 again, while a type of
    // 3 writes 3.
    if (appInfo.type != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.type);
    }
    if ((appInfo.appName != null) && (!appInfo.appName.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.appName);
    }
    if ((appInfo.packageName != null) && (!appInfo.packageName.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.packageName);
    }
    if ((appInfo.version != null) && (!appInfo.version.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.version);
    }
    if (appInfo.versionCode != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.versionCode);
    }
    if (appInfo.appSize != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.appSize);
    }
    if ((appInfo.md5 != null) && (!appInfo.md5.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.md5);
    }
    if ((appInfo.url != null) && (!appInfo.url.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.url);
    }
    if ((appInfo.appLink != null) && (!appInfo.appLink.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.appLink);
    }
    if ((appInfo.icon != null) && (!appInfo.icon.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.icon);
    }
    if ((appInfo.description != null) && (!appInfo.description.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.description);
    }
    if ((appInfo.appId != null) && (!appInfo.appId.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.appId);
    }
    if ((appInfo.marketUri != null) && (!appInfo.marketUri.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.marketUri);
    }
    // Only true flags are written, since false is the value parseJson gives an absent key.
    if (appInfo.autoDownload) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.autoDownload);
    }
    if (appInfo.autoInstall) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.autoInstall);
    }
    if (appInfo.autoOpen) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), appInfo.autoOpen);
    }
    return json;
  }
}
