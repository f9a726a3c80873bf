// Stand-in for the ad SDK's DoubleConfigItem: a double value, persisted as text.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void applyJson(JSONObject json) {
        setValue(json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), String.valueOf(getValue()));
    }

    @Override
    public void loadFrom(SharedPreferences prefs) {
        setValue(Double.parseDouble(prefs.getString(getKey(), String.valueOf(getDefaultValue()))));
    }
}
