/*
 * Shows a photo scaled to fit the view and marks facial landmark points on it with small yellow
 * dots. The view size arrives through onSizeChanged, then setImageBitmap fits the bitmap into that
 * size and keeps the scaled copy, and setLandmark stores the points and requests a redraw. onDraw
 * paints the scaled copy from the top-left corner and then one filled circle per landmark, placing
 * each by scaling its coordinates to the scaled bitmap's width and height. Calls need this order:
 * size first, then bitmap, then landmarks, because the fit uses the stored view size and the dots
 * take their size and positions from the scaled bitmap.
 */
package com.telbedor.goldenratio.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.telbedor.goldenratio.objects.LandMark;

/**
 * An ImageView subclass that does its own fitting and drawing rather than relying on the ImageView
 * drawable, and that takes no touch input.
 */
public class EditPointImageView extends ImageView {

    /**
     * The bitmap as passed to setImageBitmap, used only as the source of the scaled copy.
     */
    private Bitmap mBitmap;
    /**
     * Copy resized to fit inside the view; it is both the image drawn in onDraw and the frame that
     * landmark positions and dot size are measured against.
     */
    private Bitmap bitmapScale;
    /**
     * Points to mark; null until setLandmark is called, and while null only the image is drawn.
     */
    LandMark landMark;

    /**
     * View height in pixels as last reported by onSizeChanged; zero before the first layout pass.
     */
    private int heightView;
    /**
     * View width in pixels from onSizeChanged; together with heightView it bounds the fitted
     * bitmap.
     */
    private int widthView;

    /**
     * Constructor for creating the view in code.
     */
    public EditPointImageView(Context context)
    {
        super(context);
    }

    /**
     * Constructor used when inflating from a layout file, where attrs carries the XML attributes.
     */
    public EditPointImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Constructor for inflation with a default style; like the other two, it only passes through
     * to ImageView and sets no fields.
     */
    public EditPointImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Lets ImageView draw its own drawable first. Because setImageBitmap below does not call
        // the superclass, a bitmap given through it never becomes that drawable, so this draws
        // only a drawable set some other way, such as an XML src.
        super.onDraw(canvas);
        // Nothing is painted for the image until setImageBitmap has produced a scaled copy.
        if(bitmapScale!=null) {

            // Drawn at the top-left corner with no paint, so the image sits at 0,0 rather than
            // centred, and the landmark dots below share that same origin.
            canvas.drawBitmap(bitmapScale, 0, 0, null);
        }


        // Dots are drawn after the image so they appear on top of it. This branch reads
        // bitmapScale's width and height, so it relies on setImageBitmap having run before
        // setLandmark.
        if(landMark!=null) {
            // A new anti-aliased paint is built on each draw; its default fill style makes every
            // circle a solid dot.
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.YELLOW);
            int width = bitmapScale.getWidth();
            int height = bitmapScale.getHeight();
            // Dot radius grows with the scaled image: a 1080-pixel-wide bitmap gives 1080 / 250 =
            // 4.32 pixels, and a 540-pixel one gives 2.16.
            float radius = width/250.0f;
            // Debug logging of the radius and width, repeated on every draw.
            Log.d("Mainactivity", "radius" + radius);
            Log.d("Mainactivity", "width"+width);
            // Text size and stroke width also follow the radius, at 12 times and 1 times it, so
            // 51.84 and 4.32 at width 1080; the filled circles drawn here do not use the text
            // size.
            mPaint.setTextSize(12*radius);
            mPaint.setStrokeWidth(radius);
            // Landmark coordinates are percentages of the scaled bitmap size
            canvas.drawCircle(landMark.getContour_chin().x / 100 * width,  landMark.getContour_chin().y / 100 * height, radius, mPaint);
            // Every call from here on uses the same mapping, x scaled by the bitmap width and y by
            // its height, with one call per landmark across the face contour, eyes, eyebrows,
            // mouth and nose.
            canvas.drawCircle(landMark.getContour_left1().x / 100 * width,  landMark.getContour_left1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left2().x / 100 * width,  landMark.getContour_left2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left3().x / 100 * width,  landMark.getContour_left3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left4().x / 100 * width,  landMark.getContour_left4().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left5().x / 100 * width,  landMark.getContour_left5().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left6().x / 100 * width,  landMark.getContour_left6().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left7().x / 100 * width,  landMark.getContour_left7().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left8().x / 100 * width,  landMark.getContour_left8().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_left9().x / 100 * width,  landMark.getContour_left9().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right1().x / 100 * width,  landMark.getContour_right1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right2().x / 100 * width,  landMark.getContour_right2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right3().x / 100 * width,  landMark.getContour_right3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right4().x / 100 * width,  landMark.getContour_right4().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right5().x / 100 * width,  landMark.getContour_right5().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right6().x / 100 * width,  landMark.getContour_right6().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right7().x / 100 * width,  landMark.getContour_right7().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right8().x / 100 * width,  landMark.getContour_right8().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getContour_right9().x / 100 * width,  landMark.getContour_right9().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_bottom().x / 100 * width,  landMark.getLeft_eye_bottom().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_center().x / 100 * width,  landMark.getLeft_eye_center().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_left_corner().x / 100 * width,  landMark.getLeft_eye_left_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_lower_left_quarter().x / 100 * width,  landMark.getLeft_eye_lower_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_lower_right_quarter().x / 100 * width,  landMark.getLeft_eye_lower_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_pupil().x / 100 * width,  landMark.getLeft_eye_pupil().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_right_corner().x / 100 * width,  landMark.getLeft_eye_right_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_top().x / 100 * width,  landMark.getLeft_eye_top().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_upper_left_quarter().x / 100 * width,  landMark.getLeft_eye_upper_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eye_upper_right_quarter().x / 100 * width,  landMark.getLeft_eye_upper_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_left_corner().x / 100 * width,  landMark.getLeft_eyebrow_left_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_lower_left_quarter().x / 100 * width,  landMark.getLeft_eyebrow_lower_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_lower_middle().x / 100 * width,  landMark.getLeft_eyebrow_lower_middle().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_lower_right_quarter().x / 100 * width,  landMark.getLeft_eyebrow_lower_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_right_corner().x / 100 * width,  landMark.getLeft_eyebrow_right_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_upper_left_quarter().x / 100 * width,  landMark.getLeft_eyebrow_upper_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_upper_middle().x / 100 * width,  landMark.getLeft_eyebrow_upper_middle().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getLeft_eyebrow_upper_right_quarter().x / 100 * width,  landMark.getLeft_eyebrow_upper_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_left_corner().x / 100 * width,  landMark.getMouth_left_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_bottom().x / 100 * width,  landMark.getMouth_lower_lip_bottom().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_left_contour1().x / 100 * width,  landMark.getMouth_lower_lip_left_contour1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_left_contour2().x / 100 * width,  landMark.getMouth_lower_lip_left_contour2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_left_contour3().x / 100 * width,  landMark.getMouth_lower_lip_left_contour3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_right_contour1().x / 100 * width,  landMark.getMouth_lower_lip_right_contour1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_right_contour2().x / 100 * width,  landMark.getMouth_lower_lip_right_contour2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_right_contour3().x / 100 * width,  landMark.getMouth_lower_lip_right_contour3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_lower_lip_top().x / 100 * width,  landMark.getMouth_lower_lip_top().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_right_corner().x / 100 * width,  landMark.getMouth_right_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_bottom().x / 100 * width,  landMark.getMouth_upper_lip_bottom().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_left_contour1().x / 100 * width,  landMark.getMouth_upper_lip_left_contour1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_left_contour2().x / 100 * width,  landMark.getMouth_upper_lip_left_contour2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_left_contour3().x / 100 * width,  landMark.getMouth_upper_lip_left_contour3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_right_contour1().x / 100 * width,  landMark.getMouth_upper_lip_right_contour1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_right_contour2().x / 100 * width,  landMark.getMouth_upper_lip_right_contour2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_right_contour3().x / 100 * width,  landMark.getMouth_upper_lip_right_contour3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getMouth_upper_lip_top().x / 100 * width,  landMark.getMouth_upper_lip_top().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_left1().x / 100 * width,  landMark.getNose_contour_left1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_left2().x / 100 * width,  landMark.getNose_contour_left2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_left3().x / 100 * width,  landMark.getNose_contour_left3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_lower_middle().x / 100 * width,  landMark.getNose_contour_lower_middle().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_right1().x / 100 * width,  landMark.getNose_contour_right1().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_right2().x / 100 * width,  landMark.getNose_contour_right2().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_contour_right3().x / 100 * width,  landMark.getNose_contour_right3().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_left().x / 100 * width,  landMark.getNose_left().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_right().x / 100 * width,  landMark.getNose_right().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getNose_tip().x / 100 * width,  landMark.getNose_tip().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_bottom().x / 100 * width,  landMark.getRight_eye_bottom().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_center().x / 100 * width,  landMark.getRight_eye_center().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_left_corner().x / 100 * width,  landMark.getRight_eye_left_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_lower_left_quarter().x / 100 * width,  landMark.getRight_eye_lower_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_lower_right_quarter().x / 100 * width,  landMark.getRight_eye_lower_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_pupil().x / 100 * width,  landMark.getRight_eye_pupil().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_right_corner().x / 100 * width,  landMark.getRight_eye_right_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_top().x / 100 * width,  landMark.getRight_eye_top().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_upper_left_quarter().x / 100 * width,  landMark.getRight_eye_upper_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eye_upper_right_quarter().x / 100 * width,  landMark.getRight_eye_upper_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_left_corner().x / 100 * width,  landMark.getRight_eyebrow_left_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_lower_left_quarter().x / 100 * width,  landMark.getRight_eyebrow_lower_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_lower_middle().x / 100 * width,  landMark.getRight_eyebrow_lower_middle().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_lower_right_quarter().x / 100 * width,  landMark.getRight_eyebrow_lower_right_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_right_corner().x / 100 * width,  landMark.getRight_eyebrow_right_corner().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_upper_left_quarter().x / 100 * width,  landMark.getRight_eyebrow_upper_left_quarter().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_upper_middle().x / 100 * width,  landMark.getRight_eyebrow_upper_middle().y / 100 * height, radius, mPaint);
            canvas.drawCircle(landMark.getRight_eyebrow_upper_right_quarter().x / 100 * width,  landMark.getRight_eyebrow_upper_right_quarter().y / 100 * height, radius, mPaint);


        }
    }

    /**
     * Fits the bitmap inside the current view size while keeping its aspect ratio, and stores the
     * scaled copy for onDraw. Example: view 1080 by 1920, bitmap 3000 by 4000: width ratio 0.36,
     * height ratio 0.48, the smaller 0.36 wins, giving 1080 by 1440 with moveX 0 and moveY (1920 -
     * 1440) / 2 = 240. Needs onSizeChanged to have run first: with a zero view size the scale is
     * zero, and createScaledBitmap does not accept a zero width or height. It does not invalidate,
     * so the new image shows on the next redraw, such as the one setLandmark requests.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        // Held as floats so that widthView / widthBitmap is a float division; 1080 / 3000 gives
        // 0.36 rather than 0.
        float widthBitmap = mBitmap.getWidth();
        float heightBitmap = mBitmap.getHeight();
        float tempWidth = widthView / widthBitmap;
        float tempHeight = heightView / heightBitmap;
        // The smaller ratio makes both sides fit, while the larger would push the other dimension
        // past the view.
        float scale = Math.min(tempWidth, tempHeight);
        // The cast truncates, so the new size can fall up to one pixel short of the exact product
        // but does not exceed the view.
        int widthNew = (int) (widthBitmap * scale);
        int heightNew = (int) (heightBitmap * scale);
        // Half of the unused space on each axis, the margin that would centre the fitted image;
        // since the scale matches one side exactly, one of the two margins is zero or near it.
        moveX = (widthView - widthNew) / 2;
        moveY = (heightView - heightNew) / 2;
        // The false filter flag asks for plain sampling without bilinear filtering, which is
        // quicker but coarser when shrinking a large photo. The result replaces any earlier scaled
        // copy.
        bitmapScale = Bitmap.createScaledBitmap(mBitmap, widthNew, heightNew, false);
    }

    /**
     * Horizontal centring offset set by setImageBitmap; onDraw here draws at 0,0 without using it.
     */
    int moveX;
    int moveY;

    /**
     * Stores the points and invalidates so that onDraw runs again and redraws both the image and
     * the dots; passing null makes the next draw show the image alone.
     */
    public void setLandmark(LandMark landMark) {
        this.landMark = landMark;
        invalidate();
    }

    /**
     * Records the new size each time layout changes it. The scaled bitmap is not rebuilt here, so
     * a bitmap set before a resize keeps its old fit until setImageBitmap is called again.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
                                 final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heightView = h;
        widthView = w;
    }

    /**
     * Returning false declines every touch, including the initial down event, so the rest of that
     * gesture is not delivered here and the touch goes to views behind or around this one instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


}
