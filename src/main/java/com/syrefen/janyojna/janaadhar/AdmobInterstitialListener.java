package com.syrefen.janyojna.janaadhar;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * When MainActivity's AdMob interstitial closes, opens the screen of admobAdSlot and loads the next
 * interstitial.
 */
public class AdmobInterstitialListener extends AdListener {

    /**
     * The screens of the gated menu buttons, by slot number (admobAdSlot and fbAdSlot) from 1.
     */
    static final Class<?>[] SLOT_SCREENS = {All_Yojna.class, DigitalJamabandi.class, Epanchyat.class,
            Girdavarykinakal.class, Litigation.class, Nichulakdavayojna.class, Pmkishansamman.class,
            Samijaksurakshapanson.class, Sochlaye.class, Vishasyogayejan.class};

    private final MainActivity activity;

    public AdmobInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    static void openSlotScreen(MainActivity activity, int slot) {
        activity.startActivity(new Intent(activity, SLOT_SCREENS[slot - 1]));
    }

    @Override
    public void onAdClosed() {
        openSlotScreen(activity, activity.admobAdSlot);
        activity.requestAdmobInterstitial();
    }
}
