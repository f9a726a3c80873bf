/*
 * Converts a PackageInfoHandler.PackageInfo2 to and from a JSONObject carrying only its
 * packageName. The public JsonConverter methods cast the model and pass it to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.PackageInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PackageInfoParser implements JsonConverter {
    /**
     * A null json returns at once. A missing key yields an empty string from optString, and null
     * text is normalised to an empty string below.
     */
    private static void fromJson(PackageInfoHandler.PackageInfo2 packageInfo2, JSONObject json) {
        if (json == null) {
            return;
        }
        packageInfo2.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(packageInfo2.packageName)) {
            packageInfo2.packageName = "";
        }
    }

    /**
     * A caller-supplied json is filled in place and returned. Only a null argument creates a new
     * object.
     */
    private static JSONObject toJson(PackageInfoHandler.PackageInfo2 packageInfo2, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty or null packageName adds nothing, so the result may have no keys at all.
        if (packageInfo2.packageName != null && !packageInfo2.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), packageInfo2.packageName);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // The cast fails with ClassCastException for other model types.
        fromJson((PackageInfoHandler.PackageInfo2) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((PackageInfoHandler.PackageInfo2) model, json);
    }
}
