/*
 * Provides helpers for Robolectric tests. waitFor drives the main looper while worker threads
 * finish. mediaProvider and viewer register fake system components that the app's Intents and Uris
 * resolve to. faces draws simple face pictures, and landmarkOf sends one to a FaceppServer through
 * the Face++ client and parses the first face's landmarks with Gson.
 */
package com.telbedor.goldenratio;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.facepp.result.FaceppResult;
import com.google.gson.Gson;
import com.telbedor.goldenratio.objects.LandMark;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.Callable;

import standin.FaceppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the tests share: waiting on worker threads, and pictures of faces. */
public class TestSupport {

    /** Runs the main looper until the condition holds, for 20 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Robolectric does not run the main looper on its own, so each round idles it, letting
        // posted callbacks such as those from ImageUtils.asyncLoadImage run, then sleeps 20 ms so
        // worker threads can move on. A condition true on the third check returns after about 40
        // ms. After 20 s fail throws AssertionError, and an exception from the condition ends the
        // wait at once.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * The device's media provider, as far as Android asks it when a camera Intent carries a file
     * Uri for an app that targets SDK 23: scanning answers the file's own Uri.
     */
    public static void mediaProvider() {
        ContentProvider provider = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            // The remaining methods return empty results.
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo also runs onCreate; registering under MediaStore.AUTHORITY routes
        // ContentResolver calls for that authority to this object.
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
    }

    /** Makes an installed app answer ACTION_VIEW for these URI schemes. */
    public static void viewer(String name, String... schemes) {
        ComponentName component = new ComponentName(name, name + ".View");
        // The activity must be known to the package manager before a filter can be added for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit Intents passed to startActivity are matched as if they carry CATEGORY_DEFAULT,
        // so without it the filter would not match. Example: viewer("a.b", "http", "https") makes
        // a.b.View handle web links.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** A white picture with one drawn face in each box (left, top, width, height), as the Face++ stand-in reads faces. */
    public static Bitmap faces(int width, int height, float[]... boxes) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        for (float[] b : boxes) {
            // Each box is left, top, width and height, and the features are placed as fractions of
            // it. Example: box {100, 50, 200, 240} puts the left eye from x 150 to 180 and y 136.4
            // to 150.8.
            float x = b[0], y = b[1], w = b[2], h = b[3];
            paint.setColor(Color.rgb(230, 180, 140));
            canvas.drawOval(new RectF(x, y, x + w, y + h), paint);
            paint.setColor(Color.rgb(60, 40, 30));
            canvas.drawRect(x + w * .22f, y + h * .28f, x + w * .42f, y + h * .31f, paint);
            canvas.drawRect(x + w * .58f, y + h * .28f, x + w * .78f, y + h * .31f, paint);
            paint.setColor(Color.rgb(40, 30, 30));
            canvas.drawOval(new RectF(x + w * .25f, y + h * .36f, x + w * .40f, y + h * .42f), paint);
            canvas.drawOval(new RectF(x + w * .60f, y + h * .36f, x + w * .75f, y + h * .42f), paint);
            canvas.drawCircle(x + w * .45f, y + h * .62f, w * .03f, paint);
            canvas.drawCircle(x + w * .55f, y + h * .62f, w * .03f, paint);
            paint.setColor(Color.rgb(200, 30, 40));
            canvas.drawOval(new RectF(x + w * .35f, y + h * .72f, x + w * .65f, y + h * .80f), paint);
        }
        return bitmap;
    }

    /** The landmarks the Face++ stand-in finds for the one face in the picture. */
    public static LandMark landmarkOf(Bitmap picture) throws Exception {
        FaceppServer server = FaceppServer.start(0);
        try {
            // The property stays set after return.
            System.setProperty("facepp.server", "http://127.0.0.1:" + server.port());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Quality 100 keeps JPEG loss of the drawn features small.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
            HttpRequests requests = new HttpRequests("key", "secret");
            // Only the first detected face is used; its face_id feeds the 83-point landmark
            // request.
            String faceId = requests.detectionDetect(new PostParameters().setImg(jpeg.toByteArray()))
                    .get("face").get(0).get("face_id").toString();
            FaceppResult landmark = requests.request("detection", "landmark",
                    new PostParameters().setFaceId(faceId).setType("83p")).get("result").get(0).get("landmark");
            // The landmark JSON is mapped onto LandMark's fields by Gson.
            return new Gson().fromJson(landmark.toString(), LandMark.class);
        } finally {
            server.stop();
        }
    }
}
