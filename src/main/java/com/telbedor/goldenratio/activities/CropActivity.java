/*
 * Lets the user rotate an image in 90-degree steps and crop it to a fixed square, then opens
 * HomeActivity with the result. The image comes from the launching Intent's data Uri. onCreate
 * wires the layout, loads that image asynchronously through ImageUtils.asyncLoadImage and finishes
 * the screen if loading fails. All buttons share the onClick switch. On crop, the bitmap is turned
 * into a Uri and set as HomeActivity's intent data, and this activity finishes, so pressing back
 * does not return here.
 */
package com.telbedor.goldenratio.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.cropper.CropImageView;
import com.telbedor.goldenratio.gallery.ImageUtils;
import com.telbedor.goldenratio.objects.BitmapUtil;

public class CropActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "CropActivity";
    CropImageView mCropImageView;
    Bitmap mCroppedImage;
    ImageButton mBtnCrop, mBtnRotateRight, mBtnRotateLeft, mBtnEditor;
    ImageView mImgZoom;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Disabling and re-enabling happen within the same call, so a second tap can only take
            // effect after rotateImage has returned.
            case R.id.btnRotateLeft:
                view.setEnabled(false);
                mCropImageView.rotateImage(-90);
                view.setEnabled(true);
                break;
            case R.id.btnRotateRight:
                view.setEnabled(false);
                mCropImageView.rotateImage(90);
                view.setEnabled(true);
                break;
            case R.id.btnCrop:
                // The crop button stays disabled because the activity finishes; onResume enables
                // it again if this screen comes back to the foreground.
                view.setEnabled(false);

                // Hand the cropped image to the editor screen via a content Uri
                mCroppedImage = mCropImageView.getCroppedImage();
                Intent intent = new Intent(CropActivity.this, HomeActivity.class);
                // The Uri must be made while the bitmap is still intact; moving recycle above this
                // line would hand a recycled bitmap to getImageUri.
                Uri uri = BitmapUtil.getImageUri(this, mCroppedImage);
                intent.setData(uri);
                // Frees the bitmap's pixel memory now instead of waiting for garbage collection;
                // mCroppedImage must not be drawn or read after this.
                mCroppedImage.recycle();
                System.gc();
                startActivity(intent);
                finish();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
        // Locks the crop window to a fixed ratio, and the layout listener below sets that ratio to
        // 1:1.
        mCropImageView.setFixedAspectRatio(true);


        // This listener runs on every global layout pass and sets 1:1 each time, so the square
        // ratio holds after any relayout.
        mCropImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener () {

                    @Override
                    public void onGlobalLayout() {
                        mCropImageView.setAspectRatio(1, 1);
                    }
                });
        mBtnCrop = (ImageButton) findViewById(R.id.btnCrop);
        mBtnRotateRight = (ImageButton) findViewById(R.id.btnRotateRight);
        mBtnRotateLeft = (ImageButton) findViewById(R.id.btnRotateLeft);
        mBtnEditor = (ImageButton) findViewById(R.id.btnEditor);
        mImgZoom = (ImageView) findViewById(R.id.imgZoom);

        mBtnCrop.setOnClickListener(this);
        mBtnRotateRight.setOnClickListener(this);
        mBtnRotateLeft.setOnClickListener(this);
        mBtnEditor.setOnClickListener(this);
        ImageUtils.asyncLoadImage(CropActivity.this, getIntent().getData(), new ImageUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap result) {
                // A null result leaves the view empty and keeps the screen open; only loadError
                // closes it.
                if (result != null) {
                    mCropImageView.setImageBitmap(result);
                }
            }

            @Override
            public void loadError() {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the buttons whenever this screen resumes, since the crop case leaves mBtnCrop
        // disabled.
        mBtnEditor.setEnabled(true);
        mBtnCrop.setEnabled(true);
    }
}
