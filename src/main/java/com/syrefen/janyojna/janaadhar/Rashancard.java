/*
 * Shows one fixed web page in a full-screen WebView with back, forward and reload controls, plus
 * one native ad whose network is picked from the first entry of Splace_Activity.adItems. onCreate
 * wires up the WebView and calls checkConnectionAndLoad, which either loads pageUrl or swaps in
 * the no-connection layout, and then starts the ad load. The chrome client and PageWebViewClient
 * share progressBar: the first shows it on each progress step and hides it at 100, and the second
 * shows it on each followed link and hides it when a page finishes. Back from the key, the menu or
 * onBackPressed walks WebView history before finishing the activity. For the "fb" choice, bannerAd
 * is created in loadFacebookBannerAd, drawn by showNativeBannerAd once it has loaded, and
 * destroyed in onDestroy.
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

public class Rashancard extends AppCompatActivity {
    /**
     * These four views are looked up in onCreate after setContentView, so any method that touches
     * them must run after that point.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public Button noConnectionButton;
    public RelativeLayout noConnectionLayout;
    /**
     * Start page for every call of checkConnectionAndLoad; nothing in this class changes it, so
     * reload and retry always come back here.
     */
    public String pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/pds/";
    /**
     * Set only by loadFacebookBannerAd and stays null on the admob path or when no ad is chosen,
     * which is why onDestroy checks it.
     */
    public NativeBannerAd bannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout bannerAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rashancard);
        getSupportActionBar().setTitle(" सार्वजनिक वितरण प्रणाली (राशन)");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) findViewById(R.id.mywebview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        noConnectionButton = (Button) findViewById(R.id.btnnoconnection);
        noConnectionLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before the first loadUrl in checkConnectionAndLoad, so the first page
        // is already kept inside this WebView.
        webView.setWebViewClient(new PageWebViewClient());
        checkConnectionAndLoad();

        // Only the first ad item decides the network: a null or empty list, or any adNetwork other
        // than "admob" or "fb", shows no ad at all.
        if(Splace_Activity.adItems != null){
            if(Splace_Activity.adItems.size()>0){
                if(Splace_Activity.adItems.get(0).adNetwork.equals("admob")){
                    loadAdmobNativeAd();
                }else if(Splace_Activity.adItems.get(0).adNetwork.equals("fb")){
                    loadFacebookBannerAd();
                }
            }
        }

        // On every step the bar is shown and the title becomes "Loading", which replaces the
        // action bar title set above; at 100 the bar hides and the page's own title is shown, e.g.
        // steps 10, 60 and 100 end with the page title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Rashancard.this.progressBar.setVisibility(View.VISIBLE);
                Rashancard.this.setTitle("Loading");
                Rashancard.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Rashancard.this.progressBar.setVisibility(View.GONE);
                    Rashancard.this.setTitle(view.getTitle());
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The retry button on the no-connection layout reruns the same check, so a restored
        // network loads pageUrl again.
        noConnectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkConnectionAndLoad();
            }
        });
    }

    /**
     * Inflates native_banner_ad_layout into native_banner_ad_container and binds it to the loaded
     * ad. unregisterView first drops any earlier binding of this ad. Each call adds one more
     * inflated view to the container.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(bannerAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout) bannerAdView.findViewById(R.id.ad_choices_container);
        // The choices container is cleared and then given the AdOptionsView at index 0, so it ends
        // with exactly that one child.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed as the icon view, and the social context and sponsored label are not clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(bannerAdView, nativeAdIconView, clickableViews);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Steps back one page while history exists; only on the first page does back finish the
        // activity.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // nav_next moves forward only when forward history exists, nav_previous reuses
        // onBackPressed and so can finish the activity on the first page, and nav_reload reruns
        // the connectivity check and reloads pageUrl. Every case still returns the superclass
        // result.
        switch (item.getItemId()) {
            case R.id.nav_next:
                if (this.webView.canGoForward()) {
                    this.webView.goForward();
                }
                break;
            case R.id.nav_previous:
                onBackPressed();
                break;
            case R.id.nav_reload:
                checkConnectionAndLoad();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the back key is consumed here and the
        // WebView steps back once. Otherwise default handling runs, which ends in onBackPressed.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
    /**
     * Keeps each followed link inside this WebView and hides the progress bar when a page
     * finishes.
     */
    public class PageWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Rashancard.this.progressBar.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * On a load error the load is stopped, the WebView steps back one entry when it can, and
         * about:blank is then loaded, so the error page is not left on screen.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                Rashancard.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Rashancard.this.webView.canGoBack()) {
                Rashancard.this.webView.goBack();
            }
            Rashancard.this.webView.loadUrl("about:blank");
        }

        /**
         * Every URL is loaded by this WebView itself instead of being handed to another app; the
         * bar stays visible until onPageFinished hides it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Rashancard.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Always reloads pageUrl from the start, so a retry or a reload drops the page the user had
     * reached.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any network type other than Wi-Fi and mobile counts as no connection.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked before mobile, but both branches do the same load, so the order does
        // not change the outcome.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.noConnectionLayout.setVisibility(View.GONE);
        } else if (mobileInfo != null && mobileInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.noConnectionLayout.setVisibility(View.GONE);
        } else {
            // Offline, the WebView is only hidden, not cleared, so its last page is still there
            // once a later check succeeds.
            this.webView.setVisibility(View.GONE);
            this.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs only when AppConfig.admobEnabled is set; MobileAds is initialised on each call with
     * AppConfig.admobAppId, and the unit id comes from AppConfig rather than from the ad item.
     */
    public void loadAdmobNativeAd() {
        // Any exception in the whole sequence is caught and dropped, so a failed setup or load
        // just leaves the ad card as the layout defines it.
        try{
            if(AppConfig.admobEnabled){
                MobileAds.initialize(this, AppConfig.admobAppId);
                String adUnitId = AppConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                // Builds the ad loader by hand and shows the loaded ad in the small template
                zzvn loaderBuilder = zzve.zzov().zzb(this, adUnitId, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The card is made visible only when an ad actually arrives, and the
                        // template uses the default NativeTemplateStyle.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };
                // A RemoteException while adding the listener is only logged, and the build of the
                // loader still goes ahead.
                try {
                    loaderBuilder.zza(new zzaer(listener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(this, loaderBuilder.zzpd());
                } catch (RemoteException e) {
                    zzayu.zzc("Failed to build AdLoader.", e);
                    adLoader = null;
                }
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }catch (Exception e){}
    }

    public void loadFacebookBannerAd() {
        // Uses rashancardBannerId of the first ad item; onCreate has already checked that this
        // item exists.
        bannerAd = new NativeBannerAd(Rashancard.this, Splace_Activity.adItems.get(0).rashancardBannerId);
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad object other than the current bannerAd are ignored, so only
                // the ad this activity created is drawn.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                showNativeBannerAd(bannerAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        bannerAd.loadAd();
    }

}
