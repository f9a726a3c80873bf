/*
 * Converts between a JSON object and the fields of a request model of type b, in both directions,
 * to implement d_2. The public a and b methods cast the generic b_2 target to b and hand it to
 * private static helpers. The helper a copies values out of the JSON into the target's fields, and
 * the helper b writes those fields into a JSON object and returns it. Every key comes from a
 * StringDecoder.decode call. Writing leaves out empty strings and zero numbers, and reading turns
 * a missing key back into an empty string or 0.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.request.model.b;
import com.kwad.sdk.utils.t;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class cv implements d_2 {
    @Override
    public final void a(b_2 target, JSONObject json) {
        // The cast throws ClassCastException if target is not a b model, and the same holds for
        // the cast in b below.
        a((b) target, json);
    }

    @Override
    public final JSONObject b(b_2 target, JSONObject json) {
        return b((b) target, json);
    }

    // optString gives "null" for JSON null values; those are stored as empty strings
    private static void a(b target, JSONObject json) {
        // A null json leaves every field of target untouched rather than resetting it to defaults.
        if (json == null) {
            return;
        }
        // Fields are read in a fixed order, each under a key from StringDecoder.decode. A missing
        // key makes optString return an empty string, so none of the string fields this method
        // sets ends up null.
        target.aqp = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.aqp)) {
            target.aqp = "";
        }
        target.axn = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axn)) {
            target.axn = "";
        }
        target.axo = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axo)) {
            target.axo = "";
        }
        target.axp = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axp)) {
            target.axp = "";
        }
        target.aqq = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.aqq)) {
            target.aqq = "";
        }
        target.axq = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axq)) {
            target.axq = "";
        }
        target.axr = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axr)) {
            target.axr = "";
        }
        target.Re = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.Re)) {
            target.Re = "";
        }
        // optInt yields 0 when the key is absent or its value cannot be turned into a number, so 0
        // stands for "not set". This matches the writer, which drops zero values.
        target.Wa = json.optInt(StringDecoder.decode("", ""));
        target.Wc = json.optInt(StringDecoder.decode("", ""));
        target.axs = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axs)) {
            target.axs = "";
        }
        target.Wd = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.Wd)) {
            target.Wd = "";
        }
        target.Wf = json.optInt(StringDecoder.decode("", ""));
        target.Wg = json.optInt(StringDecoder.decode("", ""));
        target.axt = json.optInt(StringDecoder.decode("", ""));
        target.axu = json.optInt(StringDecoder.decode("", ""));
        target.axv = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axv)) {
            target.axv = "";
        }
        target.axw = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axw)) {
            target.axw = "";
        }
        target.axx = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axx)) {
            target.axx = "";
        }
        target.axy = json.optInt(StringDecoder.decode("", ""));
        target.axz = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axz)) {
            target.axz = "";
        }
        target.VZ = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.VZ)) {
            target.VZ = "";
        }
        target.axA = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axA)) {
            target.axA = "";
        }
        target.axB = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axB)) {
            target.axB = "";
        }
        // axC is the only array field and gets no empty-string substitution. A missing key or a
        // value that is not an array leaves it null.
        target.axC = json.optJSONArray(StringDecoder.decode("", ""));

        target.axD = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axD)) {
            target.axD = "";
        }
        target.axE = json.optInt(StringDecoder.decode("", ""));
        target.axF = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axF)) {
            target.axF = "";
        }
        target.axG = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axG)) {
            target.axG = "";
        }
        target.axH = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axH)) {
            target.axH = "";
        }
        // axI is the only long field. optLong keeps values beyond int range, such as 3000000000,
        // which optInt would not; a missing key gives 0L.
        target.axI = json.optLong(StringDecoder.decode("", ""));
        target.axJ = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axJ)) {
            target.axJ = "";
        }

        target.axK = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(target.axK)) {
            target.axK = "";
        }
    }

    /**
     * Writes the fields in the same order the reader uses. When json is not null, the passed
     * object itself is filled and returned, so the new entries are added to whatever it already
     * holds.
     */
    private static JSONObject b(b target, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A string is written only when it is non-null and non-empty. For example, aqp = "" adds
        // nothing, while aqp = "x" adds one entry.
        if (target.aqp != null && !target.aqp.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.aqp);
        }
        if (target.axn != null && !target.axn.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axn);
        }
        if (target.axo != null && !target.axo.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axo);
        }
        if (target.axp != null && !target.axp.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axp);
        }
        if (target.aqq != null && !target.aqq.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.aqq);
        }
        if (target.axq != null && !target.axq.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axq);
        }
        if (target.axr != null && !target.axr.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axr);
        }
        if (target.Re != null && !target.Re.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.Re);
        }
        // Numbers are written only when non-zero. A real value of 0 is therefore left out like an
        // unset one, and on reading it comes back as 0 through optInt.
        if (target.Wa != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.Wa);
        }
        if (target.Wc != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.Wc);
        }
        if (target.axs != null && !target.axs.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axs);
        }
        if (target.Wd != null && !target.Wd.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.Wd);
        }
        if (target.Wf != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.Wf);
        }
        if (target.Wg != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.Wg);
        }
        if (target.axt != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.axt);
        }
        if (target.axu != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.axu);
        }
        if (target.axv != null && !target.axv.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axv);
        }
        if (target.axw != null && !target.axw.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axw);
        }
        if (target.axx != null && !target.axx.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axx);
        }
        if (target.axy != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.axy);
        }
        if (target.axz != null && !target.axz.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axz);
        }
        if (target.VZ != null && !target.VZ.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.VZ);
        }
        if (target.axA != null && !target.axA.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axA);
        }
        if (target.axB != null && !target.axB.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axB);
        }
        // axC is the one field written with no check, so it reaches t.putValue even when it is
        // null or empty. How such a value is stored is up to t.putValue.
        t.putValue(json, StringDecoder.decode("", ""), target.axC);
        if (target.axD != null && !target.axD.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axD);
        }
        if (target.axE != 0) {
            t.putValue(json, StringDecoder.decode("", ""), target.axE);
        }
        if (target.axF != null && !target.axF.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axF);
        }
        if (target.axG != null && !target.axG.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axG);
        }
        if (target.axH != null && !target.axH.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axH);
        }
        // axI is compared with 0L because it is a long. A zero value is left out, just like the
        // int fields.
        if (target.axI != 0L) {
            t.putValue(json, StringDecoder.decode("", ""), target.axI);
        }
        if (target.axJ != null && !target.axJ.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axJ);
        }
        if (target.axK != null && !target.axK.equals("")) {
            t.putValue(json, StringDecoder.decode("", ""), target.axK);
        }

        return json;
    }
}
