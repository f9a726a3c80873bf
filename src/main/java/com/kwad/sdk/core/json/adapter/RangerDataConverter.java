/*
 * Maps a RangerData to and from a JSONObject: two long times, a double ratio, and three lists. The
 * lists hold URL strings, Response objects and RangerConfig objects, and the last two are parsed
 * element by element through their own parseJson. fromJson rebuilds every list from scratch.
 * toJson omits zero scalars while passing each list to JsonUtils.putValue without a size or null
 * check.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.RangerData;
import com.kwad.sdk.ranger.config.RangerConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RangerDataConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        fillRangerData((RangerData) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toRangerDataJson((RangerData) jsonModel, json);
    }
    private static void fillRangerData(RangerData rangerData, JSONObject json) {
        if (json == null) {
            return;
        }
        rangerData.timestamp = json.optLong(StringDecoder.decode("", ""));
        // Each list is re-created before its array is read, so a missing array yields an empty
        // list and nothing from a prior fill survives.
        rangerData.urls = new ArrayList<>();
        JSONArray urlArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (urlArray != null) {
            for (int i = 0; i < urlArray.length(); i++) {
                // opt returns the element unconverted, so each URL entry must already be a JSON
                // string for the cast to succeed.
                rangerData.urls.add((String) urlArray.opt(i));
            }
        }
        rangerData.responses = new ArrayList<>();
        JSONArray responseArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (responseArray != null) {
            for (int i = 0; i < responseArray.length(); i++) {
                RangerData.Response response = new RangerData.Response();
                response.parseJson(responseArray.optJSONObject(i));
                rangerData.responses.add(response);
            }
        }
        rangerData.expireTime = json.optLong(StringDecoder.decode("", ""));
        // optDouble returns NaN rather than 0 when the key is missing, unlike the optLong reads
        // around it.
        rangerData.ratio = json.optDouble(StringDecoder.decode("", ""));
        rangerData.configs = new ArrayList<>();
        JSONArray configArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (configArray != null) {
            for (int i = 0; i < configArray.length(); i++) {
                RangerConfig config = new RangerConfig();
                config.parseJson(configArray.optJSONObject(i));
                rangerData.configs.add(config);
            }
        }
    }
    private static JSONObject toRangerDataJson(RangerData rangerData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (rangerData.timestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.timestamp);
        }
        // The lists are written with no check here, so their keys are passed to putValue even when
        // a list is empty.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.urls);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.responses);
        if (rangerData.expireTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.expireTime);
        }
        // Only an exact 0.0 is skipped; for example a ratio of 0.25 is written and reads back as
        // 0.25 through optDouble.
        if (rangerData.ratio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.ratio);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), rangerData.configs);
        return json;
    }
}
