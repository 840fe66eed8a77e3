/*
 * Shows Facebook Audience Network banner and interstitial ads for one Context, reading both
 * placement ids from string resources in the constructor. initBannerFacebook starts a banner load
 * and puts the banner into the given container only once it loads; on error it clears the
 * container and builds an AdMob banner there through AdmobUtil instead. initInterFacebook creates
 * the interstitial, installs its listener and starts the first load, and it must run before
 * showInterstitial. The listener starts a new load after each dismissal or click, so the next ad
 * can be ready.
 */
package com.telbedor.goldenratio.Ultils;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.telbedor.goldenratio.R;

public class FacebookUtil {

    private final String bannerId;
    private final String intertitialID;
    private AdView adView;
    private Context context;
    private InterstitialAd interstitialAd;

    public FacebookUtil(Context context) {
        this.context = context;
        bannerId = context.getString(R.string.fb_ads_interstitial);
        intertitialID = context.getString(R.string.fb_ads_interstitial);
    }

    public void destroyBanner() {
        if (adView != null) {
            adView.destroy();
        }
    }

    public void initBannerFacebook(final ViewGroup viewGroup) {

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Each call builds a new AdView and drops the reference to any earlier one, so
        // destroyBanner only destroys the latest banner.
        adView = new AdView(context, bannerId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner when the Facebook banner fails
                viewGroup.removeAllViews();
                AdmobUtil admobUtil = new AdmobUtil(context);
                admobUtil.initAdview(viewGroup);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clears the container first so that it ends up holding only this banner.
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
    }

    public void initInterFacebook() {
        interstitialAd = new InterstitialAd(context, intertitialID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("initInterFacebook", "onInterstitialDisplayed");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.d("initInterFacebook", "onInterstitialDismissed");
                requestNewInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("initInterFacebook", "onError");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("initInterFacebook", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("initInterFacebook", "onAdClicked");
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Reloads the same InterstitialAd object, so it depends on initInterFacebook having created
     * it.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }

    public void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Returns true only when an ad was already loaded and show was called; false means nothing was
     * shown. interstitialAd is not null-checked here, so initInterFacebook has to be called first.
     */
    public boolean showInterstitial() {
        if (interstitialAd.isAdLoaded()) {
            // Show the ad
            interstitialAd.show();
        } else {
            return false;
        }
        return true;
    }
}
