/*
 * Converts AdGlobalConfigInfo to and from JSON: one int page type plus two nested models, each
 * parsed by its own parseJson on read and nested through JsonUtils.putModel on write. The public
 * methods cast the model and delegate to the private pair.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdGlobalConfigJson
  implements JsonConverter
{
  private static void readGlobalFields(AdGlobalConfigInfo info, JSONObject json)
  {
    if (json == null) {
      return;
    }
    info.neoPageType = json.optInt(StringDecoder.decode("", ""));
    // Both nested models are replaced with new instances on every non-null read, even when the
    // matching sub-object is absent and optJSONObject returns null.
    info.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
    info.neoScanAggregationSceneInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    info.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
    info.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
  }
  
  private static JSONObject writeGlobalFields(AdGlobalConfigInfo info, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Only a non-zero page type is written, and an absent key reads back as 0 through optInt.
    if (info.neoPageType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode("", ""), info.neoPageType);
    }
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.neoScanAggregationSceneInfo);
    JsonUtils.putModel(result, StringDecoder.decode("", ""), info.adVideoPreCacheConfig);
    return result;
  }
  
  @Override
  public final void readJson(JsonModel model, JSONObject json)
  {
    readGlobalFields((AdGlobalConfigInfo)model, json);
  }
  
  @Override
  public final JSONObject writeJson(JsonModel model, JSONObject json)
  {
    return writeGlobalFields((AdGlobalConfigInfo)model, json);
  }
}
