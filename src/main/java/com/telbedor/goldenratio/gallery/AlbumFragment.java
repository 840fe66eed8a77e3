/*
 * Shows one album's photos as a grid of square cells. newInstance reduces the PhotoItems to path
 * strings kept in the arguments. onCreateView reads them back and binds each cell through
 * ImageLoaderUtils. A tap turns the path into a file Uri for CropActivity.
 */
package com.telbedor.goldenratio.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.activities.CropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of one album's photos. Tapping one opens CropActivity on it under request code 10.
 */
public class AlbumFragment extends Fragment {
    private static final String ARG_PATHS = "paths";

    public static AlbumFragment newInstance(List<PhotoItem> photos) {
        // Only path strings go into the Bundle, since PhotoItem cannot be stored in one; the
        // system can then rebuild the fragment from its arguments alone.
        ArrayList<String> paths = new ArrayList<String>();
        for (PhotoItem photo : photos) {
            paths.add(photo.getImageUri());
        }
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        final ArrayList<String> paths = getArguments().getStringArrayList(ARG_PATHS);
        gridView.setAdapter(new ArrayAdapter<String>(getActivity(), 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is a cell the grid recycles; only new cells get their scale type and
                // a size equal to the column width, so every cell is square.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int cell = ((GridView) parent).getColumnWidth();
                    image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                }
                // Each bind decodes the file again on the calling thread, replacing whatever a
                // recycled cell showed.
                ImageLoaderUtils.displayLocalImage(getItem(position), image, null);
                return image;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CropActivity.class);
                intent.setData(Uri.fromFile(new File(paths.get(position))));
                // Started through the Activity, so the result for request code 10 arrives in the
                // Activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 10);
            }
        });
        return view;
    }
}
