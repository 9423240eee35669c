/*
 * Stand-in for Google Mobile Ads' AdLoader (native ads), which no registry here serves. It hands
 * the request to the loader the app built with zzve/zzvn.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvn;

public final class AdLoader {

    private final zzvn loader;

    public AdLoader(Context context, zzvn loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }
}
