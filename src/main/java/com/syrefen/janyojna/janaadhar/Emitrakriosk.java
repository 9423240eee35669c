/*
 * Shows a fixed kiosk-information page in an embedded WebView, with a progress bar, an offline
 * retry panel, a toolbar menu and one native ad. onCreate finds the views, installs
 * KioskPageClient, and calls loadPageOrShowOffline, which loads pageUrl only when Wi-Fi or mobile
 * data is connected and otherwise shows the offline panel. The first entry of
 * Splace_Activity.adItems decides between loadAdmobNativeAd and loadFacebookBannerAd; the Facebook
 * path renders through showNativeBannerAd once its listener accepts the loaded ad. Back navigation
 * walks WebView history before finishing, the up arrow finishes at once, and onDestroy releases
 * the Facebook ad.
 */
package com.syrefen.janyojna.janaadhar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adconfig.data.model.AppConfig;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.syrefen.janyojna.LocalAd.Splace_Activity;

import java.util.ArrayList;
import java.util.List;

public class Emitrakriosk extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set once in the constructor and read by every connectivity check, so reload and retry always
     * return to this page.
     */
    public String pageUrl;
    public RelativeLayout offlineLayout;
    public Button noConnectionButton;
    /**
     * Non-null only after loadFacebookBannerAd has run; onDestroy and the listener rely on that
     * null check.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;

    /**
     * Assigns pageUrl before the lifecycle starts, so onCreate can load it right away.
     */
    public Emitrakriosk() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/kiosks-main";
        nativeBannerAd = null;

    }

    /**
     * Routes every followed link back into this WebView and shows or hides the progress bar around
     * each load.
     */
    public class KioskPageClient extends WebViewClient {
        public KioskPageClient() {
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressBar.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Any exception from stopLoading is dropped, so the history step and the blank load
            // still happen.
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }

            // On an error the view goes back one page when it can, and then loads about:blank,
            // which becomes the final page shown either way.
            if (webView.canGoBack()) {
                webView.goBack();
            }

            webView.loadUrl("about:blank");
        }
        /**
         * Returning true after loading the address itself keeps navigation inside the activity;
         * the bar made visible here is hidden when the page finishes.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            return true;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emitrakriosk);
        getSupportActionBar().setTitle("ई-मित्र कियोस्कों की जानकारी");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These lookups must finish before the first loadPageOrShowOffline call, which sets the
        // visibility of webView and offlineLayout.
        webView = (WebView) findViewById(R.id.mywebview);
        progressBar =(ProgressBar) findViewById(R.id.progressbar);
        noConnectionButton =(Button)findViewById(R.id.btnnoconnection);
        offlineLayout =(RelativeLayout)findViewById(R.id.relativelayout);

        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is in place before the first load, so the first page's links and errors go
        // through KioskPageClient.
        webView.setWebViewClient(new KioskPageClient());

        loadPageOrShowOffline();

        // The ad is chosen from item 0 only; a null or empty list, or any network name other than
        // "admob" or "fb", leaves the ad area unused.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() >0){
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")){
                loadAdmobNativeAd();
            }else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")){
                loadFacebookBannerAd();
            }
        }

        // Attached after the first load was started; loads run asynchronously, so this client
        // still receives that page's progress.
        webView.setWebChromeClient(new WebChromeClient(){

            // Below 100 the bar shows the current value and the activity title reads "Loading",
            // replacing the fixed action bar title; at 100 the bar goes away and the page title is
            // shown.
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setVisibility(View.VISIBLE);
                setTitle("Loading");
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    setTitle(webView.getTitle());
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

        // Pressing retry just runs the same connectivity check again, with no delay or retry
        // count.
        noConnectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadPageOrShowOffline();
            }
        });
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Reload restarts at pageUrl, previous reuses onBackPressed and can therefore finish the
     * activity, and next moves forward only when history allows it; super's result is returned for
     * every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_reload:
                loadPageOrShowOffline();
                break;
            case  R.id.nav_previous:
                onBackPressed();
                break;
            case R.id.nav_next:
                if (webView.canGoForward()) {
                    webView.goForward();
                    break;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The key is consumed only when there is WebView history to go back through; otherwise it is
     * handed to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webView.goBack();
        return true;
    }

    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Only the Facebook ad object is destroyed; nothing is released for the AdMob template.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Wi-Fi is tested before mobile data, and both branches do the same thing; when neither is
     * connected, the WebView is hidden rather than left showing an old page.
     */
    public void loadPageOrShowOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either network may be missing on the device
        if (wifiInfo != null && wifiInfo.isConnected()){
            webView.loadUrl(pageUrl);
            webView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        }else if (mobileInfo != null && mobileInfo.isConnected()){
            webView.loadUrl(pageUrl);
            webView.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.GONE);
        }else {
            webView.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadFacebookBannerAd() {
        // Uses the kiosk placement id from the first ad item; onCreate calls this only after
        // checking that the list has an entry.
        nativeBannerAd = (new NativeBannerAd(this, Splace_Activity.adItems.get(0).kioskNativeBannerId));

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Accepts only the ad object currently held in the field, so a callback for an
                // earlier, replaced request does nothing.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                showNativeBannerAd(nativeBannerAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }


    /**
     * Each call inflates a new banner view and appends it to the container without removing
     * earlier ones, fills it from the ad's fields, then registers it.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before the new one is made at the end.
        nativeBannerAd.unregisterView();
        nativeAdContainer =(NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false the view gets the container's layout params but is not yet a
        // child, which is why addView follows.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // Keeps the ad choices slot to exactly this one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView =(AdIconView)nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // INVISIBLE keeps the button's space, so the banner layout stays the same size whether or
        // not the ad has a call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Taps on the body text and the sponsored label are not wired to the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    /**
     * Runs only when AppConfig.admobEnabled is set, with the app id and native unit id taken from
     * AppConfig. The outer catch swallows any exception from the whole block, so a failure leaves
     * no ad and reports nothing.
     */
    public void loadAdmobNativeAd(){
        try {

        if (AppConfig.admobEnabled){
        AdLoader adLoader = null;
        MobileAds.initialize(this, AppConfig.admobAppId);

        String adUnitId = AppConfig.admobNativeId;
        Preconditions.checkNotNull(this, "context cannot be null");
        zzvn loaderBuilder = zzve.zzov().zzb(this, adUnitId, new zzakz());
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The card stays in whatever state the layout gives it until an ad arrives, and
                // only then is it made visible.
                Emitrakriosk.this.findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle();
                TemplateView template = Emitrakriosk.this.findViewById(R.id.admobsmallnative);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        };
        // A RemoteException while adding the listener or building the loader is logged, and
        // execution continues to the request.
        try {
            loaderBuilder.zza(new zzaer(listener));
        } catch (RemoteException e) {
            zzayu.zzd("Failed to add google native ad listener", e);
        }

        try {
            adLoader = new AdLoader(Emitrakriosk.this, loaderBuilder.zzpd());
        } catch (RemoteException e2) {
            zzayu.zzc("Failed to build AdLoader.", e2);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        adLoader.loadAd(builder.build());
    }
        }catch (Exception e){
        }}
}
