/*
 * Reads and writes the two int fields of an AdGuideConfig in a JSONObject, keyed by
 * StringDecoder.decode results. Parsing overwrites both fields from optInt, and writing puts each
 * one only when it is nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.guide.base.model.config.AdGuideConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdGuideConfigParser implements JsonConverter {
    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdGuideConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
        return toJsonFields((AdGuideConfig) jsonModel, paramJSONObject);
    }

    private static void parseFields(AdGuideConfig guideConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null source leaves guideType and guideStyle as they were.
            return;
        }
        guideConfig.guideType = jSONObject.optInt(StringDecoder.decode("", ""));
        guideConfig.guideStyle = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJsonFields(AdGuideConfig guideConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero value is left out; since optInt returns 0 for a missing key, guideType 0 still
        // parses back as 0.
        if (guideConfig.guideType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), guideConfig.guideType);
        }
        if (guideConfig.guideStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), guideConfig.guideStyle);
        }
        return jSONObject;
    }
}
