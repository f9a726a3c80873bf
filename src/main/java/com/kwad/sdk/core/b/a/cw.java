/*
 * Converts between JSON and an a_2 model that holds a url and a packageName, in the same way as
 * cv. The public a and b methods cast the b_2 target to a_2. The private helper a fills both
 * fields from json, and the helper b writes them back into a JSON object.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.components.core.webview.a.a.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class cw implements d_2 {

    @Override
    public final void a(b_2 target, JSONObject json) {
        a((a_2) target, json);
    }

    @Override
    public final JSONObject b(b_2 target, JSONObject json) {
        return b((a_2) target, json);
    }

    // optString gives "null" for JSON null values; those are stored as empty strings
    private static void a(a_2 target, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both keys come from StringDecoder.decode, and a missing key reads as an empty string.
        target.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.url)) {
            target.url = "";
        }
        target.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.packageName)) {
            target.packageName = "";
        }
    }

    private static JSONObject b(a_2 target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is left out when it is null or empty, so a model with both fields empty gives
        // back json with no entries added.
        if (target.url != null && !target.url.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.url);
        }
        if (target.packageName != null && !target.packageName.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.packageName);
        }

        return json;
    }
}
