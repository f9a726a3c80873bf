/*
 * Converts AdStyleInfo.PlayDetailInfo to and from JSON: an integer type plus six nested sections,
 * each of which parses or serialises itself. readFields builds a fresh instance of each section
 * and lets it read its own sub-object. writeFields puts the type when it is non-zero and then puts
 * every section through JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlayDetailInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel diff, JSONObject json) {
        readFields((AdStyleInfo.PlayDetailInfo) diff, json);
    }

    @Override
    public final JSONObject toJson(JsonModel diff, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo) diff, json);
    }

    /**
     * Leaves the model untouched when json is null. Otherwise type becomes 0 when its key is
     * missing, and all six section fields are replaced by new objects, so none of them stays null.
     */
    private static void readFields(AdStyleInfo.PlayDetailInfo type, JSONObject json) {
        if (json == null) {
            return;
        }
        type.type = json.optInt(StringDecoder.decode("", ""));
        type.detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        type.detailWebCardInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        type.detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        type.detailTopToolBarInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        type.actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        type.actionBarInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        type.patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        type.patchAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        type.detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        type.detailCommonInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        type.drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        type.drawAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * Writes into the given json, or into a new object when it is null, and returns that object.
     * The six sections are put in the same order readFields creates them.
     */
    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo type, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A type of 0 is left out and reads back as 0 through optInt's default.
        if (type.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), type.type);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.detailWebCardInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.detailTopToolBarInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.actionBarInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.patchAdInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.detailCommonInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), type.drawAdInfo);
        return json;
    }
}
