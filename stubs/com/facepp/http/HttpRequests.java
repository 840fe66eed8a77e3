// A small stand-in for the Face++ SDK, written from this app's calls.
package com.facepp.http;

import com.facepp.error.FaceppParseException;
import com.facepp.result.FaceppResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Posts requests as multipart/form-data to the server named by the system property "facepp.server". */
public class HttpRequests {
	private final String apiKey;
	private final String apiSecret;
	private int timeout = 30000;

	public HttpRequests(String apiKey, String apiSecret) {
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
	}

	public void setHttpTimeOut(int timeout) {
		this.timeout = timeout;
	}

	public FaceppResult detectionDetect(PostParameters params) throws FaceppParseException {
		return request("detection", "detect", params);
	}

	public FaceppResult request(String control, String action, PostParameters params) throws FaceppParseException {
		// Requests go to this address, by default a local port, rather than to the Face++ API
		// host; FaceppServer.main listens on 3080 by default.
		String server = System.getProperty("facepp.server", "http://localhost:3080");
		String boundary = "----facepp" + System.nanoTime();
		HttpURLConnection conn = null;
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			part(body, boundary, "api_key", null, bytes(apiKey));
			part(body, boundary, "api_secret", null, bytes(apiSecret));
			for (Map.Entry<String, String> e : params.params.entrySet()) {
				part(body, boundary, e.getKey(), null, bytes(e.getValue()));
			}
			if (params.img != null) {
				part(body, boundary, "img", "img.jpg", params.img);
			}
			body.write(bytes("--" + boundary + "--\r\n"));

			conn = (HttpURLConnection) new URL(server + "/" + control + "/" + action).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setFixedLengthStreamingMode(body.size());
			OutputStream out = conn.getOutputStream();
			body.writeTo(out);
			out.close();

			int status = conn.getResponseCode();
			if (status >= 400) {
				throw new FaceppParseException("HTTP " + status + ": " + read(conn.getErrorStream()));
			}
			return new FaceppResult(read(conn.getInputStream()));
		} catch (IOException e) {
			throw new FaceppParseException(e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void part(ByteArrayOutputStream out, String boundary, String name, String file, byte[] data)
			throws IOException {
		String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (file != null ? "; filename=\"" + file + "\"\r\nContent-Type: application/octet-stream" : "")
				+ "\r\n\r\n";
		out.write(bytes(head));
		out.write(data);
		out.write(bytes("\r\n"));
	}

	private static byte[] bytes(String s) throws IOException {
		return (s == null ? "" : s).getBytes("UTF-8");
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
