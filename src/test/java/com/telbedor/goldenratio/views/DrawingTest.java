/*
 * Robolectric tests that draw BitmapMonny, MonneyView and EditPointImageView into off-screen
 * bitmaps and check pixel colours at landmark points, check one point projection, and drive a
 * pinch on HamImageView through its image matrix. setUp rebuilds a 900 by 900 picture and its
 * landmarks before each test. near turns landmark percents into pixels, touch builds multi-pointer
 * events and placed reads the matrix back.
 */
package com.telbedor.goldenratio.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.telbedor.goldenratio.TestSupport;
import com.telbedor.goldenratio.objects.Chin;
import com.telbedor.goldenratio.objects.LandMark;
import com.telbedor.goldenratio.objects.PointFUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    private Bitmap picture;
    private LandMark landMark;

    @Before
    public void setUp() throws Exception {
        picture = TestSupport.faces(900, 900, new float[]{225, 135, 450, 630});
        landMark = TestSupport.landmarkOf(picture);
    }

    /** Whether a pixel within one of (x, y) in percent of the bitmap is near the colour. */
    private static boolean near(Bitmap bitmap, float xPercent, float yPercent, int width, int height, int color) {
        // 25 percent of 900 rounds to 225, so columns 224 to 226 are tried; at 0 or 100 percent
        // the window leaves the bitmap and getPixel throws.
        int cx = Math.round(xPercent / 100 * width), cy = Math.round(yPercent / 100 * height);
        for (int y = cy - 1; y <= cy + 1; y++) {
            for (int x = cx - 1; x <= cx + 1; x++) {
                int c = bitmap.getPixel(x, y);
                // Alpha is not compared, so a fully transparent pixel (0) counts as black.
                if (Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                        + Math.abs(Color.blue(c) - Color.blue(color)) < 60) {
                    return true;
                }
            }
        }
        return false;
    }

    private static PointF middle(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2, (a.y + b.y) / 2);
    }

    @Test
    public void bitmapMonnyDrawsTheOutlineAndChinLinesOnACopy() {
        Bitmap out = new BitmapMonny(picture, landMark).getMonnyView();
        PointF contour = middle(landMark.getContour_left5(), landMark.getContour_left6());
        Chin chin = new Chin(landMark);
        PointF chinLine = middle(chin.getCL2(), chin.getCR2());
        // The chin point is black in the output but not in picture, so the lines went onto another
        // bitmap.
        assertTrue(near(out, contour.x, contour.y, 900, 900, Color.BLACK));
        assertTrue(near(out, chinLine.x, chinLine.y, 900, 900, Color.BLACK));
        assertFalse(near(picture, chinLine.x, chinLine.y, 900, 900, Color.BLACK));
    }

    @Test
    public void monneyViewDrawsThePictureFittedAndCentredUnderItsLine() {
        MonneyView view = new MonneyView(RuntimeEnvironment.getApplication());
        view.setLandmark(picture, landMark);
        view.layout(0, 0, 300, 600);
        Bitmap screen = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Fitted to 300 wide, the picture is 300 by 300; centred in 600 rows it spans rows 150 to
        // 450, so row 100 stays transparent and (150, 300) is its centre pixel (450, 450). The
        // black at (50, 50) lies outside the picture, so the view draws it itself.
        assertEquals(0, screen.getPixel(150, 100));
        assertEquals(Color.WHITE, screen.getPixel(150, 160));
        assertEquals(Color.rgb(230, 180, 140), screen.getPixel(150, 300));
        assertEquals(Color.BLACK, screen.getPixel(50, 50));
    }

    @Test
    public void editPointImageViewDrawsThePictureFittedWithAYellowDotOnEachPoint() {
        EditPointImageView view = new EditPointImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 600);
        view.setImageBitmap(picture);
        view.setLandmark(landMark);
        Bitmap screen = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // The picture is drawn from the top at a third of its size, filling rows 0 to 299 only.
        assertEquals(Color.WHITE, screen.getPixel(5, 5));
        assertEquals(0, screen.getPixel(5, 305));
        PointF pupil = landMark.getLeft_eye_pupil();
        // The size given is 300 by 300, the drawn picture's, because landmark percents are of the
        // picture.
        assertTrue(near(screen, pupil.x, pupil.y, 300, 300, Color.YELLOW));
        assertTrue(near(screen, landMark.getContour_chin().x, landMark.getContour_chin().y, 300, 300, Color.YELLOW));
    }

    @Test
    public void projectionOfAPointOnALineIsTheFootOfItsPerpendicular() {
        PointF a = new PointF(0, 0), b = new PointF(4, 2), c = new PointF(1, 5);
        PointF h = PointFUtil.getHinhChieuFromPointAndLine(a, b, c, PointFUtil.getVectoPhapTuyen(a, b));
        // These are the foot of the perpendicular from c to ab: c·b = 14 and |b|² = 20, so the
        // foot is 0.7·(4, 2) = (2.8, 1.4).
        assertEquals(2.8f, h.x, 1e-4f);
        assertEquals(1.4f, h.y, 1e-4f);
    }

    /** One event with a pointer at each (x, y) pair. */
    private static MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Callers pass plain action constants, so pointer-down and pointer-up events name index 0
        // as the changed pointer.
        return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Scale, left and top of the view's image matrix, rounded. */
    private static String placed(HamImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return Math.round(values[Matrix.MSCALE_X]) + " " + Math.round(values[Matrix.MTRANS_X]) + " " + Math.round(values[Matrix.MTRANS_Y]);
    }

    @Test
    public void hamImageViewCapsAPinchAtThreeTimesTheFitAndRefitsANewPicture() {
        HamImageView view = new HamImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 400);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // A 100 by 100 bitmap fits the 400 by 400 view at scale 4.
        assertEquals("4 0 0", placed(view));
        // Pinched out five times about the centre, then one finger lifts: capped at 12, still centred.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 150, 200, 250, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 200, 500, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 200, 500, 200));
        // The fingers spread from 100 to 500 apart, yet the scale stops at 12; 100 × 12 = 1200,
        // and (400 − 1200) / 2 = −400 keeps the picture centred.
        assertEquals("12 -400 -400", placed(view));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 300));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 300, 300));
        assertEquals("12 -400 -400", placed(view));
        // A second picture is fitted to the width, and a tap keeps that fit.
        view.setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // 400 / 200 = 2: the new picture is refitted and the earlier zoom is dropped.
        assertEquals("2 0 0", placed(view));
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        assertEquals("2 0 0", placed(view));
    }
}
