/*
 * Stand-in for Facebook Audience Network's InterstitialAd (see Ad.java for why). A load reports on
 * a later main-looper message: onAdLoaded for a non-empty placement id, onError for an empty one.
 * show() reports displayed, then dismissed on a later message, and leaves the ad not loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        mainHandler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError());
            } else {
                loaded = true;
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        mainHandler.post(() -> adListener.onInterstitialDismissed(this));
    }
}
