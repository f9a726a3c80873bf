/*
 * Moves a ThreadConfig's core pool size, maximum pool size and interval between the model and a
 * JSONObject, keyed by StringDecoder.decode results. Reading takes optInt and optLong values, and
 * writing skips any that are 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.threads.ThreadConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ThreadConfigParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((ThreadConfig) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((ThreadConfig) jsonModel, paramJSONObject);
	}

	private static void parseFields(ThreadConfig threadConfig, JSONObject jSONObject) {
		if (jSONObject == null) {
			// With a null source the existing pool settings stay in place.
			return;
		}
		threadConfig.corePoolSize = jSONObject.optInt(StringDecoder.decode("", ""));
		threadConfig.maxPoolSize = jSONObject.optInt(StringDecoder.decode("", ""));
		threadConfig.interval = jSONObject.optLong(StringDecoder.decode("", ""));
	}

	private static JSONObject toJsonFields(ThreadConfig threadConfig, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Omitting zeros loses nothing here: for example, corePoolSize 0 writes nothing, and
		// optInt on the missing key returns 0 on the next parse.
		if (threadConfig.corePoolSize != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), threadConfig.corePoolSize);
		}
		if (threadConfig.maxPoolSize != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), threadConfig.maxPoolSize);
		}
		if (threadConfig.interval != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), threadConfig.interval);
		}
		return jSONObject;
	}
}
