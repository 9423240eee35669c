/*
 * Stand-in for the Google Mobile Ads internal client (zzve) that the app calls to start a native ad
 * loader. No registry here serves the SDK.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzve {

    private static final zzve CLIENT = new zzve();

    public static zzve zzov() {
        return CLIENT;
    }

    /** Starts a native ad loader for the ad unit. */
    public zzvn zzb(Context context, String adUnitId, zzakz adapterCreator) {
        return new zzvn(adUnitId);
    }
}
