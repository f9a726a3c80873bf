// Stand-in for the ad SDK's ListConfigItem: a list of strings, persisted as a JSON array.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListConfigItem extends ConfigItem<List<String>> {
    public ListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void applyJson(JSONObject json) {
        JSONArray array = json.optJSONArray(getKey());
        setValue(array == null ? getDefaultValue() : toList(array));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), new JSONArray(getValue()).toString());
    }

    @Override
    public void loadFrom(SharedPreferences prefs) {
        String stored = prefs.getString(getKey(), null);
        try {
            setValue(stored == null ? getDefaultValue() : toList(new JSONArray(stored)));
        } catch (JSONException e) {
            setValue(getDefaultValue());
        }
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
