/*
 * Stand-in for Facebook Audience Network's AdOptionsView (see Ad.java for why): a plain view where
 * the AdChoices icon would go.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
