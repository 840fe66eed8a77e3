/*
 * Runs Face++ face detection on a bitmap in a new background thread and passes the parsed result
 * to a registered callback. The constructor loads one key pair using the stored index from
 * Key.getId, and falls back to index 0 when that index is outside 0..9. detect shrinks the image,
 * JPEG-encodes it at quality 100 and posts the bytes. A FaceppParseException goes to detectTimeOut
 * instead, and a null bitmap starts nothing. Callbacks run on the worker thread, not the UI
 * thread.
 */
package com.telbedor.goldenratio.faceplusplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;

import java.io.ByteArrayOutputStream;

public class FaceppDetect {
	DetectCallback callback = null;

	public void setDetectCallback(DetectCallback callback) {
		this.callback = callback;
	}
	
	public interface DetectCallback {
		public void detectResult(FaceppResult rst);

		public void detectTimeOut();
	}
	
	Context context;
	private String key_api = "YOUR_FACEPP_API_KEY";
	private String secret_api = "YOUR_FACEPP_API_SECRET";
	public FaceppDetect(Context c){
		this.context = c;
		Key key = new Key();
		int id= Key.getId(context);
		
		Log.d("FaceppDetect","id="+id);
		if(id > 9 || id < 0){
			id =0;
		}
		key_api = key.getApi_key(id);
		secret_api = key.getSecrect_key(id);
	}

	public void detect(final Bitmap img) {

		if(img!= null){
			new Thread(new Runnable() {

				public void run() {

					HttpRequests httpRequests = new HttpRequests(key_api,secret_api);

					httpRequests.setHttpTimeOut(30000);//Cai dat thoi gian timeout
					// compress image
					float scale = Math.min(1, Math.min(300f / img.getWidth(), 300f / img.getHeight()));
					// The scale above is capped at 1, so small images are never enlarged; a
					// 1200x600 bitmap gives min(0.25, 0.5) = 0.25 and a 300x150 copy.
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					Bitmap imgSmall = Bitmap.createBitmap(img, 0, 0,
							img.getWidth(), img.getHeight(), matrix, false);

					// get smaller picture's byte[]
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					imgSmall.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] array = baos.toByteArray();

					try {
						FaceppResult result = httpRequests.detectionDetect(new PostParameters().setImg(array));
						Log.d("result2", result.toString());
						if (callback != null) {
							callback.detectResult(result);
						}

					} catch (FaceppParseException e) {
						e.printStackTrace();

						Log.e("FaceppDetect", "Network error.");
						if (callback != null) {
							callback.detectTimeOut();
						}

					}

				}
			}).start();
		}
	}
}
