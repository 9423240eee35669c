/*
 * Stand-in for Facebook Audience Network's Ad. The served SDK keeps its work in a dex that it loads
 * at run time, which this host cannot load, and needs Facebook's servers.
 */
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
