package com.adconfig.data.model;

/**
 * The app's AdMob settings, filled from the shipped ad settings by Splace_Activity.
 */
public class AppConfig {
    public static boolean admobEnabled;
    public static String admobAppId;
    public static String admobNativeId;
    public static String admobInterstitialId;
}
