package com.telbedor.goldenratio.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * ImageView that pans with one finger and pinch-zooms with two, then clamps the image when a
 * finger lifts.
 */
public class HamImageView extends ImageView {


    String savedItemClicked;

    // These matrices will be used to scale points of the image
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;

    public HamImageView(Context context) {
        super(context);
        // MATRIX scale type is needed, or setImageMatrix has no effect on how the image is drawn.
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }
    public HamImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }
    public HamImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match whichever finger
        // caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                 // Each move rebuilds from this snapshot, so the offsets do not add up across move
                 // events.
                 savedMatrix.set(matrix);
                 start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            // Falls through, so lifting any finger ends the gesture and clamps, just like the last
            // finger.
            case  MotionEvent.ACTION_POINTER_UP:

            case MotionEvent.ACTION_UP:
                mode = NONE;
            check_limit_bound();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode != ZOOM) oldDist = spacing(event);
                // Fingers closer than 10 px would give an unstable ratio. The mode checks keep a
                // third finger from resetting the zoom pivot and start spacing.
                if (oldDist > 10f & mode != ZOOM) {
                  savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a finger has lifted the gesture is over, so the remaining finger moves nothing.
                if (mode == NONE) break;

                // Any move not handled by the zoom pans instead, including a zoom whose fingers
                // are 1 px or less apart.
                if (mode != DRAG) {

                    if (mode == ZOOM) {
                        float newDist = spacing(event);
                            if (newDist > 1f) {
                                matrix.set(savedMatrix);
                                // Ratio to the start spacing, e.g. 100 px growing to 150 px gives
                                // 1.5.
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                                super.setImageMatrix(matrix);
                                return true;
                            }
                    }
                }
                // do this whenever the zoom above did not apply
                // (otherwise, matrix is both scaled & panned)
                // Scale the matrix to the previous matrix so that the pan follows suit.
                matrix.set(savedMatrix);
                // Find out how much the 'drop point' of the user's finger has changed since the 'touch point'.
                // This is the pan we apply to the matrix.
                matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                super.setImageMatrix(matrix);
                break;
        }
        return true;
    }

    /**
     * Scale at or below the fitted scale resets to the first matrix. Above 3x it is capped at 3x.
     * Otherwise edges are shifted to close gaps. Only MSCALE_X is compared, so scaling is assumed
     * uniform.
     */
    private void check_limit_bound(){
        Matrix m = getImageMatrix();
        float [] tmp_values = new float[9];
        m.getValues(tmp_values);
        float x_left = tmp_values[Matrix.MTRANS_X];
        float x_top = tmp_values[Matrix.MTRANS_Y];
        float x_width = mBitmapWidth * tmp_values[Matrix.MSCALE_X];
        float x_height = mBitmapHeight * tmp_values[Matrix.MSCALE_Y];

        if(tmp_values[Matrix.MSCALE_X] <= mInitScale){
            m.set(mFirstMatrix);
        }
        else if(tmp_values[Matrix.MSCALE_X] > mInitScale * 3.f){
            float saved_values[] = new float[9];
            savedMatrix.getValues(saved_values);
            // Offsets are measured from the gesture-start matrix, then stretched by new_scale /
            // org_scale, e.g. 2 to 1.5 multiplies them by 0.75.
            float org_gapx = saved_values[Matrix.MTRANS_X] + mBitmapWidth * saved_values[Matrix.MSCALE_X] / 2.f - getWidth() / 2;
            float org_gapy = saved_values[Matrix.MTRANS_Y] + mBitmapHeight * saved_values[Matrix.MSCALE_X] / 2.f - getHeight() / 2;
            float org_scale = saved_values[Matrix.MSCALE_X];
            float new_scale = mInitScale * 3.f;
            float new_gapx = org_gapx * new_scale / org_scale;
            float new_gapy = org_gapy * new_scale / org_scale;
            float new_x = new_gapx + getWidth() / 2 - mBitmapWidth * new_scale / 2.f;
            float new_y = new_gapy + getHeight() / 2 - mBitmapHeight * new_scale / 2.f;
            tmp_values[Matrix.MSCALE_X] = new_scale;
            tmp_values[Matrix.MSCALE_Y] = new_scale;
            tmp_values[Matrix.MTRANS_X] = new_x;
            tmp_values[Matrix.MTRANS_Y] = new_y;

            m.setValues(tmp_values);
        }else {

            // Example: view 1000, image 1200 wide at left 50 leaves a gap on the left, so left
            // snaps to 0.
            if(x_left > 0 && x_left + x_width > getWidth()) tmp_values[Matrix.MTRANS_X] = 0;
            if(x_left < 0 && x_left + x_width < getWidth()) tmp_values[Matrix.MTRANS_X] = getWidth() - x_width;
            // An image taller than the view gets its bottom aligned; otherwise its top goes to 0.
            if(x_top < 0 && x_top + x_height < getHeight()) {
                if(x_height > getHeight())tmp_values[Matrix.MTRANS_Y] = getHeight() - x_height;
                else tmp_values[Matrix.MTRANS_Y] = 0;
            }
            if(x_top > 0 && x_top + x_height > getHeight()) {
                if(x_height < getHeight())tmp_values[Matrix.MTRANS_Y] = getHeight() - x_height;
                else tmp_values[Matrix.MTRANS_Y] = 0;
            }
            m.setValues(tmp_values);
        }
        // Keeps the field in step, so the next gesture starts from the clamped state.
        matrix.set(m);
        setImageMatrix(m);
        invalidate();
    }

    // Determine the space between the first two fingers
    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1 only, so at least two must be down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    // Calculate the mid point of the first two fingers
    private void midPoint(PointF pointP, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pointP.set(x / 2, y / 2);
    }

    private float [] matrixValues = {0.f, 0.f, 0.f, 0.f, 0.f, 0.f, 0.f, 0.f, 0.f};
    private int mBitmapWidth = 0;
    private int mBitmapHeight = 0;
    private Matrix mFirstMatrix = new Matrix();
    private float mInitScale = 1.f;


    @Override
    public void setImageBitmap(Bitmap bm){

        // Null clears the size to 0, which makes initial_image_position return early.
        if(bm != null){
            mBitmapWidth = bm.getWidth();
            mBitmapHeight = bm.getHeight();
            initial_image_position();
        }
        else{
            mBitmapHeight = 0;
            mBitmapWidth = 0;
        }
        super.setImageBitmap(bm);
        }

    private void initial_image_position(){
        // Prevents a division by zero when computing the fit scale.
        if(mBitmapHeight == 0 || mBitmapWidth == 0) return;
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int display_width = getWidth();
        int display_height = getHeight();
        // Before layout the view reports 0, so the display size is used instead.
        if(getWidth() == 0 || getHeight() == 0){
            display_width = display.getWidth();
            display_height = display.getHeight();
        }

        Matrix m = getImageMatrix();
        float [] tmp_values = new float[9];
        m.getValues(tmp_values);

        float x_width  = tmp_values[Matrix.MSCALE_X] * mBitmapWidth;
        Point pc_image = new Point((int)(tmp_values[Matrix.MTRANS_X] + x_width / 2.f), (int)(tmp_values[Matrix.MTRANS_Y] + tmp_values[Matrix.MSCALE_Y] * mBitmapHeight / 2.f));
        Point pc_view = new Point(display_width / 2, display_height / 2);
        // Moves the image centre onto the view centre.
        m.postTranslate(pc_view.x-pc_image.x, pc_view.y-pc_image.y);

        // Fits the width, e.g. view 1080 and image 540 scales by 2, and mInitScale keeps the
        // fitted scale. When the widths already match, mInitScale keeps its previous value.
        if(x_width != display_width){
            mInitScale = display_width / x_width;
            m.postScale(mInitScale, mInitScale, pc_view.x, pc_view.y);
            mInitScale *= tmp_values[Matrix.MSCALE_X];
        }


        // All three are seeded, so the first drag, the first pinch and any later reset start from
        // the fitted position.
        matrix.set(m);
        savedMatrix.set(m);
        mFirstMatrix.set(m);
        setImageMatrix(matrix);
    }
}
