/*
 * Shows one fixed web page in a full-screen WebView with forward, back and reload controls, and
 * adds one native ad chosen by the first item in Splace_Activity.adItems. onCreate finds the
 * views, sets up the WebView and calls checkConnectionAndLoad, which loads pageUrl when Wi-Fi or
 * mobile data is connected and otherwise shows the no-connection layout; the ad load starts after
 * that. progressBar is shared by the chrome client, which shows it while loading and hides it at
 * 100 percent, and by PageWebViewClient, which shows it for each followed link and hides it on
 * page finish. Back handling in onKeyDown, onBackPressed and the menu uses WebView history before
 * closing the activity. On the "fb" path bannerAd is made in loadFacebookBannerAd, shown through
 * showNativeBannerAd and destroyed in onDestroy.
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

public class Samijaksurakshapanson extends AppCompatActivity {
    /**
     * All four views are assigned in onCreate after setContentView, so methods that use them
     * depend on onCreate having run.
     */
    public WebView webView;
    public ProgressBar progressBar;
    public Button noConnectionButton;
    public RelativeLayout noConnectionLayout;
    /**
     * Page loaded by each call of checkConnectionAndLoad; no method here reassigns it, so reload
     * always returns to this page.
     */
    public String pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/pension-main/";
    /**
     * Only loadFacebookBannerAd assigns it, so it remains null on the admob path or with no ad
     * item, hence the null check in onDestroy.
     */
    public NativeBannerAd bannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout bannerAdView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_samijaksurakshapanson);
        getSupportActionBar().setTitle("सामाजिक सुरक्षा पेंशन योजना");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.webView = (WebView) findViewById(R.id.mywebview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.noConnectionButton = (Button) findViewById(R.id.btnnoconnection);
        noConnectionLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting the client before checkConnectionAndLoad means even the first page load goes
        // through PageWebViewClient.
        webView.setWebViewClient(new PageWebViewClient());
        checkConnectionAndLoad();

        // The network choice rests on the first item alone: a null or empty list, or an adNetwork
        // that is neither "admob" nor "fb", leaves the screen without an ad.
        if(Splace_Activity.adItems != null){
            if(Splace_Activity.adItems.size()>0){
                if(Splace_Activity.adItems.get(0).adNetwork.equals("admob")){
                    loadAdmobNativeAd();
                }else if(Splace_Activity.adItems.get(0).adNetwork.equals("fb")){
                    loadFacebookBannerAd();
                }
            }
        }
        // Each progress report shows the bar and sets the title to "Loading", overriding the
        // action bar title set above; at 100 the bar hides and the page title replaces it, so
        // reports of 20, 70 and 100 end with the page title shown.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Samijaksurakshapanson.this.progressBar.setVisibility(View.VISIBLE);
                Samijaksurakshapanson.this.setTitle("Loading");
                Samijaksurakshapanson.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Samijaksurakshapanson.this.progressBar.setVisibility(View.GONE);
                    Samijaksurakshapanson.this.setTitle(view.getTitle());
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The no-connection button repeats the same check, so once a network is back the start
        // page loads and the layout is hidden.
        noConnectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkConnectionAndLoad();
            }
        });
    }
    /**
     * Binds a loaded banner ad to a freshly inflated native_banner_ad_layout inside
     * native_banner_ad_container. unregisterView clears any earlier binding of the same ad. The
     * inflated view is added without removing earlier children of the container.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(bannerAdView);

        RelativeLayout adChoicesContainer = (RelativeLayout) bannerAdView.findViewById(R.id.ad_choices_container);
        // The choices container is emptied before the AdOptionsView goes in at index 0, leaving it
        // as the only child.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the row does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are clickable; the icon is given as the
        // icon view, and the social context and sponsored text get no click handling.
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
        // Goes back one page while the WebView has history; on the first page back closes the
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
        // nav_next goes forward only if forward history exists, nav_previous goes through
        // onBackPressed so it may close the activity, and nav_reload repeats the connectivity
        // check and reloads pageUrl. The superclass result is returned in every case.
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
        // With WebView history the back key is consumed and the WebView steps back
        // once. Without history it goes to default handling, which leads to onBackPressed.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
    /**
     * Loads every followed link in this same WebView and hides the progress bar when a page has
     * finished.
     */
    public class PageWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Samijaksurakshapanson.this.progressBar.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * When a load fails, loading stops, the WebView steps back one entry if it has one, and
         * about:blank is then loaded so the error page does not remain visible.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                Samijaksurakshapanson.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Samijaksurakshapanson.this.webView.canGoBack()) {
                Samijaksurakshapanson.this.webView.goBack();
            }
            Samijaksurakshapanson.this.webView.loadUrl("about:blank");
        }

        /**
         * Returning true after loading the URL here keeps navigation inside this WebView instead
         * of passing it to another app; the bar shows until onPageFinished hides it.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Samijaksurakshapanson.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Each call loads pageUrl afresh, so retry and reload return to the start page.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is tried first, and other network types are
        // treated as offline.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Both connected branches run the same three steps, so whether Wi-Fi or mobile data is
        // found first makes no difference to the result.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.noConnectionLayout.setVisibility(View.GONE);
        } else if (mobileInfo != null && mobileInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.noConnectionLayout.setVisibility(View.GONE);
        } else {
            // With no connection the WebView is only hidden, so whatever page it held remains
            // until a later check reloads pageUrl.
            this.webView.setVisibility(View.GONE);
            this.noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does anything only when AppConfig.admobEnabled is true; MobileAds is initialised on every
     * call with AppConfig.admobAppId, and the native unit id is read from AppConfig, not from the
     * ad item.
     */
    public void loadAdmobNativeAd() {
        // Every exception thrown in the setup, build or load is caught and discarded here, so any
        // failure simply means no ad appears.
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
                        // The ad card becomes visible only after an ad is delivered, and the small
                        // template is filled using default NativeTemplateStyle settings.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };

                // A RemoteException from adding the listener is only logged, and the loader is
                // still built afterwards.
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
        }catch (Exception e){

        }
    }

    public void loadFacebookBannerAd() {
        // Reads pensionBannerId from the first ad item, which onCreate has already confirmed
        // exists.
        bannerAd = new NativeBannerAd(Samijaksurakshapanson.this, Splace_Activity.adItems.get(0).pensionBannerId);
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Only a callback for the very ad object held in bannerAd is drawn; callbacks for
                // any other ad are ignored.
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
