/*
 * Stand-in for the Google Mobile Ads internal wrapper (zzaer) of a native ad listener. No registry
 * here serves the SDK.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzaer {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public zzaer(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /** Hands a loaded ad to the app's listener. */
    void zza(UnifiedNativeAd ad) {
        listener.onUnifiedNativeAdLoaded(ad);
    }
}
