/*
 * Draws a crop window over an ImageView's FIT_CENTER bitmap and lets a finger drag it. The window
 * lives in bitmap pixels in mWindow. resetWindow rebuilds it when the bitmap or the ratio settings
 * change, and toView maps it into the view for drawing and hit tests. Dragging only moves it,
 * clamped inside the bitmap. getCroppedImage cuts that window out of the held bitmap.
 */
package com.telbedor.goldenratio.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted into the view with a movable crop window over it. The window is kept
 * in bitmap pixels, so cropping does not depend on the layout.
 */
public class CropImageView extends ImageView {
    private Bitmap mBitmap;
    // Crop window in bitmap coordinates, null while there is no picture
    private RectF mWindow;
    private boolean mFixedAspectRatio;
    private int mRatioX = 1, mRatioY = 1;
    /**
     * Set on a touch down inside the window and cleared on up or cancel; mLastX and mLastY hold
     * the previous touch point in view pixels.
     */
    private boolean mDragging;
    private float mLastX, mLastY;
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDimPaint.setColor(Color.argb(160, 0, 0, 0));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is stored before resetWindow runs because the window is sized from it;
        // rotateImage also comes through here, so every new picture gets a fresh window.
        super.setImageBitmap(bm);
        mBitmap = bm;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        if (fixed != mFixedAspectRatio) {
            mFixedAspectRatio = fixed;
            resetWindow();
        }
    }

    /** Called on every layout pass, so the window is only reset when the ratio changes. */
    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        if (x != mRatioX || y != mRatioY || mWindow == null) {
            mRatioX = x;
            mRatioY = y;
            resetWindow();
        }
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                mBitmap.getHeight(), m, true));
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        if (mWindow == null) {
            resetWindow();
        }
        int x = Math.max(0, Math.round(mWindow.left));
        int y = Math.max(0, Math.round(mWindow.top));
        // Rounding both edge and size can reach past the bitmap: with width 100, left 79.5 rounds
        // to 80 and width 20.5 to 21, so w is cut to 20; the floor of 1 avoids a zero size.
        int w = Math.max(1, Math.min(Math.round(mWindow.width()), mBitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(mWindow.height()), mBitmap.getHeight() - y));
        return Bitmap.createBitmap(mBitmap, x, y, w, h);
    }

    // Largest window of the ratio centred on the picture (the whole picture if not fixed)
    private void resetWindow() {
        if (mBitmap == null) {
            mWindow = null;
            invalidate();
            return;
        }
        float bw = mBitmap.getWidth(), bh = mBitmap.getHeight();
        float w = bw, h = bh;
        if (mFixedAspectRatio) {
            // Example: a 400 x 300 bitmap at 1:1 first gets h = 400, which is taller than 300, so
            // h = 300 and w = 300, giving left 50 and top 0.
            h = w * mRatioY / mRatioX;
            if (h > bh) {
                h = bh;
                w = h * mRatioX / mRatioY;
            }
        }
        float left = (bw - w) / 2, top = (bh - h) / 2;
        mWindow = new RectF(left, top, left + w, top + h);
        invalidate();
    }

    // Maps bitmap pixels to view coordinates
    private Matrix toView() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The drawable's intrinsic size can differ from the bitmap's pixel size through
            // density scaling, so this first scales bitmap pixels to drawable units, which the
            // image matrix expects.
            m.setScale(d.getIntrinsicWidth() / (float) mBitmap.getWidth(),
                    d.getIntrinsicHeight() / (float) mBitmap.getHeight());
        }
        m.postConcat(getImageMatrix());
        // The image matrix does not include padding; ImageView shifts its canvas by the padding
        // when drawing, so the same shift is added here.
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private RectF windowInView() {
        RectF r = new RectF(mWindow);
        toView().mapRect(r);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mWindow == null) {
            return;
        }
        RectF r = windowInView();
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, r.top, mDimPaint);
        canvas.drawRect(0, r.bottom, w, h, mDimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDimPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mDimPaint);
        canvas.drawRect(r, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mWindow == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = windowInView().contains(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                // Returning false for a touch outside the window gives up the gesture, so no MOVE
                // events arrive for it.
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    break;
                }
                // Turn the finger movement into bitmap pixels
                Matrix inverse = new Matrix();
                toView().invert(inverse);
                float[] d = {event.getX() - mLastX, event.getY() - mLastY};
                // mapVectors ignores translation, so only the scale is undone and the finger delta
                // becomes a delta in bitmap pixels.
                inverse.mapVectors(d);
                mLastX = event.getX();
                mLastY = event.getY();
                // Clamps the move to keep the window inside the bitmap: with width 400 and the
                // window spanning 50 to 350, a delta of 80 becomes 50, putting its right edge at
                // 400.
                float dx = Math.max(-mWindow.left, Math.min(d[0], mBitmap.getWidth() - mWindow.right));
                float dy = Math.max(-mWindow.top, Math.min(d[1], mBitmap.getHeight() - mWindow.bottom));
                mWindow.offset(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
