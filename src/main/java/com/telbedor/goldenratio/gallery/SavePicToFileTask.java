/*
 * Runs with Bitmap arguments, of which only the first is written. setContext must be called before
 * execute, because the Context sends the media-scanner broadcast after the write.
 */
package com.telbedor.goldenratio.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a result picture as a JPEG file into the results folder that ImageUtils.findGRFace reads.
 * The result is the file's path, or null when it could not be written.
 */
public class SavePicToFileTask extends AsyncTask<Bitmap, Void, String> {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        File folder = ImageUtils.getResultFolder();
        // If the folder cannot be made, createTempFile throws and the task yields null.
        folder.mkdirs();
        File file;
        try {
            // createTempFile picks a name no file in the folder has, so a save never overwrites an
            // earlier result.
            file = File.createTempFile("GR_", ".jpg", folder);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Lets gallery apps index the new picture.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
