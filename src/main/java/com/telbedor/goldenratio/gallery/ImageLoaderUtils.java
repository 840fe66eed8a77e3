/*
 * Decodes a picture file on the calling thread for a list or grid cell, through
 * ImageUtils.decodeScaled.
 */
package com.telbedor.goldenratio.gallery;

import android.net.Uri;
import android.widget.ImageView;

import com.telbedor.goldenratio.App;

import java.io.File;
import java.io.IOException;

/**
 * Shows pictures from storage in list and grid cells.
 */
public class ImageLoaderUtils {

    /**
     * Shows the file in the view, scaled down to about the screen's width. options is not used.
     */
    public static void displayLocalImage(String path, ImageView view, Object options) {
        // Both limits are the screen width, so a larger picture is kept at least that large on
        // each side.
        int size = App.getApp().getScreenWidth();
        try {
            view.setImageBitmap(ImageUtils.decodeScaled(view.getContext(), Uri.fromFile(new File(path)), size, size));
        } catch (IOException e) {
            e.printStackTrace();
            view.setImageBitmap(null);
        }
    }
}
