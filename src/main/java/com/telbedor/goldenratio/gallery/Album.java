/*
 * Holds a folder's display name and its photos; getPhotos returns the list itself, which
 * ImageUtils.collect appends to.
 */
package com.telbedor.goldenratio.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of pictures.
 */
public class Album {
    private String title;
    private List<PhotoItem> photos = new ArrayList<PhotoItem>();

    public Album(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
