/*
 * Lists the images returned by ImageUtils.findGRFace in a ListView, with a banner ad. The adapter
 * is built once over photoItems. Pull-to-refresh clears that same list, refills it from a fresh
 * scan and notifies the adapter, so the adapter is never replaced.
 */
package com.telbedor.goldenratio.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.Ultils.AdmobUtil;
import com.telbedor.goldenratio.gallery.ImageUtils;
import com.telbedor.goldenratio.gallery.ListPhotoApdapter;
import com.telbedor.goldenratio.gallery.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends Activity {

    private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    AdmobUtil admobUtil;
    List<PhotoItem> photoItems;
    ListPhotoApdapter galleryAdapter;
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        RelativeLayout lnAds=(RelativeLayout)findViewById(R.id.rlAds);
        admobUtil = new AdmobUtil(this);
        admobUtil.initAdview(lnAds);
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        photoItems = ImageUtils.findGRFace(this);
        galleryAdapter = new ListPhotoApdapter(this, photoItems);
        listView.setAdapter(galleryAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refilling in place keeps the adapter's reference valid; assigning a new list to
                // photoItems would leave the adapter showing the old items.
                photoItems.clear();
                photoItems.addAll(ImageUtils.findGRFace(ResultActivity.this));
                galleryAdapter.notifyDataSetChanged();
                Handler handler = new Handler();
                // The scan above has already returned; the spinner stays visible for a further
                // 1000 ms before it is hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
