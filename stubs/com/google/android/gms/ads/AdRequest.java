/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves. Every ad the stand-ins
 * load is a test ad, so the request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
