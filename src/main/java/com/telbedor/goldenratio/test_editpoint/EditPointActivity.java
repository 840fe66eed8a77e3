/*
 * Shows an image from the launching intent's data URI in a HamImageView, loading it asynchronously
 * through ImageUtils, and reads a LandMark parcelable from the intent's "b_landmark" bundle extra.
 * If loading fails, the content at that URI is deleted and the screen closes.
 */
package com.telbedor.goldenratio.test_editpoint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.gallery.ImageUtils;
import com.telbedor.goldenratio.objects.LandMark;
import com.telbedor.goldenratio.views.HamImageView;

public class EditPointActivity extends Activity {
	Bitmap bitmap;
	LandMark landMark;
	HamImageView mEditPointImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getBundleExtra("b_landmark");
		landMark = bundle.getParcelable("landmark");
		Uri uri = getIntent().getData();
		// The layout must be set before findViewById, or the view lookup returns null.
		setContentView(R.layout.activity_edit_point);
		mEditPointImageView = (HamImageView) findViewById(R.id.imgEditpoint);
		ImageUtils.asyncLoadImage(this, uri,
				new ImageUtils.LoadImageCallback() {

					@Override
					public void callback(Bitmap result) {
						if (result != null) {
							bitmap = result;
							mEditPointImageView.setImageBitmap(bitmap);
						}
					}

					@Override
					public void loadError() {
						// Remove the unreadable image entry and close the screen
						getContentResolver().delete(getIntent().getData(), null, null);
						EditPointActivity.this.finish();
					}
				});
	}
	
	
}
