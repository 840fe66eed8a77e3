/*
 * Builds AlbumActivity with create only and checks its ad handling after pending main-looper work
 * has run: a view put into lnAds is gone afterwards, and neither facebookUtil nor admobUtil has an
 * interstitial to show.
 */
package com.telbedor.goldenratio.gallery;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.telbedor.goldenratio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aFailedFacebookBannerHandsItsContainerToAdmobAndNoInterstitialShows() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).create().get();
        LinearLayout ads = (LinearLayout) album.findViewById(R.id.lnAds);
        // A placeholder child makes it visible whether the container was cleared.
        ads.addView(new View(album));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ads.getChildCount());
        assertFalse(album.facebookUtil.showInterstitial());
        assertFalse(album.admobUtil.showInterstitial());
    }
}
