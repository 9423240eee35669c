/*
 * Stand-in for Google Mobile Ads' MobileAds, which no registry here serves: starting the SDK for
 * an app id only logs it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        Log.i("Ads", "Mobile Ads started for app " + appId);
    }
}
