// Stand-in for the ad SDK's ObjectConfigItem: a JSON object value, persisted as text. The SDK's own
// key of the no-argument items is not known here.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.response.base.BaseAdResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectConfigItem extends ConfigItem<JSONObject> {
    public ObjectConfigItem() {
        this("");
    }

    protected ObjectConfigItem(String key) {
        super(key, new JSONObject());
    }

    @Override
    public void applyJson(JSONObject json) {
        JSONObject value = json.optJSONObject(getKey());
        setValue(value == null ? getDefaultValue() : value);
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), getValue().toString());
    }

    @Override
    public void loadFrom(SharedPreferences prefs) {
        String stored = prefs.getString(getKey(), null);
        try {
            setValue(stored == null ? getDefaultValue() : new JSONObject(stored));
        } catch (JSONException e) {
            setValue(getDefaultValue());
        }
    }

    public static class StringPairConfig extends BaseAdResponse {
        public String firstValue;
        public String secondValue;
    }
}
