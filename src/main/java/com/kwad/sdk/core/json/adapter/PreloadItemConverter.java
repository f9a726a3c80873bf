/*
 * Maps a SplashPreloadManager.PreLoadItem to and from a JSONObject, covering two long times and
 * one string id. Both directions use matching keys from StringDecoder.decode. fromJson copies the
 * fields out of the object, and toJson writes back only the fields that hold a non-default value.
 * Because the omitted defaults are the same values the opt* readers return, a written item reads
 * back with the same field values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PreloadItemConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires the model to be a PreLoadItem; any other JsonModel throws
        // ClassCastException.
        fillPreloadItem((SplashPreloadManager.PreLoadItem) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toPreloadJson((SplashPreloadManager.PreLoadItem) jsonModel, json);
    }
    private static void fillPreloadItem(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong returns 0 for a missing key, which matches toPreloadJson leaving out zero times.
        preLoadItem.cacheTime = json.optLong(StringDecoder.decode("", ""));
        preLoadItem.expiredTime = json.optLong(StringDecoder.decode("", ""));
        preLoadItem.preloadId = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for JSON null values
        if (JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
        preLoadItem.preloadId = "";
        }
    }
    private static JSONObject toPreloadJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject json) {
        if (json == null) {
            // A caller's object is filled in place and returned; only a null argument gets a new
            // object.
            json = new JSONObject();
        }
        if (preLoadItem.cacheTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), preLoadItem.cacheTime);
        }
        if (preLoadItem.expiredTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), preLoadItem.expiredTime);
        }
        // A null preloadId is dropped like an empty one, so it reads back as the empty string that
        // optString returns for a missing key.
        if (preLoadItem.preloadId != null && !preLoadItem.preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), preLoadItem.preloadId);
        }
        return json;
    }
}
