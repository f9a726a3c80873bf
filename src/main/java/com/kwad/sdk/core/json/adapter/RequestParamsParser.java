/*
 * Converts a RequestParams model, two strings and two integers, to and from a JSON object through
 * private static helpers reached after a cast. Reading replaces the text null in a string field
 * with an empty string. Writing omits null or empty strings and zero integers, which read back as
 * those same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RequestParamsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseRequestParams((RequestParams) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toRequestParamsJson((RequestParams) model, jsonObject);
    }

    private static void parseRequestParams(RequestParams requestParams, JSONObject jsonObject) {
        // A null source leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }
        requestParams.firstText = jsonObject.optString(StringDecoder.decode("", ""));
        // Without this reset, the text null would stay in the model and be written out again by
        // toRequestParamsJson, since it is neither null nor empty.
        if (JSONObject.NULL.toString().equals(requestParams.firstText)) {
            requestParams.firstText = "";
        }
        requestParams.secondText = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(requestParams.secondText)) {
            requestParams.secondText = "";
        }
        requestParams.firstNumber = jsonObject.optInt(StringDecoder.decode("", ""));
        requestParams.secondNumber = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toRequestParamsJson(RequestParams requestParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String firstText = requestParams.firstText;
        if (firstText != null && !firstText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), requestParams.firstText);
        }
        String secondText = requestParams.secondText;
        if (secondText != null && !secondText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), requestParams.secondText);
        }
        int firstNumber = requestParams.firstNumber;
        // For example, a firstNumber of 5 is written under its key, while 0 is left out and optInt
        // supplies 0 when reading.
        if (firstNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), firstNumber);
        }
        int secondNumber = requestParams.secondNumber;
        if (secondNumber != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), secondNumber);
        }
        return jsonObject;
    }
}
