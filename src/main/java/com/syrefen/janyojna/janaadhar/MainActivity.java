/*
 * Runs the app's main menu, where each button opens one scheme screen and ten of the buttons may
 * first show a full-screen ad. onCreate reads the first entry of Splace_Activity.adItems to pick a
 * provider. For "admob" it loads three small native template cards and an interstitial; for "fb"
 * it loads three native banners into three containers plus an interstitial. allbuttonclickaaction
 * checks that same entry again at click time, writes a slot number to admobAdSlot or fbAdSlot, and
 * shows the loaded interstitial, or else starts the screen itself. The static adItems, the
 * AppConfig flags and ids, and the ad fields written in onCreate are the state that loading and
 * clicking share, so onCreate has to run before any click.
 */
package com.syrefen.janyojna.janaadhar;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.adconfig.data.model.AppConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.syrefen.janyojna.LocalAd.Splace_Activity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the most recently created Facebook native banner; each of the three loaders overwrites
     * it.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Set by each showBannerInContainer variant to the container it just filled, so it points at
     * whichever banner loaded last.
     */
    public NativeAdLayout nativeAdContainer;
    /**
     * The inflated banner row from the latest showBannerInContainer call; each call replaces it.
     */
    public LinearLayout nativeAdView;
    /**
     * Created only on the "admob" path of onCreate, under the same first-entry check that the
     * click handler uses before it touches this field.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Created only on the "fb" path of onCreate and null otherwise, which is why the click handler
     * null-checks it before isAdLoaded.
     */
    public InterstitialAd fbInterstitial;
    // Index of the screen chosen before the interstitial was shown
    public int admobAdSlot=0;
    /**
     * Uses the same numbering as admobAdSlot; for example, an epanchyat click writes 3 to
     * whichever of the two fields matches the provider, and the other field keeps its old value.
     */
    public int fbAdSlot=0;



    /**
     * Binds a loaded Facebook native banner into native_banner_ad_container by inflating a fresh
     * native_banner_ad_layout, filling its texts and registering it for clicks; loadFbBanner calls
     * it from its onAdLoaded callback.
     */
    public final void showBannerInContainer(NativeBannerAd ad) {
        // Drops any earlier view registration of this ad object before it is registered again at
        // the end of this method.
        ad.unregisterView();
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        // Inflates with attachToRoot false so the row takes the container's layout params without
        // being attached; the explicit addView below attaches it, and each call adds one more
        // child.
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout)
                nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(this, ad, nativeAdContainer);
        // Clears the choices slot first so that repeated binding leaves exactly one AdOptionsView,
        // which addView then puts at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // INVISIBLE rather than GONE keeps the button's space in the row, so the layout does not
        // shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // Only the title and the call-to-action button go into the clickable list; the icon view
        // is passed on its own argument to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    /**
     * Click handler shared by every menu button, switching on the view id. Ungated ids start their
     * screen at once. Gated ids first try an interstitial from the provider named by the first
     * adItems entry, and start the screen themselves only when no interstitial is shown.
     */
    public void allbuttonclickaaction(View view)
    {
        // An id that matches no case falls through and does nothing. Both slot fields change only
        // in the ten gated cases.
        switch (view.getId())
        {
            // Ungated: opens the screen at once and leaves both slot fields unchanged.
            case R.id.ayusmanbharat:
                startActivity(new Intent(this, Ayusmandavayojna.class));
                break;
            case R.id.pmkishansamman:
                // Only the first entry of adItems decides the provider. A null or empty list
                // skips ads and opens the screen directly.
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    // When the first entry's adNetwork is neither "admob" nor "fb", no
                    // interstitial is shown and the screen opens directly.
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        // The slot is written before the enabled and loaded checks, so it changes
                        // even when the screen then opens directly without an ad.
                        admobAdSlot=7;
                        // AppConfig.admobEnabled is checked separately from adNetwork. A disabled
                        // AdMob setting opens the screen directly even when the provider is
                        // "admob".
                        if (AppConfig.admobEnabled == true) {
                            // When the interstitial is loaded, this branch shows it and does not
                            // start Pmkishansamman itself. When it is not loaded yet, the screen
                            // opens right away.
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Pmkishansamman.class));
                            }
                        } else {
                            startActivity(new Intent(this, Pmkishansamman.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        // Writes the same number, 7, as the AdMob branch, so one screen has one
                        // slot value whichever provider is used.
                        fbAdSlot=7;
                        // isAdLoaded stays false until the loadAd started in onCreate completes,
                        // so a click before that opens the screen with no ad.
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Pmkishansamman.class));
                        }

                    } else {
                        startActivity(new Intent(this, Pmkishansamman.class));
                    }
                } else {
                    startActivity(new Intent(this, Pmkishansamman.class));
                }
                break;
            // Gated exactly like pmkishansamman, with slot 6 for Nichulakdavayojna.
            case R.id.nichulkdavayojna:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=6;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Nichulakdavayojna.class));
                            }
                        } else {
                            startActivity(new Intent(this, Nichulakdavayojna.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=6;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Nichulakdavayojna.class));
                        }

                    } else {
                        startActivity(new Intent(this, Nichulakdavayojna.class));
                    }
                } else {
                    startActivity(new Intent(this, Nichulakdavayojna.class));
                }
                break;
            // Ungated, like every case that has a single startActivity call.
            case R.id.palanhar:
                startActivity(new Intent(this, Palanharyojna.class));
                break;
            case R.id.residentdata:
                startActivity(new Intent(this, Carddharakkijankari.class));
                break;
            // Gated, slot 8 for Samijaksurakshapanson.
            case R.id.samijaksurakshapanson:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=8;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Samijaksurakshapanson.class));
                            }
                        } else {
                            startActivity(new Intent(this, Samijaksurakshapanson.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=8;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Samijaksurakshapanson.class));
                        }

                    } else {
                        startActivity(new Intent(this, Samijaksurakshapanson.class));
                    }
                } else {
                    startActivity(new Intent(this, Samijaksurakshapanson.class));
                }
                break;
            // Gated, slot 10 for Vishasyogayejan, the highest slot number the handler writes.
            case R.id.vishasyogyejan:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=10;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Vishasyogayejan.class));
                            }
                        } else {
                            startActivity(new Intent(this, Vishasyogayejan.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=10;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Vishasyogayejan.class));
                        }

                    } else {
                        startActivity(new Intent(this, Vishasyogayejan.class));
                    }
                } else {
                    startActivity(new Intent(this, Vishasyogayejan.class));
                }
                break;
            case R.id.lobourcard:
                startActivity(new Intent(this, Labourcard.class));
                break;
            case R.id.scholarship:
                startActivity(new Intent(this, Scholarship.class));
                break;
            // Gated, slot 3 for Epanchyat.
            case R.id.epanchyat:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=3;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Epanchyat.class));
                            }
                        } else {
                            startActivity(new Intent(this, Epanchyat.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=3;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Epanchyat.class));
                        }

                    } else {
                        startActivity(new Intent(this, Epanchyat.class));
                    }
                } else {
                    startActivity(new Intent(this, Epanchyat.class));
                }
                break;
            case R.id.emitracriyosk:
                startActivity(new Intent(this, Emitrakriosk.class));
                break;
            // Gated, slot 9 for Sochlaye.
            case R.id.sochalaya:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=9;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Sochlaye.class));
                            }
                        } else {
                            startActivity(new Intent(this, Sochlaye.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=9;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Sochlaye.class));
                        }

                    } else {
                        startActivity(new Intent(this, Sochlaye.class));
                    }
                } else {
                    startActivity(new Intent(this, Sochlaye.class));
                }
                break;
            case R.id.digitalnaksha:
                startActivity(new Intent(this, DigitalNaksha.class));
                break;
            // Gated, slot 2 for DigitalJamabandi.
            case R.id.digitaljamabandi:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=2;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, DigitalJamabandi.class));
                            }
                        } else {
                            startActivity(new Intent(this, DigitalJamabandi.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=2;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, DigitalJamabandi.class));
                        }

                    } else {
                        startActivity(new Intent(this, DigitalJamabandi.class));
                    }
                } else {
                    startActivity(new Intent(this, DigitalJamabandi.class));
                }
                break;
            // Gated, slot 1 for All_Yojna, the lowest slot number; the ten gated cases use each of
            // the values 1 to 10 once.
            case R.id.allyojna:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=1;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, All_Yojna.class));
                            }
                        } else {
                            startActivity(new Intent(this, All_Yojna.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=1;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, All_Yojna.class));
                        }

                    } else {
                        startActivity(new Intent(this, All_Yojna.class));
                    }
                } else {
                    startActivity(new Intent(this, All_Yojna.class));
                }
                break;
            case R.id.rashancard:
                startActivity(new Intent(this, Rashancard.class));
                break;
            case R.id.forestright:
                startActivity(new Intent(this, ForestRightAct.class));
                break;
            case R.id.shaladarpan:
                startActivity(new Intent(this, Shaladarpan.class));
                break;
            case R.id.neregasarmik:
                startActivity(new Intent(this,Neregasharmik.class));
                break;
            // Gated, slot 5 for Litigation.
            case R.id.litigation:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=5;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Litigation.class));
                            }
                        } else {
                            startActivity(new Intent(this, Litigation.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=5;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Litigation.class));
                        }

                    } else {
                        startActivity(new Intent(this, Litigation.class));
                    }
                } else {
                    startActivity(new Intent(this, Litigation.class));
                }
                break;
            case R.id.suchnakaadhikar:
                startActivity(new Intent(this,Suchnakaadhikar.class));
                break;
            case R.id.khannan:
                startActivity(new Intent(this,Khannandm.class));
                break;
            case R.id.vidhutnirakshan:
                startActivity(new Intent(this, Vidhutnirakshan.class));
                break;
            // Gated, slot 4 for Girdavarykinakal.
            case R.id.girdavary:
                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                        admobAdSlot=4;
                        if (AppConfig.admobEnabled == true) {
                            if (admobInterstitial.isLoaded()) {
                                admobInterstitial.show();
                            } else {
                                startActivity(new Intent(this, Girdavarykinakal.class));
                            }
                        } else {
                            startActivity(new Intent(this, Girdavarykinakal.class));
                        }
                    } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                        fbAdSlot=4;
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {

                            fbInterstitial.show();
                        } else {
                            startActivity(new Intent(this, Girdavarykinakal.class));
                        }

                    } else {
                        startActivity(new Intent(this, Girdavarykinakal.class));
                    }
                } else {
                    startActivity(new Intent(this, Girdavarykinakal.class));
                }
                break;
            // The remaining cases are all ungated and open their screen directly whatever adItems
            // holds.
            case R.id.bijaliupbhoktao:
                startActivity(new Intent(this, Bijaliupbhoktaoo.class));
                break;
            case R.id.kishankargmafi:
                startActivity(new Intent(this, Kishankargmafi.class));
                break;
            case R.id.fashalrin:
                startActivity(new Intent(this, Alpkalinrun.class));
                break;
            case R.id.nyuntummulye:
                startActivity(new Intent(this, Nyuntamsamarthan.class));
                break;


        }

    }
    /**
     * Same binding steps as showBannerInContainer but into native_banner_ad_container1;
     * loadFbBanner1 calls it once its banner loads.
     */
    public final void showBannerInContainer1(NativeBannerAd ad) {
        ad.unregisterView();
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container1);
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        // Adds a new row each time it is called, as in the first variant, and reuses the shared
        // nativeAdContainer and nativeAdView fields.
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout)
                nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(this, ad, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }
    /**
     * Same binding steps again, into native_banner_ad_container2; loadFbBanner2 calls it from its
     * onAdLoaded callback.
     */
    public final void showBannerInContainer2(NativeBannerAd ad) {
        ad.unregisterView();
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container2);
        nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        // Overwrites nativeAdContainer and nativeAdView, so after all three banners load, these
        // fields refer to whichever one finished last.
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout)
                nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView =
                new AdOptionsView(this, ad, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }
    /**
     * Requests one AdMob native ad for the admobsmallnative template. Does nothing when
     * AppConfig.admobEnabled is false. Any exception in the setup is caught and dropped, so a
     * failed load leaves the card as it was.
     */
    public void loadAdmobSmallNative() {
        try {
            if (AppConfig.admobEnabled == true) {
                // Runs each time the method is called, so the "admob" path in onCreate initializes
                // the SDK three times with the same app id.
                MobileAds.initialize(this, AppConfig.admobAppId);
                String adid = AppConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                // Uses the single id AppConfig.admobNativeId. All three small native loaders
                // request the same unit and differ only in the card and template they fill.
                zzvn loaderBuilder = zzve.zzov().zzb(this, adid, new zzakz());
                // Runs only after an ad arrives, so card_admobsmallnative becomes visible only on
                // a successful load and otherwise keeps the visibility set in activity_main.
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        // A default NativeTemplateStyle with nothing set, so the template keeps
                        // its own look.
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                try {
                    // When registering the listener throws RemoteException, the error is logged
                    // and setup goes on to build the loader.
                    loaderBuilder.zza(new zzaer(adLoadedListener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }

                AdLoader adLoader = null;

                try {
                    adLoader = new AdLoader(this, loaderBuilder.zzpd());
                } catch (RemoteException e) {
                    zzayu.zzc("Failed to build AdLoader.", e);
                }

                // Sends one fresh default AdRequest. The method itself does not reload, so each
                // call gives at most one ad for this card.
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception exception) {

        }
    }

    /**
     * Same flow as loadAdmobSmallNative, but a successful load reveals card_admobsmallnative1 and
     * fills the admobsmallnative1 template; admobEnabled gates it in the same way.
     */
    public void loadAdmobSmallNative1() {
        try {
            if (AppConfig.admobEnabled == true) {
                MobileAds.initialize(this, AppConfig.admobAppId);
                String adid = AppConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                zzvn loaderBuilder = zzve.zzov().zzb(this, adid, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // These card and template ids are the only difference from the other two
                        // loaders.
                        findViewById(R.id.card_admobsmallnative1).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative1);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }

                };
                try {
                    loaderBuilder.zza(new zzaer(adLoadedListener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }

                AdLoader adLoader = null;

                try {
                    adLoader = new AdLoader(this, loaderBuilder.zzpd());
                } catch (RemoteException e) {
                    zzayu.zzc("Failed to build AdLoader.", e);
                }

                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception exception) {

        }
    }

    /**
     * Third copy of the small native loader. On success it shows card_admobsmallnative2 and fills
     * admobsmallnative2, with the same id and exception handling.
     */
    public void loadAdmobSmallNative2() {
        try {
            if (AppConfig.admobEnabled == true) {
                MobileAds.initialize(this, AppConfig.admobAppId);
                String adid = AppConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                zzvn loaderBuilder = zzve.zzov().zzb(this, adid, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // Only the card and template ids differ from the other two loaders.
                        findViewById(R.id.card_admobsmallnative2).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative2);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                try {
                    loaderBuilder.zza(new zzaer(adLoadedListener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }
                AdLoader adLoader = null;

                try {
                    adLoader = new AdLoader(this, loaderBuilder.zzpd());
                } catch (RemoteException e) {
                    zzayu.zzc("Failed to build AdLoader.", e);
                }

                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception exception) {

        }
    }

    /**
     * Calls finish() after the default back handling, so leaving by back always ends this menu
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any ad load starts, because every load callback and the
        // click handler look up views in activity_main.
        setContentView(R.layout.activity_main);

        // All ad setup depends on a non-empty adItems. With no entries, no banners or
        // interstitials load, and the menu buttons open screens directly.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0)
        {
            // On this path AppConfig.admobEnabled is not checked here. Each native loader checks
            // it itself, while the interstitial is created and requested whatever its value is.
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                loadAdmobSmallNative();
                loadAdmobSmallNative1();
                loadAdmobSmallNative2();
                try {
                    // Built on the application context rather than the activity, and given the
                    // unit id from AppConfig.admobInterstitialId.
                    this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    this.admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);
                    // The listener receives this activity, which gives it access to the public
                    // slot fields that the click handler sets before show().
                    this.admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
                  // Must come after setAdUnitId, because requestAdmobInterstitial loads using
                  // whatever unit id the interstitial already has. Any exception in this block is
                  // caught and dropped.
                  requestAdmobInterstitial();
                } catch (Exception e) {
                }

            } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                // Three native banners load in parallel. Each has its own placement id from the
                // first adItems entry and its own container.
                loadFbBanner();
                // Reads fbNativeBannerId1 from the first entry and fills container 1 once loaded.
                loadFbBanner1();
                // Reads fbNativeBannerId2 and fills container 2. After this call the
                // nativeBannerAd field refers to this banner.
                loadFbBanner2();
                // Created outside the try block with the first entry's fbInterstitialId; only
                // attaching the listener and loading are guarded.
                this.fbInterstitial = new InterstitialAd(this, Splace_Activity.adItems.get(0).fbInterstitialId);
                try {
                    this.fbInterstitial.setAdListener(new FbInterstitialListener(this));
                    // Loading runs asynchronously; until it completes, the click handler's
                    // isAdLoaded check is false and the gated buttons open their screens directly.
                    this.fbInterstitial.loadAd();
                } catch (Exception e) {
                }

            }

        }

    }


    /**
     * Starts one Facebook native banner load. On success the listener binds it through
     * showBannerInContainer; errors, clicks and impressions are left empty, so a failed load
     * leaves container 0 empty.
     */
    public void loadFbBanner() {
        // Reads index 0 without a size check, so callers must first confirm adItems is
        // non-empty, as onCreate does. The field is overwritten by loadFbBanner1 and
        // loadFbBanner2, so after onCreate it holds the loadFbBanner2 instance.
        nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbNativeBannerId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad,AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops any loaded ad that is not a NativeBannerAd, because only that type can be
                // cast and bound by showBannerInContainer.
                if (!(ad instanceof NativeBannerAd)) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showBannerInContainer((NativeBannerAd) ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        nativeBannerAd.loadAd();
    }
    /**
     * Second banner loader: it uses the first entry's fbNativeBannerId1 and binds through
     * showBannerInContainer1, and it also needs a non-empty adItems.
     */
    public void loadFbBanner1() {
        // Replaces the instance that loadFbBanner stored; the earlier banner stays reachable
        // through its own listener and load.
        nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbNativeBannerId1);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same type guard as the first loader, before the cast to NativeBannerAd.
                if (!(ad instanceof NativeBannerAd)) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showBannerInContainer1((NativeBannerAd) ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        nativeBannerAd.loadAd();
    }
    /**
     * Third banner loader: it uses fbNativeBannerId2 and binds through showBannerInContainer2, and
     * onCreate calls it last on the "fb" path.
     */
    public void loadFbBanner2() {
        nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbNativeBannerId2);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same type guard before binding into container 2.
                if (!(ad instanceof NativeBannerAd)) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showBannerInContainer2((NativeBannerAd) ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // load the ad
        nativeBannerAd.loadAd();
    }
    /**
     * Requires admobInterstitial to be created already with its unit id set; onCreate calls it
     * once, just after setting the id and the listener.
     */
    public final void requestAdmobInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");AdRequest adRequest1 = builder.build();
        // Starts an asynchronous load. isLoaded in the click handler becomes true only after it
        // completes, and each request fills the interstitial at most once.
        admobInterstitial.loadAd(adRequest1);
    }
}
