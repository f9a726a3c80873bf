/*
 * Converts a request-model UserInfo to and from a JSONObject through the JsonConverter interface,
 * with the public overrides casting the model and delegating to private static helpers. Reading
 * turns missing or JSON-null text into empty strings and missing numbers into 0. Writing skips
 * empty strings and zeros, so those values round-trip as absent keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DemographicJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    parseJson((com.kwad.sdk.core.request.model.UserInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return toJson((com.kwad.sdk.core.request.model.UserInfo) model, json);
  }

  /**
   * Returns at once on a null json. Otherwise all five fields are replaced, and thirdAge and
   * thirdGender become 0 when their keys are missing.
   */
  private static void parseJson(com.kwad.sdk.core.request.model.UserInfo userInfo, JSONObject json)
  {
    if (json == null) {
      return;
    }
    userInfo.userId = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(userInfo.userId)) {
      userInfo.userId = "";
    }
    userInfo.userName = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(userInfo.userName)) {
      userInfo.userName = "";
    }
    userInfo.thirdAge = json.optInt(StringDecoder.decrypt("", ""));
    userInfo.thirdGender = json.optInt(StringDecoder.decrypt("", ""));
    userInfo.thirdInterest = json.optString(StringDecoder.decrypt("", ""));
    if (JSONObject.NULL.toString().equals(userInfo.thirdInterest)) {
      userInfo.thirdInterest = "";
    }
  }
  
  /**
   * A userId that is null or "" is left out, and so is a thirdAge of 0. A UserInfo holding only
   * defaults therefore yields an empty object when json starts as null.
   */
  private static JSONObject toJson(com.kwad.sdk.core.request.model.UserInfo userInfo, JSONObject json)
  {
    if (json == null) {
      json = new JSONObject();
    }
    if ((userInfo.userId != null) && (!userInfo.userId.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), userInfo.userId);
    }
    if ((userInfo.userName != null) && (!userInfo.userName.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), userInfo.userName);
    }
    if (userInfo.thirdAge != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), userInfo.thirdAge);
    }
    if (userInfo.thirdGender != 0) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), userInfo.thirdGender);
    }
    if ((userInfo.thirdInterest != null) && (!userInfo.thirdInterest.equals(""))) {
      JsonUtils.putValue(json, StringDecoder.decrypt("", ""), userInfo.thirdInterest);
    }
    return json;
  }
}
