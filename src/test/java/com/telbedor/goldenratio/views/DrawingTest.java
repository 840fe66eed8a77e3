package com.telbedor.goldenratio.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.telbedor.goldenratio.TestSupport;
import com.telbedor.goldenratio.objects.Chin;
import com.telbedor.goldenratio.objects.LandMark;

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
        int cx = Math.round(xPercent / 100 * width), cy = Math.round(yPercent / 100 * height);
        for (int y = cy - 1; y <= cy + 1; y++) {
            for (int x = cx - 1; x <= cx + 1; x++) {
                int c = bitmap.getPixel(x, y);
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
        assertEquals(Color.WHITE, screen.getPixel(5, 5));
        assertEquals(0, screen.getPixel(5, 305));
        PointF pupil = landMark.getLeft_eye_pupil();
        assertTrue(near(screen, pupil.x, pupil.y, 300, 300, Color.YELLOW));
        assertTrue(near(screen, landMark.getContour_chin().x, landMark.getContour_chin().y, 300, 300, Color.YELLOW));
    }
}
