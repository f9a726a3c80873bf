/*
 * Maps AdInfo.AdShowVideoH5Info, which holds one int and three flags, to and from JSON. The
 * JsonConverter overrides cast the model and hand it to the private static parse and write
 * helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdShowVideoH5InfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdShowVideoH5Info) jsonModel, json);
    }

    private static void parseJson(AdInfo.AdShowVideoH5Info info, JSONObject json) {
        // A null object returns early and leaves every field as it was instead of resetting it.
        if (json == null) {
            return;
        }
        // A missing key reads as 0 here and as false in the flag reads below, and these are
        // exactly the values that toJson leaves out.
        info.showPageType = json.optInt(StringDecoder.decode("", ""));
        info.videoAutoLoopAtH5 = json.optBoolean(StringDecoder.decode("", ""));
        info.videoMutedAtH5 = json.optBoolean(StringDecoder.decode("", ""));
        info.videoClickAtH5 = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdInfo.AdShowVideoH5Info info, JSONObject json) {
        // Writing into the passed object lets a caller merge these keys into an existing JSON
        // object; passing null starts an empty one.
        if (json == null) {
            json = new JSONObject();
        }
        if (info.showPageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.showPageType);
        }
        // Only true flags are written. A model with all defaults therefore adds nothing, leaving a
        // new object empty or a passed one unchanged.
        if (info.videoAutoLoopAtH5) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.videoAutoLoopAtH5);
        }
        if (info.videoMutedAtH5) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.videoMutedAtH5);
        }
        if (info.videoClickAtH5) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.videoClickAtH5);
        }
        return json;
    }
}
