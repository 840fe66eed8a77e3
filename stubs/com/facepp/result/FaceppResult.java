// A small stand-in for the Face++ SDK, written from this app's calls.
package com.facepp.result;

import com.facepp.error.FaceppParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** One JSON value of a Face++ answer. */
public class FaceppResult {
	public enum JsonType {
		JSON, ARRAY
	}

	private final Object value;

	/** Parses a whole answer, which must be a JSON object or array. */
	public FaceppResult(String json) throws FaceppParseException {
		this(parse(json));
	}

	private FaceppResult(Object value) {
		this.value = value;
	}

	private static Object parse(String json) throws FaceppParseException {
		try {
			Object v = new JSONTokener(json).nextValue();
			if (v instanceof JSONObject || v instanceof JSONArray) {
				return v;
			}
		} catch (JSONException e) {
			// reported below
		}
		throw new FaceppParseException("not a JSON answer: " + json);
	}

	public FaceppResult get(String key) throws FaceppParseException {
		if (!(value instanceof JSONObject) || !((JSONObject) value).has(key)) {
			throw new FaceppParseException("no key " + key);
		}
		return new FaceppResult(((JSONObject) value).opt(key));
	}

	public FaceppResult get(int index) throws FaceppParseException {
		if (!(value instanceof JSONArray) || index < 0 || index >= ((JSONArray) value).length()) {
			throw new FaceppParseException("no index " + index);
		}
		return new FaceppResult(((JSONArray) value).opt(index));
	}

	public FaceppResult get(String key, JsonType type) throws FaceppParseException {
		FaceppResult r = get(key);
		if (!(type == JsonType.JSON ? r.value instanceof JSONObject : r.value instanceof JSONArray)) {
			throw new FaceppParseException(key + " is not " + type);
		}
		return r;
	}

	public int getCount() throws FaceppParseException {
		if (!(value instanceof JSONArray)) {
			throw new FaceppParseException("not an array");
		}
		return ((JSONArray) value).length();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
