/*
 * Stand-in for Facebook Audience Network's NativeBannerAd (see Ad.java for why). A load reports on
 * a later main-looper message: onAdLoaded for a non-empty placement id, onError for an empty one.
 * The ad's texts come from its placement id; it has no call to action.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {

    private final String placementId;
    private NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError());
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test ad " + placementId;
    }

    public String getAdHeadline() {
        return "Test ad " + placementId;
    }

    public String getAdSocialContext() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "Test ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    /** The stand-in tracks no clicks or impressions, so there is nothing to register. */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /** The stand-in holds no resources, so there is nothing to release. */
    public void destroy() {
    }
}
