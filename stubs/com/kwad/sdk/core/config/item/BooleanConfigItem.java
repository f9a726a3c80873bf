// Stand-in for the ad SDK's BooleanConfigItem: a boolean value.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void applyJson(JSONObject json) {
        setValue(json.optBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putBoolean(getKey(), getValue());
    }

    @Override
    public void loadFrom(SharedPreferences prefs) {
        setValue(prefs.getBoolean(getKey(), getDefaultValue()));
    }
}
