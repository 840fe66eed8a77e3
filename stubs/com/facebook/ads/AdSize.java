// Stand-in for the ad SDK: no network, so nothing ever loads.
package com.facebook.ads;

public class AdSize {
    /**
     * Has no width or height here, unlike the SDK's size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
