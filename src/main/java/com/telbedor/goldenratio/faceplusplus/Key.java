/*
 * Holds ten parallel API key and secret arrays and a per-install index that chooses one pair.
 * getId reads the index from the private "key" preferences. On first use it finds the -1 default,
 * so it draws a random 0..9 through saveId and stores it, and later calls return the same pair.
 * The getters accept only indices 0..9.
 */
package com.telbedor.goldenratio.faceplusplus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class Key {
	private final String[] KEY_API = {
			"YOUR_FACEPP_API_KEY_0",
			"YOUR_FACEPP_API_KEY_1",
			"YOUR_FACEPP_API_KEY_2",
			"YOUR_FACEPP_API_KEY_3",
			"YOUR_FACEPP_API_KEY_4",
			"YOUR_FACEPP_API_KEY_5",
			"YOUR_FACEPP_API_KEY_6",
			"YOUR_FACEPP_API_KEY_7",
			"YOUR_FACEPP_API_KEY_8",
			"YOUR_FACEPP_API_KEY_9"
	};

	private final String[] SECRECT_API = {
			"YOUR_FACEPP_API_SECRET_0",
			"YOUR_FACEPP_API_SECRET_1",
			"YOUR_FACEPP_API_SECRET_2",
			"YOUR_FACEPP_API_SECRET_3",
			"YOUR_FACEPP_API_SECRET_4",
			"YOUR_FACEPP_API_SECRET_5",
			"YOUR_FACEPP_API_SECRET_6",
			"YOUR_FACEPP_API_SECRET_7",
			"YOUR_FACEPP_API_SECRET_8",
			"YOUR_FACEPP_API_SECRET_9"
	};
	
	private static int saveId(Context c){
		SharedPreferences pre = c.getSharedPreferences("key", c.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		int id = new Random().nextInt(10);
		editor.putInt("keyid", id);
		// commit writes synchronously, so the stored id is already in place when saveId returns.
		editor.commit();
		return id;
	}

	public static int getId(Context c){
		SharedPreferences pre = c.getSharedPreferences("key", c.MODE_PRIVATE);
		int id= pre.getInt("keyid", -1);
		if(id == -1){
			id = saveId(c);
		}
		return id;
	}
	
	public String getApi_key(int id){
		return KEY_API[id];
	}
	
	public String getSecrect_key(int id){
		return SECRECT_API[id];
	}
}
