/*
 * Draws a face-mask drawable over a copy of a photo, sized and placed from the eye centers and
 * chin landmark. The constructor prepares a black anti-aliased stroke paint. getFaceMask computes
 * a face box in landmark units and turns it into pixels by treating those units as percentages of
 * the canvas size. It then draws the mask into that box and returns the new bitmap. Each call
 * recomputes and overwrites the box fields and the width and height fields.
 */
package com.telbedor.goldenratio.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.telbedor.goldenratio.R;

public class MaskView {
    private static final String TAG = "MaskView";
    private LandMark landMark;
    private Bitmap bitmap;
    private Bitmap bitmapMask;
    private float radius = 5;
    private Paint paint;
    float width;
    float height;
    Context context;
    float widthFace;
    float heightFace;
    float xTop;
    float yTop;

    public MaskView(Bitmap bitmap, LandMark landMark, Context context) {
        this.bitmap = bitmap;
        this.landMark = landMark;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        this.context = context;
    }

    public Bitmap getFaceMask() {
        bitmapMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_face_mask_600);
        PointF center = PointFUtil.getPointFCenter(landMark.getLeft_eye_center(), landMark.getRight_eye_center());
        // Fixed ratios give the box size: an eye distance of 14.5 gives widthFace = 30, and a
        // chin-to-eye-midpoint distance of 24 gives heightFace = 40.5.
        widthFace = PointFUtil.getDistanceOfTwoPoints(landMark.getLeft_eye_center(), landMark.getRight_eye_center()) / 29 * 60;
        heightFace = PointFUtil.getDistanceOfTwoPoints(landMark.getContour_chin(), center) / 48 * 81;
        Log.d(TAG, "widthFace=" + widthFace);
        Log.d(TAG, "heightFace=" + heightFace);
        // Centers the box horizontally on the eye midpoint and places that midpoint 33/81 of the
        // way down: heightFace = 40.5 gives yTop = center.y − 16.5.
        xTop = center.x - widthFace / 2;
        yTop = center.y - heightFace / 81 * 33;
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        // copy with mutable = true gives a bitmap a Canvas can draw on, leaving the input bitmap
        // unchanged.
        Bitmap bitmapOut = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapOut);
        width = canvas.getWidth();
        height = canvas.getHeight();
        Log.d(TAG, "width=" + width);
        Log.d(TAG, "height=" + height);
        paint.setStrokeWidth(width / 300);
        // Percent to pixels: xTop = 20 on a 500 px wide canvas maps to 100 px.
        RectF rect = new RectF(xTop / 100 * width, yTop / 100 * height, (xTop + widthFace) / 100 * width, (yTop + heightFace) / 100 * height);
        Log.d(TAG, "xTop=" + xTop);
        Log.d(TAG, "yTop=" + yTop);
        Log.d(TAG, "xTop + widthFace=" + (xTop + widthFace));
        Log.d(TAG, "yTop + height=" + (yTop + height));
        // A null source rect draws the whole mask, scaled to fill rect.
        canvas.drawBitmap(bitmapMask, null, rect, null);
        return bitmapOut;
    }
}
