/*
 * Converts the four int stream attributes of a StreamInfoModel to and from a JSONObject. Reading
 * assigns every field and gives 0 for missing or non-numeric keys. Writing skips fields equal to
 * 0, so both directions treat zero as the absent value. toJson fills the object passed in, or a
 * new one when given null, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.request.model.stream.StreamInfoModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StreamInfoJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        // Casting to StreamInfoModel throws ClassCastException for any other JsonModel type.
        readFields((StreamInfoModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((StreamInfoModel) jsonModel, json);
    }

    private static void readFields(StreamInfoModel streamInfoModel, JSONObject json) {
        if (json == null) {
            // Null input leaves the model as it was, so values from an earlier parse stay in
            // place.
            return;
        }
        streamInfoModel.streamType = json.optInt(StringDecoder.decode("", ""));
        streamInfoModel.streamSource = json.optInt(StringDecoder.decode("", ""));
        streamInfoModel.streamFlag = json.optInt(StringDecoder.decode("", ""));
        streamInfoModel.streamLevel = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(StreamInfoModel streamInfoModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // With all four fields at 0, the returned object gains no keys.
        if (streamInfoModel.streamType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), streamInfoModel.streamType);
        }
        if (streamInfoModel.streamSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), streamInfoModel.streamSource);
        }
        if (streamInfoModel.streamFlag != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), streamInfoModel.streamFlag);
        }
        if (streamInfoModel.streamLevel != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), streamInfoModel.streamLevel);
        }
        return json;
    }
}
