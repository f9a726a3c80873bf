/*
 * Maps the single int state of a WebViewState to and from a JSONObject under a key from
 * StringDecoder.decode. Parsing reads it with optInt, and writing adds it only when it is nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateParser2 implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((WebViewState) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((WebViewState) jsonModel, paramJSONObject);
	}

	private static void parseFields(WebViewState webViewState, JSONObject jSONObject) {
		if (jSONObject == null) {
			// A null source keeps the current state.
			return;
		}
		webViewState.state = jSONObject.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJsonFields(WebViewState webViewState, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// State 0 is not written, and a missing key parses back as 0.
		if (webViewState.state != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewState.state);
		}
		return jSONObject;
	}
}
