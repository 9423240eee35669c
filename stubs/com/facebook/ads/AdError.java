/*
 * Stand-in for Facebook Audience Network's AdError (see Ad.java for why). The app only receives
 * it, so it carries nothing.
 */
package com.facebook.ads;

public final class AdError {
}
