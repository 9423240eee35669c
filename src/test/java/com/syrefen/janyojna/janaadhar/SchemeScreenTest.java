/*
 * Robolectric tests of the scheme screens built on Palanharyojna. Each screen loads its portal
 * page in the WebView under its own title, shows the offline panel and retries, reports progress,
 * keeps links inside the WebView, and ends on a blank page after a load error. The tests also
 * cover reload, back and up, and the native ad slot, which uses the screen's own Facebook
 * placement or an AdMob card. Each test sets ads with TestAds.use, and connectivity with
 * TestAds.network, before opening a screen.
 */
package com.syrefen.janyojna.janaadhar;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.adconfig.data.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeScreenTest {

    /**
     * Prefix of most pages; All_Yojna's row is the bare host. URLs are compared exactly, so the
     * trailing slash in rows such as pm-kisan-main/ must match what the screen loads.
     */
    private static final String PORTAL = "https://jansoochna.rajasthan.gov.in/index.php/";

    /** Every scheme screen, its page and its title; the first nine have code of their own. */
    private static final Object[][] SCREENS = {
            {Palanharyojna.class, PORTAL + "palanhar-main", "पालनहार योजना"},
            {Labourcard.class, PORTAL + "labour-main", "\u0936\u094d\u0930\u092e\u093f\u0915 \u0915\u093e\u0930\u094d\u0921 \u0927\u093e\u0930\u0915\u094b\u0902 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940"},
            {Pmkishansamman.class, PORTAL + "pm-kisan-main/", "पी एम किसान सम्मान निधि योजना"},
            {Samijaksurakshapanson.class, PORTAL + "pension-main/", "सामाजिक सुरक्षा पेंशन योजना"},
            {DigitalNaksha.class, PORTAL + "jamabandi-naksha/", "Digital Sign Naksha"},
            {Rashancard.class, PORTAL + "pds/", " सार्वजनिक वितरण प्रणाली (राशन)"},
            {Emitrakriosk.class, PORTAL + "kiosks-main", "ई-मित्र कियोस्कों की जानकारी"},
            {Kishankargmafi.class, PORTAL + "kisan-loan-page/", "\u0930\u093e\u091c\u0938\u094d\u0925\u093e\u0928 \u0915\u093f\u0938\u093e\u0928 \u0915\u0930\u094d\u091c \u092e\u093e\u092b\u0940 \u092f\u094b\u091c\u0928\u093e"},
            {Nyuntamsamarthan.class, PORTAL + "msp-main/", "यूनतम समर्थन मूल्य"},
            {Ayusmandavayojna.class, PORTAL + "ayushman-bharat-main", "आयुष्मान भारत योजना"},
            {Nichulakdavayojna.class, PORTAL + "free-medicine-main", "निःशुल्क दवा योजना"},
            {Carddharakkijankari.class, PORTAL + "jan-aadhaar-main", "जन आधार कार्ड धारक की जानकारी"},
            {Vishasyogayejan.class, PORTAL + "specially-abled-main", "विशेष योग्यजन"},
            {Scholarship.class, PORTAL + "scholarship-main", "छात्रवृत्ति योजना"},
            {Epanchyat.class, PORTAL + "e-panchayat-main", "ई-पंचायत"},
            {Sochlaye.class, PORTAL + "sbm-main", "शौचालय"},
            {DigitalJamabandi.class, PORTAL + "jamabandi-main", "Digital Sign Jamabandi"},
            {All_Yojna.class, "https://jansoochna.rajasthan.gov.in/", "सभी योजनाएं"},
            {ForestRightAct.class, PORTAL + "forest-rights-main", "वन अधिकार अधिनियम"},
            {Shaladarpan.class, PORTAL + "shala-darpan-main", "शाला दर्पण"},
            {Neregasharmik.class, PORTAL + "nrega-main", "नरेगा श्रमिक"},
            {Litigation.class, PORTAL + "litigation-main", "लिटिगेशन"},
            {Suchnakaadhikar.class, PORTAL + "rti-main", "सूचना का अधिकार"},
            {Khannandm.class, PORTAL + "mines-main", "खनन"},
            {Vidhutnirakshan.class, PORTAL + "electrical-inspection-main", "विद्युत निरीक्षण"},
            {Girdavarykinakal.class, PORTAL + "girdawari-main", "गिरदावरी की नकल"},
            {Bijaliupbhoktaoo.class, PORTAL + "electricity-consumers-main", "बिजली उपभोक्ताओं की जानकारी"},
            {Alpkalinrun.class, PORTAL + "crop-loan-main", "अल्पकालीन फसली ऋण"},
    };
    /**
     * The first nine rows, Palanharyojna to Nyuntamsamarthan, get the offline, progress, error and
     * navigation tests; the others get only the page and title check. Rows 1 to 8 are also the
     * AD_SCREENS.
     */
    private static final int OWN_CODE = 9;

    /** The screens with a native ad and the AdItem field that holds their Facebook placement id. */
    private static final Object[][] AD_SCREENS = {
            {Labourcard.class, "fbLabourNativeBannerId"},
            {Pmkishansamman.class, "fbAltNativeBannerPlacementId"},
            {Samijaksurakshapanson.class, "pensionBannerId"},
            {DigitalNaksha.class, "nakshaNativeBannerId"},
            {Rashancard.class, "rashancardBannerId"},
            {Emitrakriosk.class, "kioskNativeBannerId"},
            {Kishankargmafi.class, "fbKisanNativeBannerId"},
            {Nyuntamsamarthan.class, "fbNativeBannerPlacementId"},
    };

    @SuppressWarnings("unchecked")
    private static AppCompatActivity open(Object screen) {
        // The cast is unchecked because the rows hold classes as Object. setup() runs create,
        // start and resume, and idling the looper lets posted work finish before the assertions.
        AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static WebView web(AppCompatActivity screen) {
        return screen.findViewById(R.id.mywebview);
    }

    /**
     * The shadow records the last loaded URL, the WebView and WebChrome clients, and goBack calls,
     * which the tests read and drive directly.
     */
    private static ShadowWebView shadowWeb(AppCompatActivity screen) {
        return shadowOf(web(screen));
    }

    @Test
    public void everyScreenLoadsItsOwnPageUnderItsTitle() throws Exception {
        TestAds.use(null);
        // These flags are expected to load the page, so the offline panel must be hidden on every
        // screen. Titles are compared exactly, including the leading space of Rashancard's.
        TestAds.network(false, true);
        for (Object[] screen : SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            assertEquals(screen[2], activity.getSupportActionBar().getTitle().toString());
            assertEquals(screen[1], shadowWeb(activity).getLastLoadedUrl());
            assertEquals(View.VISIBLE, web(activity).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.relativelayout).getVisibility());
        }
    }

    @Test
    public void offlineShowsThePanelAndRetryLoadsOnceOnline() throws Exception {
        TestAds.use(null);
        for (int n = 0; n < OWN_CODE; n++) {
            // Set before each open, because the previous pass ended online. With both flags false,
            // the WebView is hidden, the panel is shown and nothing is loaded.
            TestAds.network(false, false);
            AppCompatActivity activity = open(SCREENS[n][0]);
            assertEquals(View.GONE, web(activity).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.relativelayout).getVisibility());
            assertNull(shadowWeb(activity).getLastLoadedUrl());

            // Once the flags change, the retry button must load the screen's own page and swap the
            // two views back.
            TestAds.network(true, false);
            activity.findViewById(R.id.btnnoconnection).performClick();
            assertEquals(SCREENS[n][1], shadowWeb(activity).getLastLoadedUrl());
            assertEquals(View.VISIBLE, web(activity).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.relativelayout).getVisibility());
        }
    }

    @Test
    public void loadingShowsProgressAndLinksStayInTheWebView() throws Exception {
        TestAds.use(null);
        TestAds.network(true, true);
        for (int n = 0; n < OWN_CODE; n++) {
            AppCompatActivity activity = open(SCREENS[n][0]);
            View progress = activity.findViewById(R.id.progressbar);
            // The WebChromeClient is called directly: at 40 the bar shows and the activity title
            // starts with Loading; at 100 the bar is hidden.
            shadowWeb(activity).getWebChromeClient().onProgressChanged(web(activity), 40);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertTrue(activity.getTitle().toString().startsWith("Loading"));
            shadowWeb(activity).getWebChromeClient().onProgressChanged(web(activity), 100);
            assertEquals(View.GONE, progress.getVisibility());

            // Returning true while loading the link itself keeps the link inside this WebView.
            assertTrue(shadowWeb(activity).getWebViewClient().shouldOverrideUrlLoading(web(activity), PORTAL + "link"));
            assertEquals(PORTAL + "link", shadowWeb(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void loadErrorEndsOnABlankPage() throws Exception {
        TestAds.use(null);
        TestAds.network(true, true);
        for (int n = 0; n < OWN_CODE; n++) {
            AppCompatActivity activity = open(SCREENS[n][0]);
            // An error for the screen's own page must leave the WebView on about:blank.
            shadowWeb(activity).getWebViewClient().onReceivedError(web(activity), -2, "offline", (String) SCREENS[n][1]);
            assertEquals("about:blank", shadowWeb(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void menuBackAndUpNavigateTheScreen() throws Exception {
        TestAds.use(null);
        TestAds.network(true, true);
        for (int n = 0; n < OWN_CODE; n++) {
            AppCompatActivity activity = open(SCREENS[n][0]);
            // After a link was loaded, reload must return to the screen's own page rather than to
            // the link.
            web(activity).loadUrl(PORTAL + "link");
            shadowOf(activity).clickMenuItem(R.id.nav_reload);
            assertEquals(SCREENS[n][1], shadowWeb(activity).getLastLoadedUrl());

            // With history, back steps the WebView back once and keeps the screen; without
            // history, the previous item finishes it.
            shadowWeb(activity).setCanGoBack(true);
            activity.onBackPressed();
            assertEquals(1, shadowWeb(activity).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            shadowWeb(activity).setCanGoBack(false);
            shadowOf(activity).clickMenuItem(R.id.nav_previous);
            assertTrue(activity.isFinishing());

            // A fresh screen checks that Up finishes even when the WebView has history.
            activity = open(SCREENS[n][0]);
            shadowWeb(activity).setCanGoBack(true);
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void facebookBannerUsesTheScreensOwnPlacementId() throws Exception {
        TestAds.use("fb");
        // Every ad screen's banner title must end with that screen's own AdItem field name, which
        // shows that each screen reads its own field.
        TestAds.network(true, false);
        for (Object[] screen : AD_SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            assertEquals(screen[1], MenuTest.bannerTitleEnd(activity, R.id.native_banner_ad_container));
            // Robolectric's WebView does not measure itself: check the frame that it fills.
            assertTrue(((View) web(activity).getParent()).getHeight() > 0);
        }
    }

    @Test
    public void admobCardShowsTheNativeAdOnlyWhenAdmobIsEnabled() throws Exception {
        TestAds.use("admob");
        for (Object[] screen : AD_SCREENS) {
            AppCompatActivity activity = open(screen[0]);
            // With AdMob, each ad screen shows the card and adds no Facebook banner.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.card_admobsmallnative).getVisibility());
            assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        }
        // Set after the first loop, so only screens opened afterwards must hide the card; the flag
        // is thus read when each screen is created.
        AppConfig.admobEnabled = false;
        for (Object[] screen : AD_SCREENS) {
            assertEquals(View.GONE, open(screen[0]).findViewById(R.id.card_admobsmallnative).getVisibility());
        }
    }
}
