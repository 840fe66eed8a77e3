/*
 * Loads the image passed in the launching intent's data URI, sends it to the Face++ detect service
 * and, when exactly one face is found, asks for that face's landmarks and draws a golden-ratio
 * overlay and a face mask from them. Control runs from getData through clickTest and
 * requestAPIFacePlusPlus into the FaceppDetect callback, then the FaceppLandMark callback, which
 * fills landMark, mBitmapOut and mBitmapOutMask and enables the buttons. Save and Share write
 * mBitmapOut with SavePicToFileTask and cache the file URI in mUriSaveScore, so later shares reuse
 * it. Error and no-network dialogs either rerun clickTest or finish the activity, and separate
 * dialogs handle rating, the pro upsell and ads.
 */
package com.telbedor.goldenratio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facepp.error.FaceppParseException;
import com.facepp.result.FaceppResult;
import com.facepp.result.FaceppResult.JsonType;
import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.Ultils.AdmobUtil;
import com.telbedor.goldenratio.faceplusplus.FaceppDetect;
import com.telbedor.goldenratio.faceplusplus.FaceppLandMark;
import com.telbedor.goldenratio.gallery.ImageUtils;
import com.telbedor.goldenratio.gallery.ImageUtils.LoadImageCallback;
import com.telbedor.goldenratio.gallery.SavePicToFileTask;
import com.telbedor.goldenratio.objects.BitmapGRFace;
import com.telbedor.goldenratio.objects.BitmapUtil;
import com.telbedor.goldenratio.objects.LandMark;
import com.telbedor.goldenratio.objects.MaskView;
import com.telbedor.goldenratio.objects.NetworkUtil;
import com.telbedor.goldenratio.test_editpoint.EditPointActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.ExecutionException;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class HomeActivity extends Activity implements OnClickListener {

	private static final String TAG = "HomeActivity";
	private static int CODE_PROCCESS = 11;
	/**
	 * Created in onCreate; the Save and Share handlers null-check it, while the pro dialog's close
	 * button calls it directly.
	 */
	AdmobUtil admobUtil;

	private ImageView mImageView;
	private ImageButton mBtnShare, mBtnSave, mBtnProcess, mIbtLoveApp, mIbtEditPoint;


	/**
	 * mUri is the image the activity was started with; mUriSaveScore caches the file written from
	 * mBitmapOut, and both save URIs are cleared whenever a new image finishes loading.
	 */
	private Uri mUri, mUriSaveMask, mUriSaveScore;
	/**
	 * mBitmapIn is the decoded source image; mBitmapOut (golden-ratio drawing) and mBitmapOutMask
	 * (face mask) stay null until landmark detection succeeds.
	 */
	private Bitmap mBitmapIn, mBitmapOutMask, mBitmapOut;
	private Bitmap mBitmapExample;
	private TextView mTvNormal, mTvPro, mTvMask;
	
	private LinearLayout mLnSwitch;
	/**
	 * Filled by Gson from the landmark JSON and handed to EditPointActivity; null until a landmark
	 * reply has been parsed.
	 */
	private LandMark landMark;


	/**
	 * Set when the Pro tab is tapped; the pro dialog's buttons read it to hide the mask label and
	 * return to the normal result.
	 */
	private boolean isMask = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// initView has to run before getData, because the load callback writes into mImageView and
		// the buttons that initView looks up.
		initView();
		getData();
		setListerning();
		LinearLayout lnAds = (LinearLayout) findViewById(R.id.lnAds);
		admobUtil = new AdmobUtil(this);
		admobUtil.initInterstitial();
		admobUtil.initAdview(lnAds);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so the Process button ends up enabled while still
		// drawn at half alpha until a result is ready.
		mBtnProcess.setEnabled(true);
	}

	

	private void initView() {
		mImageView = (ImageView) findViewById(R.id.imgView);
		
		mBtnShare = (ImageButton) findViewById(R.id.btnShare);
		mBtnSave = (ImageButton) findViewById(R.id.btnSave);
		mBtnProcess = (ImageButton) findViewById(R.id.btnProcess);
		mIbtLoveApp = (ImageButton) findViewById(R.id.ibtLoveApp);
		mTvNormal = (TextView) findViewById(R.id.tvNormal);
		mTvPro = (TextView) findViewById(R.id.tvPro);
		mLnSwitch = (LinearLayout) findViewById(R.id.lnSwitch);
		mTvMask = (TextView) findViewById(R.id.tvMask);
		mIbtEditPoint = (ImageButton) findViewById(R.id.ibtEditPoint);

		// Every action starts dimmed and disabled and the Normal/Pro switch starts hidden; only
		// the landmark success path restores them.
		mLnSwitch.setVisibility(View.INVISIBLE);
		mBtnShare.setAlpha(0.5f);
		mBtnShare.setEnabled(false);
		mBtnSave.setAlpha(0.5f);
		mBtnSave.setEnabled(false);
		mBtnProcess.setAlpha(0.5f);
		mBtnProcess.setEnabled(false);

	}

	private void setListerning() {
		mBtnSave.setOnClickListener(this);
		mBtnShare.setOnClickListener(this);
		mBtnProcess.setOnClickListener(this);
		mIbtLoveApp.setOnClickListener(this);
		mTvNormal.setOnClickListener(this);
		mTvPro.setOnClickListener(this);
		mIbtEditPoint.setOnClickListener(this);


	}

	private void getData() {
		// asyncLoadImage decodes the URI and reports through either callback or loadError.
		mUri = getIntent().getData();
		
		ImageUtils.asyncLoadImage(HomeActivity.this, mUri, new LoadImageCallback() {
			
			@Override
			public void callback(Bitmap result) {
				// A null bitmap skips processing but still reaches the file check below.
				if(result!=null) {
					mBitmapIn=result;
					mImageView.setImageBitmap(mBitmapIn);
					mUriSaveScore=null;
					mUriSaveMask=null;
					// Clearing both cached URIs makes the next Save or Share write a fresh file
					// for the new result rather than reuse an old one.
					clickTest();
				}
				
				// Remove the media entry when its backing file no longer exists
				File file=new File(mUri.getPath());
				if (!file.exists()) {
		               try {
						// An IllegalArgumentException from delete is only logged, so the callback
						// still completes.
						getContentResolver().delete(getIntent().getData(),null,null);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
	            }
			}
			
			@Override
			public void loadError() {
				// A failed load removes the entry for the launch URI and closes the screen,
				// because there is nothing to process.
				getContentResolver().delete(getIntent().getData(),null,null);
				finish();
			}
		});
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		case R.id.ibtEditPoint: {
			Intent intentEditPoint = new Intent(HomeActivity.this, EditPointActivity.class);
			Bundle bundle = new Bundle();
			// The landmarks travel as a Parcelable inside a nested Bundle under b_landmark,
			// together with the source URI; landMark is null if detection has not succeeded.
			bundle.putParcelable("landmark", landMark);
			intentEditPoint.putExtra("b_landmark", bundle);
			intentEditPoint.setData(mUri);
			startActivity(intentEditPoint);
			break;
		}
		case R.id.ibtLoveApp:
			showDialogRate();
			break;

		case R.id.tvNormal:
			isMask = false;
			clickNormal();
			break;

		case R.id.tvPro:
			// Selecting Pro shows the bundled example drawable and the mask label instead of the
			// user's result.
			isMask = true;
			mTvMask.setVisibility(View.VISIBLE);
			mImageView.setImageResource(R.drawable.img_golden_ratio);
			
			// Show the pro preview briefly, then offer the pro app
			new CountDownTimer(2000, 2000) {
				
				// With a total of 2000 ms and an interval of 2000 ms, onTick does no work and the
				// only action happens in onFinish, two seconds after the tap.
				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				
				@Override
				public void onFinish() {
					showDialogGetAppPro();
					// Pro becomes unclickable once the dialog opens; both dialog buttons call
					// clickNormal, which swaps the two tabs back.
					mTvPro.setClickable(false);
					mTvNormal.setClickable(true);
				}
			}.start();
			
			
			mTvPro.setBackgroundResource(R.drawable.bg_conner_green);
			mTvNormal.setBackgroundColor(Color.TRANSPARENT);
			
			break;

		case R.id.btnSave:
			// The interstitial is requested first and the save goes ahead regardless.
			if(admobUtil!=null) {
				admobUtil.showInterstitial();
			}
			saveImage();
			break;

		case R.id.btnShare:
			if(admobUtil!=null) {
				admobUtil.showInterstitial();
			}
				// A URI cached by an earlier save or share is reused, so the same file is shared
				// without writing it again.
				if (mUriSaveScore != null) {
					BitmapUtil.shareImage(mUriSaveScore, this);
				} else {
					// This branch writes the same file that Save would, so Save is dimmed and
					// disabled just as in saveImage.
					mBtnSave.setEnabled(false);
					mBtnSave.setAlpha(0.5f);
					SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
					savePicToFileTask.setContext(this);
					try {
						// get() waits on the calling thread for the path returned by the task,
						// which is wrapped as a file URI and cached for later shares.
						mUriSaveScore = Uri.fromFile(new File(savePicToFileTask.execute(mBitmapOut).get()));
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}

					BitmapUtil.shareImage(mUriSaveScore, this);

				}

			break;
		}

	}

	private void showDialogRate() {
		final Dialog dialog = new Dialog(HomeActivity.this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rateapp);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		ImageView img1, img2, img3;
		// Only these three star views get listeners in this method; the existing comment says
		// where each one leads.
		img1 = (ImageView) dialog.findViewById(R.id.imgStar1);
		img2=(ImageView) dialog.findViewById(R.id.imgStar4);
		img3=(ImageView) dialog.findViewById(R.id.imgStar5);
		
		
		Button btNoThank = (Button) dialog.findViewById(R.id.btnNoThank);
		btNoThank.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		

		// One star leads to feedback, four or five stars to the store page
		img1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				feedback();
			}
		});
		
		img2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rateus();
			}
		});
		
		img3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rateus();
			}
		});
		
		
		dialog.show();
	}
	
	private void feedback() {
		String emailId = "feedback@mail.example";
		String subject = "Application  Feedback (GRFace)";
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		// The address and subject are URI-encoded so the spaces and parentheses in the subject
		// survive inside the mailto query.
		String uriText = "mailto:" + Uri.encode(emailId) + "?subject=" + Uri.encode(subject);
		Uri uri = Uri.parse(uriText);
		sendIntent.setData(uri);
		startActivity(Intent.createChooser(sendIntent, "Send mail..."));
	}
	private void rateus() {
		String appPackageName = "com.telbedor.goldenratio";

		// The market scheme opens the store app; if no activity handles it,
		// ActivityNotFoundException falls back to the store's web page for the same package.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void clickNormal() {
		// Puts the processed drawing back and makes Normal the selected, unclickable tab.
		mImageView.setImageBitmap(mBitmapOut);
		mTvNormal.setBackgroundResource(R.drawable.bg_conner_green);
		mTvNormal.setClickable(false);
		mTvPro.setClickable(true);
		mTvPro.setBackgroundColor(Color.TRANSPARENT);

	}
	
	private void clickTest() {
		// Save and Share are disabled again before every attempt, including retries started from
		// the error dialog.
		mBtnShare.setAlpha(0.5f);
		mBtnShare.setEnabled(false);
		mBtnSave.setAlpha(0.5f);
		mBtnSave.setEnabled(false);
		// Without a connection no request is sent; both dialog buttons finish the activity, one of
		// them after opening Wi-Fi settings.
		if (NetworkUtil.isNetworkConnected(this)) {
			requestAPIFacePlusPlus();
		} else {
			final Dialog dialog = new Dialog(HomeActivity.this);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			dialog.setContentView(R.layout.dialog_conection);
			dialog.show();
			// The dialog cannot be dismissed with Back, so the user has to pick one of its two
			// buttons.
			dialog.setCancelable(false);
			Button okButton = (Button) dialog.findViewById(R.id.btnOk);
			okButton.setText(getString(R.string.back));

			

			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					HomeActivity.this.finish();
				}

			});

			Button wifiButton = (Button) dialog.findViewById(R.id.btnSettingWifi);
			wifiButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					HomeActivity.this.finish();
				}
			});

		} 
	}

	private void requestAPIFacePlusPlus() {
		// Nothing happens if the source image failed to load.
		if (mBitmapIn != null) {
			final FaceppDetect faceppDetect = new FaceppDetect(this);
			final Dialog dialog = new Dialog(HomeActivity.this);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_processing);
			// The non-cancelable progress dialog is dismissed by the outcome callbacks below.
			dialog.setCancelable(false);
			dialog.show();

			faceppDetect.setDetectCallback(new FaceppDetect.DetectCallback() {

				@Override
				public void detectResult(FaceppResult rst) {
					// View changes in these callbacks go through runOnUiThread, so the callbacks
					// may be invoked from a worker thread.
					Log.d(TAG, rst.toString());

					// count stays 0 when the face array cannot be parsed, which sends that case to
					// the no-face dialog.
					int count = 0;
					try {
						count = rst.get("face").getCount();
						Log.d(TAG, "count=" + count);
					} catch (FaceppParseException e) {
						e.printStackTrace();
					}

					if (count == 0) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showDialogDetectError(getString(R.string.toast_noface));
								dialog.dismiss();
							}
						});

					} else if (count == 1) {
						// Exactly one face: fetch its landmarks
						String faceId;
						try {
							// The first face's face_id is the key the landmark request needs.
							faceId = rst.get("face").get(0).get("face_id").toString();
							FaceppLandMark faceppLandMark = new FaceppLandMark(HomeActivity.this);

							faceppLandMark.setDetectCallback(new FaceppLandMark.DetectCallback() {

								@Override
								public void detectResult(FaceppResult rst) {
									Gson gson = new Gson();

									FaceppResult landmarkResult = null;

									// The progress dialog closes as soon as the landmark reply
									// arrives, before it is parsed.
									dialog.dismiss();

									if (rst != null) {
										try {
											// The landmarks sit under result[0].landmark; a parse
											// error leaves landmarkResult null and nothing is
											// drawn.
											if (rst.get("result", JsonType.ARRAY).get(0) != null) {
												landmarkResult = rst.get("result", JsonType.ARRAY).get(0)
														.get("landmark", JsonType.JSON);
											}
										} catch (FaceppParseException e1) {
											e1.printStackTrace();
										}
									}

									if (landmarkResult != null) {
										String jsonstr = landmarkResult.toString();

										// Gson maps the landmark JSON fields onto LandMark by
										// name.
										landMark = gson.fromJson(jsonstr, LandMark.class);
										if (landMark != null) {

											runOnUiThread(new Runnable() {

												@SuppressWarnings("deprecation")
												@Override
												public void run() {
													// The mask and the golden-ratio drawing are both
													// built from the same source bitmap and landmarks,
													// but only mBitmapOut is shown here.
													MaskView maskView = new MaskView(mBitmapIn, landMark,
															getApplicationContext());
													mBitmapOutMask = maskView.getFaceMask();

													mLnSwitch.setVisibility(View.VISIBLE);
													mTvNormal.setClickable(false);
													mTvPro.setClickable(true);
													BitmapGRFace draw = new BitmapGRFace(landMark, mBitmapIn);
													mBitmapOut = draw.getBitmapGRFace();

													mImageView.setImageBitmap(mBitmapOut);

													// This is the only place Save, Share and Process
													// become fully active.
													mBtnShare.setAlpha(1f);
													mBtnShare.setEnabled(true);
													mBtnSave.setAlpha(1f);
													mBtnSave.setEnabled(true);
													mBtnProcess.setAlpha(1f);
													mBtnProcess.setEnabled(true);
												}
											});

										}
									}

								}

								@Override
								public void detectTimeout() {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											dialog.dismiss();
											showDialogDetectError(getString(R.string.toast_timeout));
											Toast.makeText(HomeActivity.this, R.string.toast_timeout,
													Toast.LENGTH_LONG).show();

										}
									});
								}
							});
							faceppLandMark.detect(faceId);
							Log.d(TAG, faceId);
						} catch (FaceppParseException e) {
							e.printStackTrace();
						}

					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								showDialogDetectError(getString(R.string.toast_onlyface));
								dialog.dismiss();
							}
						});

					}

				}

				@Override
				public void detectTimeOut() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							showDialogDetectError(getString(R.string.toast_timeout));
						}
					});
				}
			});
			// The request is sent only after the callback is registered, so no result can arrive
			// without a handler.
			faceppDetect.detect(mBitmapIn);

		}
	}

	private void showDialogDetectError(String string) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_conection);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);

		TextView tvTitle, tvMessage;
		tvTitle = (TextView) dialog.findViewById(R.id.title);
		tvMessage = (TextView) dialog.findViewById(R.id.message);

		// The connection dialog layout is reused: its wifi button becomes "try again"
		Button btOk = (Button) dialog.findViewById(R.id.btnSettingWifi);
		Button btCancel = (Button) dialog.findViewById(R.id.btnOk);

		tvTitle.setText(getString(R.string.error));
		tvMessage.setText(string);

		btOk.setText(getString(R.string.tryagain));
		btCancel.setText(getString(R.string.back));

		btOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Retry reruns clickTest, which checks the network again before sending a new
				// request.
				clickTest();

			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Back closes the whole activity, not just the dialog.
				finish();
			}
		});

		dialog.show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void saveImage() {
		// Nothing is saved until a result exists.
		if (mBitmapOut != null) {
			mBtnSave.setEnabled(false);
			mBtnSave.setAlpha(0.5f);
			SavePicToFileTask savePicToFileTask = new SavePicToFileTask();
			savePicToFileTask.setContext(this);
			try {
				// The path is cached so a later Share reuses this file; Save stays disabled until
				// a new image is loaded and processed.
				mUriSaveScore = Uri.fromFile(new File(savePicToFileTask.execute(mBitmapOut).get()));
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}

		}

	}

	private void showCaseView() {
		ShowcaseConfig config = new ShowcaseConfig();
		config.setDelay(100);
		config.setFadeDuration(1000);
		// The library uses the sequence id to remember whether this Save-then-Share walkthrough
		// has already been shown.
		MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(HomeActivity.this, "21101992");

		sequence.setConfig(config);

		sequence.addSequenceItem(mBtnSave, getString(R.string.showcase_save),
				getString(R.string.showcase_gotit));

		sequence.addSequenceItem(mBtnShare, getString(R.string.showcase_share),
				getString(R.string.showcase_gotit));

		sequence.start();

	}

	private void showDialogGetAppPro() {
		final Dialog dialog = new Dialog(HomeActivity.this);
		// The pro dialog cannot be dismissed with Back, so one of its two buttons has to be
		// pressed.
		dialog.setCancelable(false);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setContentView(R.layout.dialog_getapppro);
		Button btDownload =  (Button) dialog.findViewById(R.id.btnDownload);
		ImageButton ibtClose= (ImageButton) dialog.findViewById(R.id.ibtExit);
		
		btDownload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getAppPro();
				dialog.dismiss();
				
				
				// If the Pro preview was showing, the mask label is hidden and the normal result
				// is restored.
				if(isMask)
				{
					mTvMask.setVisibility(View.GONE);
					clickNormal();
				}
				
			}
		});
		
		ibtClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				if(isMask)
				{
					mTvMask.setVisibility(View.GONE);
					clickNormal();
				}
				
				// Closing the dialog also shows an interstitial; the download button does not.
				admobUtil.showInterstitial();
			}
		});
		
		dialog.show();
		
	}

	private void getAppPro() {
		try {
			// Uses the same store fallback as rateus, but for the pro package.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telbedor.goldenratio.pro")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.telbedor.goldenratio.pro")));
		}
	}

}
