/*
 * Stand-in for the Google Mobile Ads internal logger (zzayu). No registry here serves the SDK.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzayu {

    private static final String TAG = "Ads";

    /** Logs an error. */
    public static void zzc(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** Logs a warning. */
    public static void zzd(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
