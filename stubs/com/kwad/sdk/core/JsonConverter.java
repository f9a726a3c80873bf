// Stand-in for the ad SDK's JsonConverter. Each converter overrides one read and one write name;
// every default hands on to the next name, so parseJson and toJson reach the one it overrides.
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonConverter {
    default void parseJson(JsonModel model, JSONObject json) {
        fromJson(model, json);
    }

    default void fromJson(JsonModel model, JSONObject json) {
        parseFields(model, json);
    }

    default void parseFields(JsonModel model, JSONObject json) {
        parseFromJson(model, json);
    }

    default void parseFromJson(JsonModel model, JSONObject json) {
        readJson(model, json);
    }

    default void readJson(JsonModel model, JSONObject json) {
        applyJson(model, json);
    }

    default void applyJson(JsonModel model, JSONObject json) {
        read(model, json);
    }

    default void read(JsonModel model, JSONObject json) {
        readFromJson(model, json);
    }

    default void readFromJson(JsonModel model, JSONObject json) {
    }

    default JSONObject toJson(JsonModel model, JSONObject json) {
        return writeJson(model, json);
    }

    default JSONObject writeJson(JsonModel model, JSONObject json) {
        return toJsonFields(model, json);
    }

    default JSONObject toJsonFields(JsonModel model, JSONObject json) {
        return writeFields(model, json);
    }

    default JSONObject writeFields(JsonModel model, JSONObject json) {
        return buildJson(model, json);
    }

    default JSONObject buildJson(JsonModel model, JSONObject json) {
        return write(model, json);
    }

    default JSONObject write(JsonModel model, JSONObject json) {
        return writeToJson(model, json);
    }

    default JSONObject writeToJson(JsonModel model, JSONObject json) {
        return json;
    }
}
