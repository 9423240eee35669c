/*
 * Launches the launcher activity under Robolectric and checks that it fills the static ad settings
 * with an AdMob item, enables AdMob with an interstitial id, then starts MainActivity and finishes
 * itself.
 */
package com.syrefen.janyojna.janaadhar;

import android.content.Intent;

import com.adconfig.data.model.AppConfig;
import com.syrefen.janyojna.LocalAd.Splace_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReadsTheShippedSettingsAndOpensTheMenu() {
        // Clearing these statics first means the assertions pass only if this launch set them, not
        // values left by an earlier test.
        Splace_Activity.adItems = null;
        AppConfig.admobEnabled = false;
        Splace_Activity launcher = Robolectric.buildActivity(Splace_Activity.class).setup().get();

        assertEquals("admob", Splace_Activity.adItems.get(0).adNetwork);
        assertTrue(Splace_Activity.adItems.get(0).fbNativeBannerId2.length() > 0);
        assertTrue(AppConfig.admobEnabled);
        assertTrue(AppConfig.admobInterstitialId.length() > 0);
        // The intent the launcher started during setup; if none was started, the next line throws.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
