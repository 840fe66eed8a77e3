/*
 * Prepares image files the app hands to other apps: a fresh camera target under Pictures, a PNG
 * copy in the cache, and a share chooser. getPhotoFileUri keeps lastPhotoTime across calls, shared
 * by the whole process.
 */
package com.telbedor.goldenratio.objects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.telbedor.goldenratio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static long lastPhotoTime;

    /**
     * A file Uri for a new JPEG under the public Pictures folder, for the camera to write into.
     * Each call gives a name that no file has yet.
     */
    public static Uri getPhotoFileUri() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // Example: two calls in the same millisecond 1000 get IMG_1000 and IMG_1001, even before
        // the camera has written the first file; the loop then skips names already on disk.
        long time = Math.max(System.currentTimeMillis(), lastPhotoTime + 1);
        while (new File(folder, "IMG_" + time + ".jpg").exists()) {
            time++;
        }
        lastPhotoTime = time;
        return Uri.fromFile(new File(folder, "IMG_" + time + ".jpg"));
    }

    /**
     * Writes the bitmap as a PNG file in the cache folder and returns its file Uri, or null when
     * it could not be written.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        try {
            // createTempFile gives each copy its own name in the cache folder.
            File file = File.createTempFile("crop_", ".png", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the share chooser for the image.
     */
    public static void shareImage(Uri uri, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.sharelink)));
    }
}
