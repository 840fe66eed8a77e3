// A small stand-in for the Face++ SDK, written from this app's calls.
package com.facepp.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostParameters {
	byte[] img;
	final Map<String, String> params = new LinkedHashMap<String, String>();

	public PostParameters setImg(byte[] img) {
		this.img = img;
		return this;
	}

	public PostParameters setFaceId(String faceId) {
		params.put("face_id", faceId);
		return this;
	}

	public PostParameters setType(String type) {
		params.put("type", type);
		return this;
	}
}
