/*
 * Drives HomeActivity under Robolectric from a picture URI through face analysis against a local
 * FaceppServer, then checks what the screen offers afterwards: the drawn overlay, the no-face,
 * two-face, offline and timeout dialogs, saving and sharing, the Pro preview, the rate dialog and
 * the edit-point hand-off. Each test starts its own server on a free port and points the
 * facepp.server system property at it before any activity is built, so the activity's requests go
 * there. Helpers open the activity, poll through TestSupport.waitFor until analysis has finished
 * or a dialog has appeared, and then read the shown bitmap or the shared stream. The last tests
 * call Key, LandMark parcelling and FaceppDetect directly.
 */
package com.telbedor.goldenratio.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facepp.result.FaceppResult;
import com.google.gson.Gson;
import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.TestSupport;
import com.telbedor.goldenratio.faceplusplus.FaceppDetect;
import com.telbedor.goldenratio.faceplusplus.Key;
import com.telbedor.goldenratio.gallery.ImageUtils;
import com.telbedor.goldenratio.objects.BitmapUtil;
import com.telbedor.goldenratio.objects.LandMark;
import com.telbedor.goldenratio.test_editpoint.EditPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.FaceppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceAnalysisTest {
    /**
     * Region values passed to TestSupport.faces to build the picture for the single-face cases;
     * the two-face test passes its own pairs instead.
     */
    private static final float[] FACE = {100, 60, 200, 280};
    private Application app;
    private FaceppServer server;
    /**
     * Set by open, so the polling callbacks, which run later, read the activity from the most
     * recent open.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and server.port() then reports the real one for
        // the property below.
        server = FaceppServer.start(0);
        // The property must be set before open, because the activity is fully set up there and its
        // analysis is expected to follow without further calls.
        System.setProperty("facepp.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        // Stops the server of each test; the timeout test replaces this field with a restarted
        // server, so this still stops the live one.
        server.stop();
    }

    private HomeActivity open(Bitmap picture) throws Exception {
        // The bitmap is turned into a URI and passed as the intent data, which is how the activity
        // receives its picture.
        Uri uri = BitmapUtil.getImageUri(app, picture);
        activity = Robolectric.buildActivity(HomeActivity.class, new Intent().setData(uri)).setup().get();
        return activity;
    }

    private void analysed() throws Exception {
        open(TestSupport.faces(400, 400, FACE));
        // An enabled save button is taken as the sign that analysis finished; waitFor keeps
        // polling the condition until it holds.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.btnSave).isEnabled();
            }
        });
    }

    private Dialog dialogSaying(final int message) throws Exception {
        // The latest dialog changes as dialogs open, so each poll reads it again and requires it
        // to be showing with a message view whose text equals the wanted string; a dialog without
        // R.id.message keeps the wait going.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.message);
                return text != null && dialog.isShowing() && text.getText().toString().equals(app.getString(message));
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private Bitmap shown() {
        // Assumes the image view holds a BitmapDrawable; the cast fails if the view holds any
        // other kind of drawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgView)).getDrawable()).getBitmap();
    }

    private Uri sharedStream() {
        // Sharing goes through a chooser, so the SEND intent is unwrapped from EXTRA_INTENT before
        // its EXTRA_STREAM is read; a wrong action fails here rather than later.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void oneFaceGetsTheGoldenRatioOverlayAndEnablesSaveAndShare() throws Exception {
        // Share must already be disabled right after setup, before analysis has finished.
        assertFalse(open(TestSupport.faces(400, 400, FACE)).findViewById(R.id.btnShare).isEnabled());
        analysed();
        assertTrue(activity.findViewById(R.id.btnShare).isEnabled());
        assertTrue(activity.findViewById(R.id.btnProcess).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnSwitch).getVisibility());
        Bitmap out = shown();
        // Counts strongly yellow pixels, with red and green above 200 and blue under 80; more than
        // 200 of them shows lines were drawn over the picture.
        int yellow = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) < 80) {
                    yellow++;
                }
            }
        }
        assertTrue("overlay drawn: " + yellow, yellow > 200);
    }

    @Test
    public void noFaceShowsItsDialogAndBackCloses() throws Exception {
        // faces with no region values gives the picture for the no-face case.
        open(TestSupport.faces(400, 400));
        Dialog dialog = dialogSaying(R.string.toast_noface);
        // OK on this dialog is expected to finish the activity.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoFacesShowTheOnlyOneFaceDialog() throws Exception {
        open(TestSupport.faces(500, 300, new float[]{20, 20, 200, 260}, new float[]{270, 20, 200, 260}));
        dialogSaying(R.string.toast_onlyface);
    }

    @Test
    public void offlineShowsTheConnectionDialogWhoseButtonsCloseOrOpenWifiSettings() throws Exception {
        // A null active network makes the device look offline to the activity's connectivity
        // check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Each pass opens a new activity, waits for the dialog that carries btnSettingWifi, clicks
        // one of the two buttons and expects the activity to finish either way.
        for (int button : new int[]{R.id.btnOk, R.id.btnSettingWifi}) {
            open(TestSupport.faces(400, 400, FACE));
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnSettingWifi) != null;
                }
            });
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertTrue(activity.isFinishing());
        }
        // btnOk is expected to start nothing, so the first started intent left is the one from
        // btnSettingWifi in the second pass.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void unansweredServerShowsTimeoutAndTryAgainAsksAgain() throws Exception {
        // The port is kept so that the restarted server listens where the property already points.
        int port = server.port();
        server.stop();
        open(TestSupport.faces(400, 400, FACE));
        Dialog dialog = dialogSaying(R.string.toast_timeout);
        // Restarted before the retry click, so the second request finds a server and analysis can
        // complete.
        server = FaceppServer.start(port);
        // In this dialog btnSettingWifi acts as the try-again button; success shows as the save
        // button becoming enabled.
        dialog.findViewById(R.id.btnSettingWifi).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.btnSave).isEnabled();
            }
        });
    }

    @Test
    public void saveWritesTheResultThatTheListFindsAndShareSendsItAsAFile() throws Exception {
        analysed();
        activity.findViewById(R.id.btnSave).performClick();
        // Save disables itself once the result has been written.
        assertFalse(activity.findViewById(R.id.btnSave).isEnabled());
        // findGRFace lists the saved results; exactly one shows that a single save writes a single
        // file.
        assertEquals(1, ImageUtils.findGRFace(app).size());
        File saved = new File(ImageUtils.findGRFace(app).get(0).getImageUri());
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(Uri.fromFile(saved), sharedStream());
        // Still one after sharing, so share reuses the saved file instead of writing another.
        assertEquals(1, ImageUtils.findGRFace(app).size());
    }

    @Test
    public void shareBeforeSaveSavesFirst() throws Exception {
        analysed();
        // Share without an earlier save must write the result first; the stream's file path
        // matches the one listed entry.
        activity.findViewById(R.id.btnShare).performClick();
        Uri stream = sharedStream();
        assertEquals("file", stream.getScheme());
        assertEquals(ImageUtils.findGRFace(app).get(0).getImageUri(), stream.getPath());
    }

    @Test
    public void proShowsThePreviewThenTheGetProDialogAndBothButtonsReturnToNormal() throws Exception {
        analysed();
        // Kept to check that each way out of the preview puts back the analysed bitmap.
        Bitmap out = shown();
        // The loop runs once per dialog button: btnDownload, then ibtExit.
        for (int button : new int[]{R.id.btnDownload, R.id.ibtExit}) {
            activity.findViewById(R.id.tvPro).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMask).getVisibility());
            // While the preview shows, the image view holds the img_golden_ratio resource instead
            // of the result.
            assertEquals(R.drawable.img_golden_ratio, shadowOf(((ImageView) activity.findViewById(R.id.imgView)).getDrawable()).getCreatedFromResId());
            // Advances the main looper clock by 2100 ms so the delayed Get Pro dialog is posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, activity.findViewById(R.id.tvMask).getVisibility());
            assertEquals(out, shown());
        }
        // Only btnDownload starts an activity, so its intent is first in the queue; it opens the
        // store page of the Pro package.
        assertEquals("market://details?id=com.telbedor.goldenratio.pro", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateDialogMailsFeedbackForOneStarAndOpensTheStoreForFive() throws Exception {
        open(TestSupport.faces(400, 400, FACE));
        activity.findViewById(R.id.ibtLoveApp).performClick();
        // One star leads to a chooser whose inner intent is a mailto SENDTO, which is read below.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgStar1).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        activity.findViewById(R.id.ibtLoveApp).performClick();
        // Five stars open the store page of the app's own package.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgStar5).performClick();
        assertEquals("market://details?id=com.telbedor.goldenratio", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ibtLoveApp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third opening checks that the decline button only closes the dialog.
        dialog.findViewById(R.id.btnNoThank).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editPointOpensOnTheSamePicture() throws Exception {
        analysed();
        // Edit point is started with the same data URI that the home screen was opened with.
        activity.findViewById(R.id.ibtEditPoint).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getIntent().getData(), intent.getData());
        // The intent is given to a newly built EditPointActivity to prove that it can load that
        // picture.
        final EditPointActivity edit = Robolectric.buildActivity(EditPointActivity.class, intent).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) edit.findViewById(R.id.imgEditpoint)).getDrawable() != null;
            }
        });
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.imgEditpoint)).getDrawable()).getBitmap();
        // The loaded bitmap keeps the 400 pixel width of the picture, and its pixel at (5, 5) is
        // white.
        assertEquals(400, bitmap.getWidth());
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5));
    }

    @Test
    public void keyKeepsOneSlotFromZeroToNineAcrossCalls() {
        // getId must return a value from 0 to 9, and the same value when called again, so the slot
        // is kept between calls.
        int id = Key.getId(app);
        assertTrue(id >= 0 && id <= 9);
        assertEquals(id, Key.getId(app));
    }

    @Test
    public void landMarkSurvivesAParcelRoundTrip() throws Exception {
        LandMark landMark = TestSupport.landmarkOf(TestSupport.faces(400, 400, FACE));
        Parcel parcel = Parcel.obtain();
        landMark.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the first written byte.
        parcel.setDataPosition(0);
        LandMark copy = LandMark.CREATOR.createFromParcel(parcel);
        Gson gson = new Gson();
        // Comparing the Gson JSON of both objects checks every serialised field of the copy
        // against the original without relying on equals.
        assertEquals(gson.toJson(landMark), gson.toJson(copy));
        // Requiring the contour_chin entry keeps the check from passing when both sides serialise
        // to the same empty shape.
        assertTrue(gson.toJson(copy).contains("contour_chin"));
    }

    @Test
    public void faceppDetectSendsNothingForANullBitmap() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        // This overrides the property set in setUp, so any request goes to this bare socket rather
        // than to the server.
        System.setProperty("facepp.server", "http://127.0.0.1:" + socket.getLocalPort());
        new FaceppDetect(app).detect(null);
        // detect may work in the background, so the socket waits up to 500 ms for a connection; a
        // timeout means nothing connected.
        socket.setSoTimeout(500);
        try {
            socket.accept();
            fail("a request was sent");
        } catch (SocketTimeoutException expected) {
        } finally {
            socket.close();
        }
    }
}
