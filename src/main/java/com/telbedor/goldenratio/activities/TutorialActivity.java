/*
 * Shows a four-page swipeable tutorial built from FragmentTutorial pages, with a line indicator
 * tied to the pager. A next button moves forward one page per tap. On the last page the next
 * button is hidden and a skip button appears that closes the screen. finish is called only from
 * that skip button, since Back does nothing here. Visibility is set in onPageSelected, so it
 * follows swipes as well as button taps.
 */
package com.telbedor.goldenratio.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.telbedor.goldenratio.R;
import com.viewpagerindicator.LinePageIndicator;

public class TutorialActivity extends FragmentActivity{
    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    ViewPager mViewPager;
    ImageButton mImageButton;
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;
    Button mBtnSkip;
    /**
     * The literal 3 in the next button and in onPageSelected equals NUM_PAGES - 1, so changing the
     * page count means changing those checks too.
     */
    private static final int NUM_PAGES = 4;
    private static final String TAG="TutorialActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mImageButton=(ImageButton)findViewById(R.id.imgBtnClose);
        mBtnSkip=(Button)findViewById(R.id.imgBtnSkip);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is the last page, so a tap there is ignored, and the button is hidden on
                // that page anyway.
                if(mViewPager.getCurrentItem()<3) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });
        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG,"position="+position+"-positionOffset="+positionOffset+"-positionOffsetPixels="+positionOffsetPixels);
            }
            @Override
            public void onPageSelected(int position) {
               // Pages 0 to 2 set the same state and page 3 swaps to skip; for example, swiping
               // from page 3 back to 2 hides skip and shows next again.
               switch (position){
                   case 0:{
                       mImageButton.setVisibility(View.VISIBLE);
                       mBtnSkip.setVisibility(View.INVISIBLE);
                       mImageButton.setImageResource(R.drawable.ic_next_128_10);
                       break;
                   }
                   case 1:
                   {
                       mImageButton.setVisibility(View.VISIBLE);
                       mBtnSkip.setVisibility(View.INVISIBLE);
                       mImageButton.setImageResource(R.drawable.ic_next_128_10);
                       break;
                   }
                   case 2:
                   {
                       mImageButton.setVisibility(View.VISIBLE);
                       mBtnSkip.setVisibility(View.INVISIBLE);
                       mImageButton.setImageResource(R.drawable.ic_next_128_10);
                       break;
                   }
                   case 3:
                   {
                       mImageButton.setVisibility(View.INVISIBLE);
                       mBtnSkip.setVisibility(View.VISIBLE);
                       break;

                   }
               }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG,"state="+state);
            }
        });
        //setting the indicator
        LinePageIndicator titleIndicator = (LinePageIndicator)findViewById(R.id.circlePageIndicator);
        // setViewPager is called after setAdapter above, since the indicator reads its page count
        // from the pager's adapter.
        titleIndicator.setViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the tutorial is shown
    }

    /**
     * A simple pager adapter that represents 4 tutorial fragments, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Uses FragmentStatePagerAdapter, which may destroy off-screen pages and rebuild them
         * later through getItem.
         */
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built fresh from its position alone, so the fragment depends on nothing
            // but that index.
            return FragmentTutorial.newInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
