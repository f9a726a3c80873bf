/*
 * Converts AdMatrixInfo.SplashPlayCardTKInfo to and from JSON through its single timeout field,
 * with the JsonConverter methods casting the model and delegating to static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashPlayCardTKInfoParser implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonmodel, JSONObject json) {
        readSplashPlayCardTKInfo((AdMatrixInfo.SplashPlayCardTKInfo) jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
        return writeSplashPlayCardTKInfo((AdMatrixInfo.SplashPlayCardTKInfo) jsonmodel, json);
    }

    private static void readSplashPlayCardTKInfo(AdMatrixInfo.SplashPlayCardTKInfo splashplaycardtkinfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // When the key is missing or not numeric, the fallback comes from parsing a second decoded
        // string with new Integer, which runs on every call and would throw NumberFormatException
        // if that string were not an integer.
        splashplaycardtkinfo.tkTimeout = json.optInt(StringDecoder
                .decode("", ""), (new Integer(StringDecoder.decode("", ""))).intValue());
    }

    private static JSONObject writeSplashPlayCardTKInfo(AdMatrixInfo.SplashPlayCardTKInfo splashplaycardtkinfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters here, tkTimeout is written even when it is 0, so the key
        // appears in every output.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashplaycardtkinfo.tkTimeout);
        return json;
    }
}
