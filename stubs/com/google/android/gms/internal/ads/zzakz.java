/*
 * Stand-in for the Google Mobile Ads internal mediation adapter creator (zzakz). No registry here
 * serves the SDK; the stand-in mediates nothing.
 */
package com.google.android.gms.internal.ads;

public final class zzakz {
}
