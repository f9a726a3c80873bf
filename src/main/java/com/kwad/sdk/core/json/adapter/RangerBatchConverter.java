/*
 * Maps a RangerBatch to and from a JSONObject: an int total plus a list of RangerPair entries,
 * each of which parses its own array element through parseJson. Writing leaves out a zero total
 * but hands the pairs list to JsonUtils.putValue without any check.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.batch.data.RangerBatch;
import com.kwad.sdk.ranger.batch.data.RangerPair;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RangerBatchConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        fillRangerBatch((RangerBatch) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toRangerBatchJson((RangerBatch) jsonModel, json);
    }

    private static void fillRangerBatch(RangerBatch batch, JSONObject json) {
        if (json == null) {
            return;
        }
        batch.total = json.optInt(StringDecoder.decode("", ""));
        // The list is replaced before the array is read, so earlier contents are discarded and a
        // missing array leaves an empty list rather than null.
        batch.pairs = new ArrayList<>();
        JSONArray pairArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (pairArray != null) {
            for (int i = 0; i < pairArray.length(); i++) {
                RangerPair pair = new RangerPair();
                // optJSONObject gives null for an entry that is not an object, and that null is
                // passed to parseJson as is.
                pair.parseJson(pairArray.optJSONObject(i));
                batch.pairs.add(pair);
            }
        }
    }
    private static JSONObject toRangerBatchJson(RangerBatch batch, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A total of 0 is skipped because optInt yields 0 for the missing key, so it still reads
        // back as 0.
        if (batch.total != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), batch.total);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), batch.pairs);
        return json;
    }
}
