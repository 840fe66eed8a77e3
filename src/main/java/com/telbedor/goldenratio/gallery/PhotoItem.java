/*
 * Wraps one picture's absolute path; ImageUtils creates these and AlbumFragment reads the path
 * back.
 */
package com.telbedor.goldenratio.gallery;

/**
 * One picture on storage.
 */
public class PhotoItem {
    private String imageUri;

    public PhotoItem(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * The picture's file path.
     */
    public String getImageUri() {
        return imageUri;
    }
}
