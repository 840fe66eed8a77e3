// Stand-in for the ad SDK: no network, so nothing ever loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    /**
     * The placement id is ignored; nothing is ever requested.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Every load fails; the listener hears it later on the main thread. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public boolean isAdLoaded() {
        // Always false, since every load here ends in onError.
        return false;
    }

    public void show() {
    }

    /** Drops a failure not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
