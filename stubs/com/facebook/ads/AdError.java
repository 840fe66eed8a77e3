// Stand-in for the ad SDK: no network, so nothing ever loads.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
