/*
 * Converts the WidgetAdInfo nested in PlayDetailInfo to and from a JSONObject. It holds an icon,
 * five download and open labels, and a type. parseJson and toJson cast the model and delegate to
 * readFields and writeFields. The icon and type follow the omit-when-empty rule. The labels are
 * read with decoded fallback texts and always written, so the text a reader saw, including a
 * fallback, is the one that is sent back.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WidgetAdInfoJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((PlayDetailInfo.WidgetAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((PlayDetailInfo.WidgetAdInfo) jsonModel, jSONObject);
    }

    private static void readFields(PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        // For a null object the labels keep their prior values and are not set to their fallbacks.
        if (jSONObject == null) {
            return;
        }
        // Only the icon gets the "null"-to-empty rewrite; the labels below do not.
        widgetAdInfo.widgetAdIcon = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(widgetAdInfo.widgetAdIcon)) {
            widgetAdInfo.widgetAdIcon = "";
        }
        // Labels fall back to default texts when absent
        widgetAdInfo.downloadStartLabel = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        // Each fallback applies only when the key is missing, so a present but empty label stays
        // empty rather than taking the default text.
        widgetAdInfo.downloadOngoingLabel = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.downloadResumeLabel = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.installAppLabel = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        widgetAdInfo.openAppLabel = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        // type is 0 when missing or non-numeric, and 0 is what writeFields omits.
        widgetAdInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the given object or a new one, returning whichever was used.
     */
    private static JSONObject writeFields(PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (widgetAdInfo.widgetAdIcon != null && !widgetAdInfo.widgetAdIcon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.widgetAdIcon);
        }
        // Labels are written with no empty check, so all five keys appear in the output, even
        // those filled from the fallback texts during parsing.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.openAppLabel);
        // As with the other adapters, a zero type is omitted, and parsing the result back yields 0
        // again.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), widgetAdInfo.type);
        }
        return jSONObject;
    }
}
