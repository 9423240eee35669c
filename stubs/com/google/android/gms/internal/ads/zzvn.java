/*
 * Stand-in for the Google Mobile Ads internal native ad loader builder (zzvn). No registry here
 * serves the SDK. A load reports on a later main-looper message: an ad for a non-empty ad unit id,
 * nothing for an empty one (the app sets no failure listener on native loads).
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzvn {

    private final String adUnitId;
    private zzaer listener;

    zzvn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Adds the listener that receives loaded native ads. */
    public void zza(zzaer listener) throws RemoteException {
        this.listener = listener;
    }

    /** Builds the loader. */
    public zzvn zzpd() throws RemoteException {
        return this;
    }

    /** Called by AdLoader.loadAd. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty() && listener != null) {
                listener.zza(new UnifiedNativeAd(adUnitId));
            }
        });
    }
}
