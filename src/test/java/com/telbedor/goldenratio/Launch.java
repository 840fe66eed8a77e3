/*
 * Launches MainActivity2 under Robolectric against a local FaceppServer and saves a picture of the
 * resulting screen. Port 0 lets the system choose a free port, which is then passed in the
 * facepp.server system property.
 */
package com.telbedor.goldenratio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telbedor.goldenratio.activities.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.FaceppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the Face++ stand-in on a free loopback port, then the
 * launcher screen, whose picture is written to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        FaceppServer server = FaceppServer.start(0);
        try {
            // Set before the activity is built, so code run during its launch sees this port.
            System.setProperty("facepp.server", "http://127.0.0.1:" + server.port());
            MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
            // Runs main-looper tasks due within one second of virtual time, so posted work
            // finishes before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = activity.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            File file = new File("target/launch.png");
            FileOutputStream out = new FileOutputStream(file);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Face++ stand-in on port " + server.port() + "; home screen written to " + file.getAbsolutePath());
        } finally {
            // Stops the server even when launching or saving fails.
            server.stop();
        }
    }
}
