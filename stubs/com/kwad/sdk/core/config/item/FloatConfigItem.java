// Stand-in for the ad SDK's FloatConfigItem: a float value.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void applyJson(JSONObject json) {
        setValue((float) json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putFloat(getKey(), getValue());
    }

    @Override
    public void loadFrom(SharedPreferences prefs) {
        setValue(prefs.getFloat(getKey(), getDefaultValue()));
    }
}
