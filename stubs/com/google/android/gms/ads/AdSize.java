// Stand-in for the ad SDK: no network, so nothing ever loads.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
