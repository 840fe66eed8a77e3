/*
 * Requests 83-point facial landmarks for an already detected face id from the Face++ landmark
 * endpoint, on a new background thread. Keys are chosen as in FaceppDetect: the stored index from
 * Key.getId, reset to 0 outside 0..9. Both the result and a FaceppParseException are reported
 * through the callback on the worker thread. An empty id starts no request.
 */
package com.telbedor.goldenratio.faceplusplus;

import android.content.Context;
import android.util.Log;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;

public class FaceppLandMark {
	DetectCallback callback;
	Context context;
	private String key_api = "YOUR_FACEPP_API_KEY";
	private String secret_api = "YOUR_FACEPP_API_SECRET";
	public FaceppLandMark (Context c){
		callback = null;
		this.context = c;
		Key key = new Key();
		int id= Key.getId(context);
		Log.d("FaceppLandMark","id="+id);
		if(id > 9 || id < 0){
			id =0;
		}
		key_api = key.getApi_key(id);
		secret_api = key.getSecrect_key(id);
	}

	public interface DetectCallback {
		public void detectResult(FaceppResult rst);
		/**
		 * Called for any FaceppParseException, not only for timeouts.
		 */
		public void detectTimeout();
	}

	public void setDetectCallback(DetectCallback callback) {
		this.callback = callback;
	}

	public void detect(final String Faceid) {

		if(!"".equals(Faceid)){
			new Thread(new Runnable() {

				@Override
				public void run() {
					HttpRequests httpRequests = new HttpRequests(key_api,secret_api);
					httpRequests.setHttpTimeOut(30000);
					try {
						FaceppResult result = httpRequests.request("detection", "landmark",
								new PostParameters().setFaceId(Faceid).setType("83p"));
						Log.d("FaceppLandMark=", result.toString());
						if (callback != null) {
							callback.detectResult(result);
						}
					} catch (FaceppParseException e) {
						e.printStackTrace();
						Log.d("FaceppLandMark=", "FaceppParseException");
						if (callback != null) {
							callback.detectTimeout();
						}
					}

				}
			}).start();

		}
	}
}
