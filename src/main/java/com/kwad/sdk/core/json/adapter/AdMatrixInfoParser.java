/*
 * Converts an ad matrix model made of two nested objects and a list of tags. fromJson creates each
 * nested object and the list anew and delegates the parsing to them. toJson writes the nested
 * objects through JsonUtils.putModel and the tag list through JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo adMatrixInfo = (AdMatrixInfo) jsonModel;
        if (json != null) {
            // New instances replace the old ones before parsing, so values from an earlier parse
            // never survive, even when the key is missing.
            adMatrixInfo.styles = new AdMatrixInfo.Styles();
            adMatrixInfo.styles.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            adMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
            adMatrixInfo.adDataV2.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            adMatrixInfo.tag = new ArrayList();
            // Each array entry becomes one MatrixTag, in array order, and the list is empty when
            // the array is absent.
            JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AdMatrixInfo.MatrixTag matrixTag = new AdMatrixInfo.MatrixTag();
                    matrixTag.parseJson(array.optJSONObject(i));
                    adMatrixInfo.tag.add(matrixTag);
                }
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo adMatrixInfo = (AdMatrixInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adMatrixInfo.styles);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adMatrixInfo.adDataV2);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adMatrixInfo.tag);
        return json;
    }
}
