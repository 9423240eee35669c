/*
 * Stand-in for Facebook Audience Network's AdOptionsView (see Ad.java for why): a plain view where
 * the AdChoices icon would go, as small as that icon whatever room its parent offers.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    private static final int ICON_DP = 20;

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(ICON_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
