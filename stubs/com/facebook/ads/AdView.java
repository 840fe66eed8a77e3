// Stand-in for the ad SDK: no network, so nothing ever loads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    /**
     * Ignores the placement id and size; nothing is ever requested.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Every load fails; the listener (which may be set after this call) hears it later on the main thread. */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdView.this, new AdError());
                }
            }
        });
    }

    /** Drops a failure not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
