// Stand-in for the ad SDK's config item: a value under a key that registers itself with ConfigStore,
// takes its value from a config JSON and persists it in SharedPreferences.
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.config.ConfigStore;

import org.json.JSONObject;

public abstract class ConfigItem<T> {
    private final String key;
    private final T defaultValue;
    private T value;

    protected ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        ConfigStore.registerItem(this);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    protected T getDefaultValue() {
        return defaultValue;
    }

    protected void setValue(T value) {
        this.value = value;
    }

    public abstract void applyJson(JSONObject json);

    public abstract void writeTo(SharedPreferences.Editor editor);

    public abstract void loadFrom(SharedPreferences prefs);
}
