/*
 * Checks the home screen MainActivity2 under Robolectric: tile animations on creation, the
 * permission chain before the camera and the gallery, the tutorial and Pro options, store links
 * with and without a market app, and pressing back twice to exit, plus paging through
 * TutorialActivity. setUp builds a fully set-up activity and keeps its shadow, whose queue of
 * started intents most tests read after a click. Robolectric only records permission requests, so
 * grant both grants the permission and calls onRequestPermissionsResult itself with the matching
 * request code.
 */
package com.telbedor.goldenratio.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.TestSupport;
import com.telbedor.goldenratio.Ultils.PermissionHelper;
import com.telbedor.goldenratio.gallery.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity2 activity;
    private ShadowActivity shadow;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shadow = shadowOf(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void grant(int requestCode, String permission) {
        shadowOf(app).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void opensWithItsTilesFlyingIn() {
        // Rebuilt with create only, so the tiles are inspected right after onCreate, before start
        // and resume run.
        activity = Robolectric.buildActivity(MainActivity2.class).create().get();
        for (int id : new int[]{R.id.rlCamera, R.id.rlGallery, R.id.rlWhat, R.id.rlMoreApps, R.id.rlRateUs, R.id.rlShareApp}) {
            // Every tile must have an animation attached.
            assertNotNull(activity.findViewById(id).getAnimation());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.lnPro).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtPencil).getVisibility());
    }

    @Test
    public void cameraAsksForEachPermissionThenOpensTheCamera() {
        // Sets up media storage through TestSupport before the flow reaches the capture intent.
        TestSupport.mediaProvider();
        click(R.id.rlCamera);
        // CAMERA is asked for first; WRITE_EXTERNAL_STORAGE is only requested once CAMERA has been
        // granted.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
        grant(PermissionHelper.PERMISSION_REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Clears the intents started so far so that the next one read is the capture started by
        // the final grant.
        shadow.clearNextStartedActivities();
        grant(PermissionHelper.PERMISSION_REQUEST_CODE_WRITE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture is started for a result with request code 2110 and carries an EXTRA_OUTPUT
        // URI for the image.
        assertEquals(2110, capture.requestCode);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void galleryAsksForReadPermissionThenOpensTheAlbums() {
        click(R.id.rlGallery);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.clearNextStartedActivities();
        grant(PermissionHelper.PERMISSION_REQUEST_CODE_GALLERY, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once read access is granted, the album screen opens.
        assertEquals(AlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatOpensTheTutorial() {
        click(R.id.rlWhat);
        assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proOpensGetProDialogAndBothButtonsSelectNormalAgain() {
        // Each pass closes the dialog with one of its two buttons.
        for (int button : new int[]{R.id.btnDownload, R.id.ibtExit}) {
            click(R.id.tvPro);
            // Selecting Pro makes tvNormal clickable; after the dialog closes the selection
            // returns to Normal, so tvNormal stops being clickable and tvPro becomes clickable
            // again.
            assertTrue(activity.findViewById(R.id.tvNormal).isClickable());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(activity.findViewById(R.id.tvNormal).isClickable());
            assertTrue(activity.findViewById(R.id.tvPro).isClickable());
        }
        // Only btnDownload starts an activity: the store page of the Pro package.
        assertEquals("market://details?id=com.telbedor.goldenratio.pro", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void storeLinksOpenTheStoreOrElseTheWebPage() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so the
        // activity's fallback to a web page gets exercised.
        shadowOf(app).checkActivities(true);
        // At first only a browser for http and https is registered, so share and pencil open their
        // web store pages.
        TestSupport.viewer("com.android.browser", "http", "https");
        click(R.id.rlShareApp);
        assertEquals("https://play.google.com/store/apps/details?id=com.telbedor.facereading", shadow.getNextStartedActivity().getDataString());
        click(R.id.ibtPencil);
        assertEquals("https://play.google.com/store/apps/details?id=com.telbedor.pencilsketch", shadow.getNextStartedActivity().getDataString());

        // After a market handler is registered, more apps opens the market search, started for a
        // result with request code 10.
        TestSupport.viewer("com.android.vending", "market");
        click(R.id.rlMoreApps);
        ShadowActivity.IntentForResult moreApps = shadow.getNextStartedActivityForResult();
        assertEquals("market://search?q=pub:TelbeDor Co.Ltd", moreApps.intent.getDataString());
        assertEquals(10, moreApps.requestCode);
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        // The first press only arms the exit.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Waiting 2100 ms outlasts the two-second window, so the next press counts as a new first
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Pressed again within the window, this one finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialMovesOnAndOnlyItsLastPageSkips() {
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = (ViewPager) tutorial.findViewById(R.id.viewPager);
        View next = tutorial.findViewById(R.id.imgBtnClose);
        TextView skip = (TextView) tutorial.findViewById(R.id.imgBtnSkip);
        // On the first three pages skip stays invisible; each next click moves one page, and idle
        // lets the pager settle.
        for (int page = 0; page < 3; page++) {
            assertEquals(View.INVISIBLE, skip.getVisibility());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After three moves the pager is on index 3, the last page, where skip shows and next
        // hides.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Back is ignored on the tutorial; only skip closes it.
        tutorial.onBackPressed();
        assertFalse(tutorial.isFinishing());
        skip.performClick();
        assertTrue(tutorial.isFinishing());
    }
}
