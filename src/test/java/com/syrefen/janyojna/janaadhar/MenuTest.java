/*
 * Robolectric tests of MainActivity's menu: every button opens its screen, the ten gated ones
 * first show an AdMob or Facebook interstitial when one is loaded, and the native ad spots fill
 * according to the ad network. Each test picks its ad setup with TestAds.use, and sometimes edits
 * AppConfig or the returned item, before building the menu. A press is followed by reading the
 * next started activity from the activity's shadow. A press that shows an interstitial starts
 * nothing until the main looper is idled.
 */
package com.syrefen.janyojna.janaadhar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adconfig.data.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Every menu button and the screen it opens; the first ten are the gated ones, by slot. */
    private static final Object[][] BUTTONS = {
            {R.id.allyojna, All_Yojna.class},
            {R.id.digitaljamabandi, DigitalJamabandi.class},
            {R.id.epanchyat, Epanchyat.class},
            {R.id.girdavary, Girdavarykinakal.class},
            {R.id.litigation, Litigation.class},
            {R.id.nichulkdavayojna, Nichulakdavayojna.class},
            {R.id.pmkishansamman, Pmkishansamman.class},
            {R.id.samijaksurakshapanson, Samijaksurakshapanson.class},
            {R.id.sochalaya, Sochlaye.class},
            {R.id.vishasyogyejan, Vishasyogayejan.class},
            {R.id.ayusmanbharat, Ayusmandavayojna.class},
            {R.id.palanhar, Palanharyojna.class},
            {R.id.residentdata, Carddharakkijankari.class},
            {R.id.lobourcard, Labourcard.class},
            {R.id.scholarship, Scholarship.class},
            {R.id.emitracriyosk, Emitrakriosk.class},
            {R.id.digitalnaksha, DigitalNaksha.class},
            {R.id.rashancard, Rashancard.class},
            {R.id.forestright, ForestRightAct.class},
            {R.id.shaladarpan, Shaladarpan.class},
            {R.id.neregasarmik, Neregasharmik.class},
            {R.id.suchnakaadhikar, Suchnakaadhikar.class},
            {R.id.khannan, Khannandm.class},
            {R.id.vidhutnirakshan, Vidhutnirakshan.class},
            {R.id.bijaliupbhoktao, Bijaliupbhoktaoo.class},
            {R.id.kishankargmafi, Kishankargmafi.class},
            {R.id.fashalrin, Alpkalinrun.class},
            {R.id.nyuntummulye, Nyuntamsamarthan.class},
    };
    /**
     * Matches the ten entries of AdmobInterstitialListener.SLOT_SCREENS in the same order, so row
     * n of BUTTONS is slot n + 1; row 4, Litigation, is slot 5.
     */
    private static final int GATED = 10;

    private static MainActivity menu() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs work posted during that, so tests see the state after startup.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return menu;
    }

    private static String pressAndFollow(MainActivity menu, int buttonId) {
        menu.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reports
        // only a start made since the last call; null means the press started nothing.
        Intent started = shadowOf(menu).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static String name(int button) {
        return ((Class<?>) BUTTONS[button][1]).getName();
    }

    @Test
    public void everyButtonOpensItsScreen() throws Exception {
        TestAds.use(null);
        MainActivity menu = menu();
        for (int button = 0; button < BUTTONS.length; button++) {
            TextView view = menu.findViewById((int) BUTTONS[button][0]);
            assertTrue(view.getText().length() > 0);
            // With no ad setup, gated buttons behave like the rest and open their screen on the
            // press itself.
            assertEquals(name(button), pressAndFollow(menu, (int) BUTTONS[button][0]));
        }
    }

    @Test
    public void gatedButtonsShowTheAdmobInterstitialThenOpenTheirScreen() throws Exception {
        TestAds.use("admob");
        MainActivity menu = menu();
        // For each gated button: a ready ad, then a press that starts nothing and uses the ad up.
        // Idling the looper then closes the ad, which starts the slot's screen and loads another,
        // so the next pass again begins with a loaded ad.
        for (int button = 0; button < GATED; button++) {
            assertTrue(menu.admobInterstitial.isLoaded());
            assertNull(pressAndFollow(menu, (int) BUTTONS[button][0]));
            assertFalse(menu.admobInterstitial.isLoaded());
            ShadowLooper.idleMainLooper();
            assertEquals(name(button), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // After the tenth pass, the last reload leaves an ad loaded.
        assertTrue(menu.admobInterstitial.isLoaded());
    }

    @Test
    public void gatedButtonShowsTheFacebookInterstitialThenOpensItsScreen() throws Exception {
        TestAds.use("fb");
        MainActivity menu = menu();
        // Litigation is slot 5, so the dismissal must open SLOT_SCREENS[4]; the last assertion
        // checks the reload made by FbInterstitialListener.
        assertNull(pressAndFollow(menu, R.id.litigation));
        assertFalse(menu.fbInterstitial.isAdLoaded());
        ShadowLooper.idleMainLooper();
        assertEquals(Litigation.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.fbInterstitial.isAdLoaded());
    }

    @Test
    public void gatedButtonOpensAtOnceWithoutAnInterstitial() throws Exception {
        // Three setups lack a usable interstitial: an empty AdMob id, AdMob disabled, and an empty
        // Facebook id. Each change is made just after a fresh TestAds.use call, and each time the
        // gated press must start the screen directly.
        TestAds.use("admob");
        AppConfig.admobInterstitialId = "";
        assertEquals(Sochlaye.class.getName(), pressAndFollow(menu(), R.id.sochalaya));

        TestAds.use("admob");
        AppConfig.admobEnabled = false;
        assertEquals(Sochlaye.class.getName(), pressAndFollow(menu(), R.id.sochalaya));

        TestAds.use("fb").fbInterstitialId = "";
        assertEquals(Sochlaye.class.getName(), pressAndFollow(menu(), R.id.sochalaya));
    }

    @Test
    public void unknownNetworkLoadsNoAdAndGatedButtonsOpenAtOnce() throws Exception {
        TestAds.use("other");
        MainActivity menu = menu();
        // With a network name other than admob or fb, the AdMob card stays hidden, the first
        // Facebook container stays empty, and every gated button opens at once.
        assertEquals(View.GONE, menu.findViewById(R.id.card_admobsmallnative).getVisibility());
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.native_banner_ad_container)).getChildCount());
        for (int button = 0; button < GATED; button++) {
            assertEquals(name(button), pressAndFollow(menu, (int) BUTTONS[button][0]));
        }
    }

    @Test
    public void admobFillsTheThreeNativeCards() throws Exception {
        TestAds.use("admob");
        MainActivity menu = menu();
        int[][] cards = {
                {R.id.card_admobsmallnative, R.id.admobsmallnative},
                {R.id.card_admobsmallnative1, R.id.admobsmallnative1},
                {R.id.card_admobsmallnative2, R.id.admobsmallnative2},
        };
        // Each of the three cards must be visible, and its template's first child must be a
        // TextView whose text ends in native.
        for (int[] card : cards) {
            assertEquals(View.VISIBLE, menu.findViewById(card[0]).getVisibility());
            ViewGroup template = menu.findViewById(card[1]);
            assertTrue(((TextView) template.getChildAt(0)).getText().toString().endsWith("native"));
        }
    }

    @Test
    public void facebookFillsEachBannerContainerWithItsOwnAd() throws Exception {
        // Only the second banner id is blanked. Containers 0 and 2 must each hold one banner whose
        // title ends with their own field's name, and container 1 gets nothing, so each container
        // reads its own id.
        TestAds.use("fb").fbNativeBannerId1 = "";
        MainActivity menu = menu();
        assertEquals("fbNativeBannerId", bannerTitleEnd(menu, R.id.native_banner_ad_container));
        assertEquals(0, ((ViewGroup) menu.findViewById(R.id.native_banner_ad_container1)).getChildCount());
        assertEquals("fbNativeBannerId2", bannerTitleEnd(menu, R.id.native_banner_ad_container2));
    }

    /** The last word of the title of the one banner in the container, once laid out with room. */
    static String bannerTitleEnd(android.app.Activity activity, int containerId) {
        // Exactly one child is required, and a positive title width shows that layout gave it
        // room. Example: the title "Test fbNativeBannerId2" gives fbNativeBannerId2; a title
        // without spaces gives lastIndexOf -1, so the whole title comes back.
        ViewGroup container = activity.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        TextView titleView = container.getChildAt(0).findViewById(R.id.native_ad_title);
        assertTrue(titleView.getWidth() > 0);
        String title = titleView.getText().toString();
        return title.substring(title.lastIndexOf(' ') + 1);
    }
}
