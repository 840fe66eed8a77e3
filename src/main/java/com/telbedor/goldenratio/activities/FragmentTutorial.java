/*
 * Shows one tutorial page as a bare ImageView: newInstance stores the page index in the fragment's
 * arguments, and onCreateView reads it back to choose a drawable from PAGES.
 */
package com.telbedor.goldenratio.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbedor.goldenratio.R;

/**
 * One page of the tutorial: the picture for its position.
 */
public class FragmentTutorial extends Fragment {
    private static final String ARG_POSITION = "position";
    private static final int[] PAGES = {R.drawable.img_tutorial_1, R.drawable.img_tutorial_2,
            R.drawable.img_tutorial_3, R.drawable.img_tutorial_4};

    public static FragmentTutorial newInstance(int position) {
        FragmentTutorial fragment = new FragmentTutorial();
        Bundle args = new Bundle();
        // Kept in the arguments, not a field, because the system restores arguments when it
        // re-creates the fragment.
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // position must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
        imageView.setImageResource(PAGES[getArguments().getInt(ARG_POSITION)]);
        return imageView;
    }
}
