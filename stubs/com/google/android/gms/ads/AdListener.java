/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which no registry here
 * serves. Only the callbacks that the InterstitialAd stand-in reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
