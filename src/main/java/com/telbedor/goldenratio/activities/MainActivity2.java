/*
 * Home screen that sends each menu tile to a feature: photo capture, the in-app album, the
 * tutorial, a result list, or store pages. Every tap goes through one onClick switch. Capture runs
 * as a chain: onClick checks camera permission, takePhoto checks write permission and stores a
 * target Uri in mUriCapture, the camera returns to onActivityResult under code 2110, and the Uri
 * goes to CropActivity. mUriCapture is saved in the instance Bundle so the chain survives
 * recreation. Screens started with request code 10 show an interstitial ad when they return.
 */
package com.telbedor.goldenratio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.Ultils.AdmobUtil;
import com.telbedor.goldenratio.Ultils.AppUtil;
import com.telbedor.goldenratio.Ultils.PermissionHelper;
import com.telbedor.goldenratio.gallery.AlbumActivity;
import com.telbedor.goldenratio.objects.BitmapUtil;

import java.io.File;

/**
 * Acts as the single click listener for every view wired in setListerning, so a new tappable view
 * needs both a listener line there and a branch in onClick.
 */
public class MainActivity2 extends Activity implements
        View.OnClickListener {
    private static final String TAG = "MainActivity2";
    RelativeLayout mRlCamera;
    RelativeLayout mRlGallery;
    RelativeLayout mRlWhat;
    RelativeLayout mRlAlbum;
    RelativeLayout mRlMoreApps;
    RelativeLayout mRlShareApp;
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Target file for the camera app's output, set in takePhoto before launch and read back in
     * onActivityResult, so it must outlive this activity being destroyed while the camera is in
     * front.
     */
    Uri mUriCapture;
    LinearLayout mLnSwicth;
    TextView mTvNormal;
    TextView mTvPro;
    ImageButton mIbtPencil;
    /**
     * Set by the first Back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;
/**
 * Reused by flyIn for two different animations; the first group of views already holds its
 * animation when the field is reassigned.
 */
Animation animation;
    AdmobUtil admobUtil;
    PermissionHelper mPermissionHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Restores the pending capture Uri when the activity was recreated while the camera app
        // was open; without it onActivityResult would read null.
        if (savedInstanceState != null) {
            mUriCapture = savedInstanceState.getParcelable("uriCapture");
        }
        // The helper must exist before any click can arrive, and init must run before flyIn and
        // setListerning because both use the views it looks up.
        mPermissionHelper=new PermissionHelper(this);
        init();
        flyIn();
        setListerning();
        admobUtil=new AdmobUtil(this);
        // Loads the interstitial now so it is ready when a screen started with request code 10
        // returns.
        admobUtil.initInterstitial();
        LinearLayout lnAds = (LinearLayout) findViewById(R.id.lnAds);
        admobUtil.initAdview(lnAds);
        mIbtPencil.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable("uriCapture", mUriCapture);
    }

    private void scanSD(){
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + Environment.getExternalStorageDirectory())));
    }
    @Override
    protected void onResume() {
        super.onResume();
        }

    private void init() {
        mRlCamera = (RelativeLayout) findViewById(R.id.rlCamera);
        mRlGallery = (RelativeLayout) findViewById(R.id.rlGallery);
        mRlWhat = (RelativeLayout) findViewById(R.id.rlWhat);
        mRlMoreApps = (RelativeLayout) findViewById(R.id.rlMoreApps);
        // mRlAlbum is bound to the rlRateUs view, so its clicks land in the rlRateUs branch of
        // onClick.
        mRlAlbum = (RelativeLayout) findViewById(R.id.rlRateUs);
        mRlShareApp = (RelativeLayout) findViewById(R.id.rlShareApp);
        mLnSwicth=(LinearLayout)findViewById(R.id.lnSwitch);

        LinearLayout lnPro=(LinearLayout)findViewById(R.id.lnPro);
        lnPro.setVisibility(View.GONE);
        mTvNormal=(TextView)findViewById(R.id.tvNormal);
        mTvPro=(TextView)findViewById(R.id.tvPro);
        // Normal starts as the selected option, so it stays unclickable until Pro is chosen.
        mTvNormal.setClickable(false);
        mIbtPencil=(ImageButton)findViewById(R.id.ibtPencil);
    }

    private void setListerning() {
        mRlMoreApps.setOnClickListener(this);
        mRlCamera.setOnClickListener(this);
        mRlGallery.setOnClickListener(this);
        mRlWhat.setOnClickListener(this);
        mRlAlbum.setOnClickListener(this);
        mRlShareApp.setOnClickListener(this);
        mTvNormal.setOnClickListener(this);
        mTvPro.setOnClickListener(this);
        mIbtPencil.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlCamera) {
            // When AppUtil.checkOS6() is true, camera permission is checked first; if it has to be
            // requested, the reply arrives in onRequestPermissionsResult, which calls takePhoto.
            if(AppUtil.checkOS6()) {
                if(mPermissionHelper.checkPermissionCamera()){
                    takePhoto();
                }
                else{
                    mPermissionHelper.requestPermissionCamera();
                }
            }
            else{
                takePhoto();
            }

        } else if (v.getId() == R.id.rlGallery) {
            if(AppUtil.checkOS6()){
                if(mPermissionHelper.checkPermissionGallery()){
                    getImageFromGallery();
                }
                else{
                    mPermissionHelper.requestPermissionGallery();
                }
            }
            else{
                getImageFromGallery();
            }
        } else if (v.getId() == R.id.rlMoreApps) {
            moreApps();

        } else if (v.getId() == R.id.rlShareApp) {
            // The rlShareApp tile opens another app's store page, not a share sheet, and request
            // code 10 makes its return show an interstitial.
            openFaceReading();
        } else if (v.getId() == R.id.rlRateUs) {
            // When AppUtil.checkOS6() is true this tile only shows a toast; otherwise it opens
            // ResultActivity with request code 10.
            if(AppUtil.checkOS6()){
                showToastDonotSupportOS6();
            }else {
                openResult();
            }

        } else if (v.getId() == R.id.rlWhat) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tvNormal) {
            clickNormal();
        } else if (v.getId() == R.id.tvPro) {
            // Choosing Pro opens the dialog and swaps the toggle so Normal becomes clickable; both
            // dialog buttons call clickNormal, which swaps it back.
            showDialogGetAppPro();
            mTvPro.setClickable(false);
            mTvNormal.setClickable(true);
            mTvPro.setBackgroundResource(R.drawable.bg_conner_green);
            mTvNormal.setBackgroundColor(Color.TRANSPARENT);
        }else if(v.getId()==R.id.ibtPencil){
            openPenCil();
        }
    }

    private void openPenCil() {
        try {
            // Tries the store app's market scheme first and falls back to the web store page when
            // no activity handles it; each store link below follows the same pattern.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telbedor.pencilsketch")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telbedor.pencilsketch")));
        }
    }

    private void showToastDonotSupportOS6() {
        Toast.makeText(this,getString(R.string.support_os6), Toast.LENGTH_LONG).show();
    }

    private void getImageFromGallery(){
        Intent intent = new Intent(this,AlbumActivity.class);
        startActivity(intent);
    }
    /**
     * Needs write permission because the camera writes into the file behind the Uri from
     * BitmapUtil.getPhotoFileUri; when it is missing, the permission reply calls takePhoto again.
     */
    public void takePhoto() {
        // We can save the image to external storage for later use
        if(mPermissionHelper.checkPermissionWrite()) {
            // Stored before launch because onActivityResult reads the file location from
            // mUriCapture rather than from the returned Intent.
            mUriCapture = BitmapUtil.getPhotoFileUri();
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Set the image file name
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUriCapture);
            // 2110 is the request code matched in onActivityResult.
            startActivityForResult(intentCamera, 2110);
        }
        else{
            mPermissionHelper.requestPermissionWrite();
        }
    }

    /**
     * Launches the camera only when some activity resolves the capture intent, and passes no
     * output Uri; its result also comes back under 2110.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2110);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2110) {
            if(resultCode==RESULT_OK) {
                // On success the file is announced to the media scanner so gallery apps see it,
                // then passed to CropActivity as the Intent data.
                Uri uri = mUriCapture;
                Log.d(TAG, "uri=" + uri);
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                Intent intent = new Intent(this, CropActivity.class);
                intent.setData(uri);
                startActivity(intent);

            }
            else{
                // On cancel or failure the file reserved for the capture is deleted; delete
                // returns false when the camera never created it.
                File f = new File(mUriCapture.getPath());
                boolean deleted = f.delete();
                Log.d(TAG,"deleted="+deleted);
                Toast.makeText(this,getString(R.string.toast_not_taken_image),Toast.LENGTH_SHORT).show();
            }
        }
                 // This part runs for every result, including 2110; only request code 10 shows the
                 // interstitial.
                 Log.d(TAG,"resultCode="+resultCode);
                if (requestCode == 10) {
                    Log.d(TAG, "CODE_ADS");
                    if (admobUtil != null) {
                        admobUtil.showInterstitial();
                    }
                }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        // Example: a press at 0 ms shows the toast, a second press before 2000 ms calls super and
        // exits, and a press after the reset shows the toast again.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Started for a result only so that its return reaches the code-10 branch of onActivityResult.
     */
    private void openResult(){
        Intent intent = new Intent(this, ResultActivity.class);
        startActivityForResult(intent, 10);
    }

    private void rateus(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telbedor.goldenratio")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telbedor.goldenratio")));
        }
    }

    private void moreApps(){
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:TelbeDor Co.Ltd")), 10);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:TelbeDor Co.Ltd")), 10);
        }
    }

    private void openFaceReading(){
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telbedor.facereading")), 10);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telbedor.facereading")), 10);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND carrying the store link and lets the user pick the receiving
     * app through a chooser.
     */
    private void shareTextUrl() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.telbedor.goldenratio");
        startActivity(Intent.createChooser(share, getString(R.string.sharelink)));
    }

    private void showDialogGetAppPro() {
        // The dialog is not cancelable, so only its two buttons close it, and both restore the
        // Normal selection.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(false);
        // requestWindowFeature has to come before setContentView, which Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_getapppro);

        Button btDownload = (Button) dialog.findViewById(R.id.btnDownload);
        ImageButton ibtClose=(ImageButton)dialog.findViewById(R.id.ibtExit);
        btDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getAppPro();
                clickNormal();
                dialog.dismiss();
            }
        });

        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clickNormal();
            }
        });
        dialog.show();
    }
    /**
     * Inverse of the Pro branch in onClick: Normal gets the highlighted background and becomes
     * unclickable, and Pro becomes the clickable choice.
     */
    private void clickNormal(){
        mTvNormal.setBackgroundResource(R.drawable.bg_conner_green);
        mTvNormal.setClickable(false);
        mTvPro.setClickable(true);
        mTvPro.setBackgroundColor(Color.TRANSPARENT);
    }

    private void getAppPro() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telbedor.goldenratio.pro")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telbedor.goldenratio.pro")));
        }
    }
    private void flyIn(){
        // The first animation goes to the gallery, tutorial and share tiles; after the field is
        // reassigned, the second goes to the camera, result and more-apps tiles.
        animation= AnimationUtils.loadAnimation(this,R.anim.app_name_animation);
        mRlGallery.startAnimation(animation);
        mRlWhat.startAnimation(animation);
        mRlShareApp.startAnimation(animation);
        animation= AnimationUtils.loadAnimation(this,R.anim.pro_animation);
        mRlCamera.startAnimation(animation);
        mRlAlbum.startAnimation(animation);
        mRlMoreApps.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty grantResults means the request was cancelled. The gallery code opens the
        // gallery. The camera and write codes both retry takePhoto, which checks write permission
        // again before launching the camera.
        switch (requestCode) {
            case PermissionHelper.PERMISSION_REQUEST_CODE_GALLERY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageFromGallery();

                    Log.d(TAG,"Permission Granted, Now you can access location data.");

                } else {
                    Log.d(TAG,"Permission Denied, You cannot access location data.");
                }
                break;

            }
            // A camera grant leads back into takePhoto, which may then request write permission,
            // so a first capture can take two prompts.
            case PermissionHelper.PERMISSION_REQUEST_CODE_CAMERA:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();

                    Log.d(TAG,"Permission Granted, Now you can access location data.");

                } else {
                    Log.d(TAG,"Permission Denied, You cannot access location data.");
                }
                break;
            }
            case PermissionHelper.PERMISSION_REQUEST_CODE_WRITE:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();

                    Log.d(TAG,"Permission Granted, Now you can access location data.");

                } else {
                    Log.d(TAG,"Permission Denied, You cannot access location data.");
                }
                break;
            }
        }
    }


}
