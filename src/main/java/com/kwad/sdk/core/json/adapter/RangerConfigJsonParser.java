/*
 * Maps a RangerConfig between JSON and the model, including a list of dependency strings and a
 * list of nested RangerConfig children. parseRangerConfig reads the scalar strings, then rebuilds
 * both lists from JSON arrays, creating a new RangerConfig for each child and letting it parse its
 * own element. buildRangerConfigJson writes the strings only when they are non-empty, but always
 * hands both lists to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.config.model.RangerConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RangerConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseRangerConfig((RangerConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildRangerConfigJson((RangerConfig) model, json);
    }

    private static void parseRangerConfig(RangerConfig config, JSONObject json) {
        // On a null object nothing is touched, including the two lists, which keep whatever they
        // held.
        if (json == null) {
            return;
        }
        config.name = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(config.name)) {
            config.name = "";
        }

        config.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(config.url)) {
            config.url = "";
        }

        config.md5 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(config.md5)) {
            config.md5 = "";
        }

        // The list is replaced before reading, even when the key is absent. After a non-null
        // parse, dependencies is therefore never null and old entries never carry over.
        config.dependencies = new ArrayList();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        int index;
        if (array != null) {
            // Each element is cast directly, so the array must hold strings; for example ["a","b"]
            // yields a two-item list in the same order.
            for (index = 0; index < array.length(); ++index) {
                config.dependencies.add((String) array.opt(index));
            }
        }

        config.fieldName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(config.fieldName)) {
            config.fieldName = "";
        }

        config.className = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(config.className)) {
            config.className = "";
        }

        // Same reset as for dependencies: an absent array leaves an empty, non-null list.
        config.subConfigs = new ArrayList();
        array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (index = 0; index < array.length(); ++index) {
                RangerConfig subConfig = new RangerConfig();
                // optJSONObject gives null for an element that is not an object, and that null is
                // what the child's parseJson receives.
                subConfig.parseJson(array.optJSONObject(index));
                config.subConfigs.add(subConfig);
            }
        }
    }

    private static JSONObject buildRangerConfigJson(RangerConfig config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (config.name != null && !config.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.name);
        }

        if (config.url != null && !config.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.url);
        }

        if (config.md5 != null && !config.md5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.md5);
        }

        // Unlike the strings, the list is written with no emptiness check, so an empty list is
        // passed on as well.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), config.dependencies);
        if (config.fieldName != null && !config.fieldName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.fieldName);
        }

        if (config.className != null && !config.className.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), config.className);
        }

        // Children go out the same way, unfiltered, after all scalar fields.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), config.subConfigs);
        return json;
    }
}
