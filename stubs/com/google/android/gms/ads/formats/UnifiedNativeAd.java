/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd, which no registry here serves. Its headline
 * comes from the ad unit id it was loaded for.
 */
package com.google.android.gms.ads.formats;

public final class UnifiedNativeAd {

    private final String headline;

    public UnifiedNativeAd(String adUnitId) {
        this.headline = "Test ad " + adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
