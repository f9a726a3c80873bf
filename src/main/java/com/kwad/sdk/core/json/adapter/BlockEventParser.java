/*
 * Serializes a BlockEvent.BlockStack to and from a JSONObject under keys produced by
 * StringDecoder.decode. Parsing fills the start and end times, repeat count, main-thread flag and
 * stack trace. Writing omits zero, false and empty values, except repeatCount, which is always
 * written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockEventParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((BlockEvent.BlockStack) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((BlockEvent.BlockStack) jsonModel, paramJSONObject);
	}

	private static void parseFields(BlockEvent.BlockStack blockStack, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		blockStack.startTime = jSONObject.optLong(StringDecoder.decode("", ""));
		// A missing repeat count falls back to an int parsed from a decoded string, not to 0.
		blockStack.repeatCount = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
		blockStack.isMainThread = jSONObject.optBoolean(StringDecoder.decode("", ""));
		blockStack.stackTrace = jSONObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(blockStack.stackTrace)) {
			blockStack.stackTrace = "";
		}
		blockStack.endTime = jSONObject.optLong(StringDecoder.decode("", ""));
	}

	private static JSONObject toJsonFields(BlockEvent.BlockStack blockStack, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (blockStack.startTime != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), blockStack.startTime);
		}
		// repeatCount is written unconditionally: parsing defaults it to a value that need not be
		// 0, so skipping a zero here could make it read back as that default instead.
		JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), blockStack.repeatCount);
		// Only true is written; optBoolean reads a missing key as false.
		if (blockStack.isMainThread) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), blockStack.isMainThread);
		}
		String str = blockStack.stackTrace;
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), blockStack.stackTrace);
		}
		if (blockStack.endTime != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), blockStack.endTime);
		}
		return jSONObject;
	}
}
