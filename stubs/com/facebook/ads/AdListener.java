/*
 * Stand-in for Facebook Audience Network's AdListener (see Ad.java for why): the callbacks that
 * native and interstitial ads share.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
