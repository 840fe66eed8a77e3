/*
 * Decodes pictures scaled to a target size and lists pictures on external storage. asyncLoadImage
 * runs decodeScaled on a new thread and posts the outcome to the main thread. decodeScaled reads
 * the bounds first, then decodes with a sample size. findGalleries walks the storage tree through
 * collect; both it and findGRFace order files newest first and pick them by extension.
 */
package com.telbedor.goldenratio.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads pictures and finds them on external storage.
 */
public class ImageUtils {

    /**
     * Folder under the public Pictures folder where SavePicToFileTask writes the results.
     */
    static final String RESULT_FOLDER = "GoldenRatio";

    public interface LoadImageCallback {
        void callback(Bitmap result);

        void loadError();
    }

    static File getResultFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), RESULT_FOLDER);
    }

    /**
     * Decodes the picture on a worker thread, scaled down to fit the screen, and answers on the
     * main thread.
     */
    public static void asyncLoadImage(final Context context, final Uri uri, final LoadImageCallback callback) {
        // Bound to the main looper, not the caller's, so the callback always runs on the main
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decodeScaled(context, uri, metrics.widthPixels, metrics.heightPixels);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.callback(result);
                        } else {
                            callback.loadError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the picture at least as large
     * as maxWidth x maxHeight, or whole when it is smaller. Null when it is no picture.
     */
    static Bitmap decodeScaled(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sample = 1;
        // Example: a 4000 x 3000 picture with limits 1080 x 1080 passes at sample 2 (2000 x 1500)
        // but not at 4 (1000 x 750), so it decodes at 2000 x 1500. When the bounds cannot be read
        // outWidth is -1, the loop never runs and the second decode returns null.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Going through the ContentResolver lets both file and content Uris be read; the stream is
        // closed even when decoding throws.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The pictures on external storage grouped by folder. paths is filled with the folders' keys,
     * in the order of their titles; a folder with fewer than minPhotos pictures is left out.
     */
    public static Map<String, Album> findGalleries(Context context, List<String> paths, int minPhotos) {
        // Keys are absolute folder paths and titles are folder names, so two folders of the same
        // name in different places stay separate but sort together.
        final Map<String, Album> albums = new HashMap<String, Album>();
        collect(Environment.getExternalStorageDirectory(), albums);
        for (Map.Entry<String, Album> entry : albums.entrySet()) {
            // With minPhotos 3, a folder of two pictures stays in the returned map but its key is
            // not added to paths; keys are appended to what paths already holds.
            if (entry.getValue().getPhotos().size() >= minPhotos) {
                paths.add(entry.getKey());
            }
        }
        Collections.sort(paths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return albums.get(a).getTitle().compareToIgnoreCase(albums.get(b).getTitle());
            }
        });
        return albums;
    }

    private static void collect(File folder, Map<String, Album> albums) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        sortNewestFirst(files);
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders whose names start with a dot are not searched, nor anything below them.
                if (!file.getName().startsWith(".")) {
                    collect(file, albums);
                }
            } else if (isPicture(file)) {
                // An album is made only when its folder's first picture turns up, so folders
                // without pictures get no entry; the listing was sorted, so its photos end up
                // newest first.
                Album album = albums.get(folder.getAbsolutePath());
                if (album == null) {
                    album = new Album(folder.getName());
                    albums.put(folder.getAbsolutePath(), album);
                }
                album.getPhotos().add(new PhotoItem(file.getAbsolutePath()));
            }
        }
    }

    private static boolean isPicture(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    private static void sortNewestFirst(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b before a gives descending modification time.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    /**
     * The saved results, newest first.
     */
    public static List<PhotoItem> findGRFace(Context context) {
        List<PhotoItem> photos = new ArrayList<PhotoItem>();
        // listFiles is null when the folder does not exist yet, which gives an empty list.
        File[] files = getResultFolder().listFiles();
        if (files != null) {
            sortNewestFirst(files);
            for (File file : files) {
                if (isPicture(file)) {
                    photos.add(new PhotoItem(file.getAbsolutePath()));
                }
            }
        }
        return photos;
    }
}
