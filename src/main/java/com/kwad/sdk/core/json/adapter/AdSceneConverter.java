/*
 * Maps an AdSceneInfo to and from a JSONObject: parseFields reads a scene id string and an array
 * of nested items, and toJson writes them back onto a given or new object. The public
 * JsonConverter overrides only cast the model and hand off to the private static helpers, so
 * passing any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseAdResponse;
import com.kwad.sdk.scene.model.AdSceneInfo;
import com.kwad.sdk.scene.model.AdSceneItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSceneConverter implements JsonConverter {
    private static void parseFields(AdSceneInfo adSceneInfo, JSONObject jSONObject) {
        // A null source returns at once, leaving the model untouched, including any items list it
        // already holds.
        if (jSONObject == null) {
            return;
        }
        adSceneInfo.sceneId = jSONObject.optString(StringDecoder.decode("", ""));
        // org.json gives the text "null" for a JSON null value, so that text is reset to empty,
        // which toJson then skips.
        if (JSONObject.NULL.toString().equals(adSceneInfo.sceneId)) {
            adSceneInfo.sceneId = "";
        }
        // Every non-null parse replaces items with a fresh list, so a missing or non-array entry
        // yields an empty list rather than keeping earlier items.
        adSceneInfo.items = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                BaseAdResponse adSceneItem = new AdSceneItem();
                // Entries that are not objects reach AdSceneItem as null.
                adSceneItem.parseJson(optJSONArray.optJSONObject(i));
                ((List) adSceneInfo.items).add(adSceneItem);
            }
        }
    }

    private static JSONObject toJson(AdSceneInfo adSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adSceneInfo.sceneId != null && !adSceneInfo.sceneId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSceneInfo.sceneId);
        }
        // items is written without the emptiness check that sceneId gets.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adSceneInfo.items);
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((AdSceneInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdSceneInfo) jsonModel, jSONObject);
    }
}
