package com.syrefen.janyojna.janaadhar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adconfig.data.model.AdItem;
import com.adconfig.data.model.AppConfig;
import com.syrefen.janyojna.LocalAd.Splace_Activity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Test settings: the ad settings that Splace_Activity would read, and the device's networks. */
final class TestAds {

    private TestAds() {
    }

    /**
     * Ad settings with one item naming the network (null: no settings), every placement id set to
     * its field's name, AdMob enabled with unit ids "app", "native" and "interstitial".
     */
    static AdItem use(String network) throws ReflectiveOperationException {
        AdItem item = new AdItem();
        for (Field field : AdItem.class.getFields()) {
            field.set(item, field.getName());
        }
        item.adNetwork = network;
        Splace_Activity.adItems = network == null ? null : Collections.singletonList(item);
        AppConfig.admobEnabled = true;
        AppConfig.admobAppId = "app";
        AppConfig.admobNativeId = "native";
        AppConfig.admobInterstitialId = "interstitial";
        return item;
    }

    static void network(boolean wifi, boolean mobile) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
