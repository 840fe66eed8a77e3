/*
 * Manages one Context's AdMob ads. initAdview builds a new AdView on each call and moves it into
 * the given container only after an ad arrives, so a failed load leaves whatever the container
 * held. initInterstitial must run before showInterstitial can return true. It creates one
 * InterstitialAd whose listener reloads it after every close, so that single object serves all
 * later shows. Load failures are only logged.
 */
package com.telbedor.goldenratio.Ultils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the current AdMob banner and interstitial for one Context.
 */
public class AdmobUtil {

    private static final String BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    private Context context;
    private AdView adView;
    private InterstitialAd interstitialAd;

    public AdmobUtil(Context context) {
        this.context = context;
    }

    /**
     * Loads a banner for viewGroup. When it loads it replaces the container's content; on error
     * the container is left as it is.
     */
    public void initAdview(final ViewGroup viewGroup) {
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first makes the new banner replace, not join, whatever the container
                // held, including a banner from an earlier call.
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("initAdview", "onAdFailedToLoad " + errorCode);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the interstitial and starts its first load. After each close a new ad is
     * requested, so one can be ready for the next show.
     */
    public void initInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Without this reload the shown ad stays spent, and isLoaded would keep
                // showInterstitial returning false.
                requestNewInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("initInterstitial", "onAdFailedToLoad " + errorCode);
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false at once when initInterstitial has not run or no ad has loaded yet, so the
     * caller can carry on without it.
     */
    public boolean showInterstitial() {
        // The null check covers calls made before initInterstitial; isLoaded is false while the
        // first request is still under way.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
