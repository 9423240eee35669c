package com.syrefen.janyojna.LocalAd;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.adconfig.data.model.AdItem;
import com.adconfig.data.model.AppConfig;
import com.syrefen.janyojna.janaadhar.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Launcher. Reads the shipped ad settings into AppConfig and adItems, then opens the menu and
 * finishes.
 */
public class Splace_Activity extends AppCompatActivity {

    /**
     * The ad items from the settings, in file order. Stays null when the settings cannot be read,
     * and every screen then runs without ads.
     */
    public static List<AdItem> adItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readAdSettings();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * ad_settings.json holds AppConfig's values and the list "adItems", whose keys are AdItem's
     * field names.
     */
    public void readAdSettings() {
        try (InputStream in = getAssets().open("ad_settings.json")) {
            JSONObject settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AppConfig.admobEnabled = settings.optBoolean("admobEnabled");
            AppConfig.admobAppId = settings.optString("admobAppId");
            AppConfig.admobNativeId = settings.optString("admobNativeId");
            AppConfig.admobInterstitialId = settings.optString("admobInterstitialId");
            JSONArray items = settings.getJSONArray("adItems");
            List<AdItem> list = new ArrayList<>();
            for (int n = 0; n < items.length(); n++) {
                JSONObject entry = items.getJSONObject(n);
                AdItem item = new AdItem();
                for (Field field : AdItem.class.getFields()) {
                    field.set(item, entry.optString(field.getName()));
                }
                list.add(item);
            }
            adItems = list;
        } catch (Exception e) {
            Log.w("Splace_Activity", "Ad settings not read, running without ads", e);
        }
    }
}
