/*
 * Gallery screen that shows one swipeable tab per photo album, plus a camera button and Facebook
 * and AdMob ads. onCreate fills paths and albums through ImageUtils.findGalleries, and the adapter
 * then maps each page position to a path and its Album. A camera shot (request 2110) and a picked
 * picture (request 6709) both open CropActivity with the image Uri. Returning from request 10
 * shows an interstitial. The camera output Uri is kept in mUriCapture and saved across recreation,
 * because the 2110 result reads it from that field rather than from the returned Intent.
 */
package com.telbedor.goldenratio.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.Ultils.AdmobUtil;
import com.telbedor.goldenratio.Ultils.FacebookUtil;
import com.telbedor.goldenratio.activities.CropActivity;
import com.telbedor.goldenratio.objects.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends FragmentActivity implements View.OnClickListener {

	private static final String TAG = "AlbumActivity";
	private List<String> paths = new ArrayList<String>();
	FragmentPagerAdapter adapter;
	ViewPager pager;
	FacebookUtil facebookUtil;
	AdmobUtil admobUtil;
	ImageButton mBtnCamera;
	private Map<String, Album> albums;
	PagerSlidingTabStrip tab;
	Uri mUriCapture;
	public String photoFileName = "photo.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		// Restores the capture Uri in case the activity was recreated while the camera app was in
		// front; otherwise the 2110 result would pass a null Uri.
		if (savedInstanceState != null) {
			mUriCapture = savedInstanceState.getParcelable("uriCapture");
		}


		tab = (PagerSlidingTabStrip) findViewById(R.id.indicator);
		tab.setTextColor(Color.parseColor("#E65100"));
		pager = (ViewPager) findViewById(R.id.pager);

		mBtnCamera = (ImageButton)findViewById(R.id.btnCamera);


		// Runs before the adapter is attached, because getCount, getItem and getPageTitle all read
		// paths and albums.
		albums = ImageUtils.findGalleries(this, paths, 0);
		adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		tab.setViewPager(pager);
		facebookUtil = new FacebookUtil(this);
		admobUtil = new AdmobUtil(this);
		LinearLayout lnAds = (LinearLayout)findViewById(R.id.lnAds);
		facebookUtil.initBannerFacebook(lnAds);
		facebookUtil.initInterFacebook();
		admobUtil.initInterstitial();
		mBtnCamera.setOnClickListener(this);
	}


	/**
	 * Stores the target Uri before launching the camera, so onActivityResult can forward the same
	 * location the camera writes the photo to.
	 */
	private void openCamera() {
		mUriCapture = BitmapUtil.getPhotoFileUri();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Tell the camera to save the photo to location for out file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriCapture);
		startActivityForResult(intent, 2110);
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("uriCapture", mUriCapture);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}


	@Override
	protected void onDestroy() {
		facebookUtil.destroyInterstitial();
		facebookUtil.destroyBanner();
		super.onDestroy();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent resIntent) {
		// picked picture
		if(requestCode == 6709 && resultCode == RESULT_OK ){
			// For a picked picture, the content Uri from the returned Intent is passed on
			// unchanged.
			Intent intent = new Intent(this,CropActivity.class);
			intent.setData(resIntent.getData());
			startActivity(intent);
		}
		// back from another screen
		if(requestCode == 10){
			// The Facebook interstitial is tried first; AdMob shows only when showInterstitial
			// returns false.
			if(!facebookUtil.showInterstitial()){
				admobUtil.showInterstitial();
			}
		}
		// photo taken with the camera
		if(requestCode == 2110) {
			if (resultCode == RESULT_OK ) {
				Uri uri = mUriCapture;
				Log.d(TAG, "uri=" + uri);
				Intent intent = new Intent(this, CropActivity.class);
				intent.setData(uri);
				startActivity(intent);

			}
			else {
				Log.d(TAG, "resultCode=" + false);
				Toast.makeText(this, getString(R.string.toast_not_taken_image), Toast.LENGTH_SHORT).show();
			}
		}
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int PagerPosition) {
			return AlbumFragment.newInstance(albums.get(
					paths.get(PagerPosition)).getPhotos());
		}

		@Override
		public CharSequence getPageTitle(int PagerPosition) {
			// A title longer than 13 characters becomes its first 11 plus "...", so a 20-character
			// title shows as 14 characters.
			Album album = albums.get(paths.get(PagerPosition % paths.size()));
			return album.getTitle().length() > 13 ? album.getTitle().substring(
					0, 11) + "..." : album.getTitle();
		}

		@Override
		public int getCount() {

			return paths.size();
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == mBtnCamera.getId()){
			openCamera();
		}
	}

}
