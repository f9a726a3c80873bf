/*
 * Reads and writes BlockInfo2 block details (a name, error text and two flags) through the
 * JsonConverter interface, with the public overrides casting and delegating to static helpers.
 * Parsing replaces all four fields, so an absent key gives "" or false. Writing omits empty
 * strings and false flags, which parsing turns back into the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockInfoJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((BlockInfo2) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((BlockInfo2) model, json);
    }

    private static void parseFields(BlockInfo2 blockInfo2, JSONObject json) {
        if (json == null) {
            return;
        }
        blockInfo2.blockName = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(blockInfo2.blockName)) {
            blockInfo2.blockName = "";
        }
        blockInfo2.errorMsg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(blockInfo2.errorMsg)) {
            blockInfo2.errorMsg = "";
        }
        // optBoolean also accepts the strings "true" and "false" in any letter case. Any other
        // value, or a missing key, gives false.
        blockInfo2.isAnr = json.optBoolean(StringDecoder.decode("", ""));
        blockInfo2.isFromBackground = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Adds into the caller's object when one is given and returns that same instance; otherwise it
     * creates and returns a new one.
     */
    private static JSONObject writeFields(BlockInfo2 blockInfo2, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(blockInfo2.blockName == null || blockInfo2.blockName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockInfo2.blockName);
        }
        if (!(blockInfo2.errorMsg == null || blockInfo2.errorMsg.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockInfo2.errorMsg);
        }
        // Only true is written, and a missing key reads back as false, so writing and parsing
        // agree.
        if (blockInfo2.isAnr) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockInfo2.isAnr);
        }
        if (blockInfo2.isFromBackground) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockInfo2.isFromBackground);
        }
        return json;
    }
}
