/*
 * Stand-in for Facebook Audience Network's NativeAdListener (see Ad.java for why).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
