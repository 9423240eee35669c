/*
 * Shares AdmobInterstitialListener's slot table, so fbAdSlot counts from 1 like admobAdSlot.
 * MainActivity has to store the slot before the ad shows, since only dismissal reads it. Of the
 * six callbacks, only dismissal acts.
 */
package com.syrefen.janyojna.janaadhar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * When MainActivity's Facebook interstitial is dismissed, opens the screen of fbAdSlot and loads
 * the next interstitial.
 */
public class FbInterstitialListener implements InterstitialAdListener {

    private final MainActivity activity;

    public FbInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdmobInterstitialListener.openSlotScreen(activity, activity.fbAdSlot);
        // Loading again at once gives the next gated press a ready ad; MenuTest expects isAdLoaded
        // to be true after the screen opens.
        activity.fbInterstitial.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
