/*
 * Covers the ways a picture enters the app: AlbumActivity's folder tabs and photo grid,
 * CropActivity's rotate and crop, and the camera result handled by MainActivity2. Photos are
 * written as small JPEGs under external storage with chosen modification times, so their order can
 * be checked. A crop or capture ends in an intent whose data URI points at the picture, and the
 * tests follow that URI into the next screen. captureSurvivesRecreation checks that a pending
 * capture is still answered after the activity has been rebuilt.
 */
package com.telbedor.goldenratio.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.TestSupport;
import com.telbedor.goldenratio.activities.CropActivity;
import com.telbedor.goldenratio.activities.HomeActivity;
import com.telbedor.goldenratio.activities.MainActivity2;
import com.telbedor.goldenratio.objects.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoInputTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File photo(String folder, String name, long modified) throws Exception {
        // Folders are relative to external storage and created as needed; the timestamp passed in
        // becomes the file's last-modified time.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    /** A capture that comes back after the activity was recreated still opens crop on its file. */
    private static void captureSurvivesRecreation(ActivityController<? extends Activity> controller, int button) {
        // The capture intent is read before recreation because the result is then delivered to the
        // new instance, the way the system does after a restart.
        controller.get().findViewById(button).performClick();
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        Activity again = controller.recreate().get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, null);
        // The new instance must still open crop on the capture's EXTRA_OUTPUT URI, so that output
        // location has to outlive the first instance.
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    public void albumShowsATabPerFolderAndTappingAPhotoOpensCrop() throws Exception {
        TestSupport.mediaProvider();
        photo("DCIM/Camera", "old.jpg", 1000000L);
        File newest = photo("DCIM/Camera", "new.jpg", 2000000L);
        photo("Pictures/Holiday", "sea.png", 3000000L);
        // Only the folder is made, no file, so Documents has nothing to list.
        new File(Environment.getExternalStorageDirectory(), "Documents/notes.txt").getParentFile().mkdirs();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        ViewPager pager = (ViewPager) album.findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) album.findViewById(R.id.indicator)).getChildAt(0);
        // Two tabs: Camera with two photos and Holiday with one; the empty Documents folder gets
        // no tab.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Camera", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Holiday", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking a tab moves the pager to that page, and moving the pager selects the matching
        // tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(tabs.getChildAt(0).isSelected());

        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        // The Camera page lists both of its photos.
        assertEquals(2, grid.getAdapter().getCount());
        // Cells are square at one third of the grid's width; a 300 pixel grid gives 100x100 cells.
        assertEquals(grid.getWidth() / 3 + "x" + grid.getWidth() / 3,
                grid.getChildAt(0).getWidth() + "x" + grid.getChildAt(0).getHeight());
        // Position 0 is new.jpg, modified at 2000000 and so after old.jpg at 1000000, which shows
        // the newest photo comes first.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(newest), crop.intent.getData());
        // Crop is started for a result with request code 10.
        assertEquals(10, crop.requestCode);
        // A freshly built album activity is used so that its camera button is tested apart from
        // the grid state.
        captureSurvivesRecreation(Robolectric.buildActivity(AlbumActivity.class).setup(), R.id.btnCamera);
    }

    @Test
    public void cropTurnsThePictureAndOpensHomeOnTheSquareUnderTheWindow() throws Exception {
        // Three upright stripes, red, green and blue from the left; the lower half at half strength.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // Upper rows (y < 100) are at full strength 255, lower rows at 128.
                int v = y < 100 ? 255 : 128;
                picture.setPixel(x, y, x < 100 ? Color.rgb(v, 0, 0) : x < 200 ? Color.rgb(0, v, 0) : Color.rgb(0, 0, v));
            }
        }
        final CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent().setData(BitmapUtil.getImageUri(app, picture))).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.CropImageView)).getDrawable() != null;
            }
        });
        // Rotating right turns the 300x200 picture into 200x300: source column x becomes row x,
        // and source row y becomes column 199 - y.
        activity.findViewById(R.id.btnRotateRight).performClick();
        // The crop is written to a file and handed to HomeActivity as its data, after which the
        // crop screen finishes.
        activity.findViewById(R.id.btnCrop).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Turned right the stripes lie across, red on top, and the half-strength half on the left;
        // the square window sits in the middle of the 200 x 300 picture.
        Bitmap square = BitmapFactory.decodeStream(new FileInputStream(home.getData().getPath()));
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // Square row r is rotated row r + 50. (20, 20) maps to rotated (20, 70): row 70 is red,
        // and column 20 came from source row 179 in the lower half, so the value is 128.
        assertEquals(Color.rgb(128, 0, 0), square.getPixel(20, 20));
        // (180, 100) maps to rotated (180, 150): row 150 is green, and column 180 came from source
        // row 19 in the upper half, so the value is 255.
        assertEquals(Color.rgb(0, 255, 0), square.getPixel(180, 100));
        // (20, 180) maps to rotated (20, 230): row 230 is blue, and column 20 came from the lower
        // half, so the value is 128.
        assertEquals(Color.rgb(0, 0, 128), square.getPixel(20, 180));
    }

    @Test
    public void cropClosesOnAnUnreadablePicture() throws Exception {
        // The file is never created, so loading fails and the activity is expected to finish on
        // its own; waitFor polls until it does.
        final CropActivity activity = Robolectric.buildActivity(CropActivity.class,
                new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg")))).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void cameraResultOpensCropOnTheCapturedFileAndCancelDeletesIt() throws Exception {
        TestSupport.mediaProvider();
        // Granting the permissions in advance lets the camera tile start the capture at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 home = controller.get();
        home.findViewById(R.id.rlCamera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A successful result opens crop on the same URI that was passed as EXTRA_OUTPUT.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output, crop.getData());

        home.findViewById(R.id.rlCamera).performClick();
        capture = shadowOf(home).getNextStartedActivity();
        File reserved = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output file already exists once the capture starts, before any result arrives.
        assertTrue(reserved.exists());
        // A cancelled capture deletes that reserved file and shows the toast_not_taken_image
        // message.
        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertFalse(reserved.exists());
        assertEquals(app.getString(R.string.toast_not_taken_image), ShadowToast.getTextOfLatestToast());
        // Reuses the same controller, so recreation is also checked on an activity that has
        // already handled two captures.
        captureSurvivesRecreation(controller, R.id.rlCamera);
    }
}
