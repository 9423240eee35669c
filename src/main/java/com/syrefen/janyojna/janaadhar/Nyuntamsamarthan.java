/*
 * Shows one fixed web page in a WebView, with a progress bar, a no-connection panel whose retry
 * button tries again, and a native ad card. onCreate binds the views, installs the inner
 * WebViewClient, calls checkConnectionAndLoad, picks Admob or Facebook from the first entry of
 * Splace_Activity.adItems, and then sets the WebChromeClient and retry listener. Links, the retry
 * button and the reload menu item all load into this same WebView, so navigation stays in the
 * activity. The back key, onBackPressed and the previous/next menu items walk the WebView history,
 * while the up arrow closes at once. nativeBannerAd is shared by loadFacebookAd, its listener,
 * inflateAd and onDestroy.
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

public class Nyuntamsamarthan extends AppCompatActivity {

    public Button retryButton;
    /**
     * Start page for checkConnectionAndLoad; links followed from it are loaded by the
     * WebViewClient and never written back here, so each reload returns to this address.
     */
    public String pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/msp-main/";
    public ProgressBar progressBar;
    public RelativeLayout relativeLayoutNoConnection;
    /**
     * adContainer and adLayout are assigned only in inflateAd, so they stay null on the Admob path
     * or until a Facebook ad loads.
     */
    public NativeAdLayout adContainer;
    public LinearLayout adLayout;
    public WebView webView;
    /**
     * Set by loadFacebookAd; onAdLoaded ignores any ad that is not this object, and onDestroy
     * destroys it when non-null.
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Keeps all navigation in this WebView and hides the progress bar when a page finishes,
     * working alongside the WebChromeClient set in onCreate.
     */
    public class NyuntamsamarthanWebClient extends WebViewClient {
        private NyuntamsamarthanWebClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hiding the bar here undoes the VISIBLE set in shouldOverrideUrlLoading and
            // onProgressChanged.
            Nyuntamsamarthan.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * Returning true after calling loadUrl tells the WebView the navigation is already
         * handled, so a link to any site opens here and not in a browser; the bar is shown at
         * once, before the first progress callback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Nyuntamsamarthan.this.progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            return true;
        }

        /**
         * The parameter here is named view, so webView in the body refers to the activity's field.
         * Recovery runs in order: stop loading, step back one page if history allows, then load
         * about:blank.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Any exception from stopLoading is swallowed so the back step and the blank load
                // still run.
                webView.stopLoading();
            } catch (Exception e) {
            }

            if (webView.canGoBack()) {
                webView.goBack();
            }

            webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen flag is added before the content view is set, hiding the status bar
        // while the activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_nyuntamsamarthan);

        // This fixed heading shows until onProgressChanged calls setTitle with Loading and then
        // with the page title.
        getSupportActionBar().setTitle("यूनतम समर्थन मूल्य");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.webView = (WebView) findViewById(R.id.mywebview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.retryButton = (Button) findViewById(R.id.btnnoconnection);
        this.relativeLayoutNoConnection = (RelativeLayout) findViewById(R.id.relativelayout);
        // Zoom controls are enabled, and JavaScript is turned on so the page's scripts run.
        this.webView.getSettings().setDisplayZoomControls(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before checkConnectionAndLoad so the first load and every link
        // from it go through shouldOverrideUrlLoading and onReceivedError.
        this.webView.setWebViewClient(new NyuntamsamarthanWebClient());
        checkConnectionAndLoad();


        // Only the first adItems entry decides the ad: adNetwork admob calls loadAdmobAd, fb calls
        // loadFacebookAd, and any other value, a null list or an empty list shows no ad.
        if(Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0) {
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                loadAdmobAd();
            }else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                loadFacebookAd();
            }
        }

        // Each update shows the bar, sets the title to Loading and moves the bar; at 100 the bar
        // hides and the title becomes the page title. For example, updates of 30 and 70 leave the
        // bar visible at those values, and 100 clears it.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Nyuntamsamarthan.this.progressBar.setVisibility(View.VISIBLE);
                Nyuntamsamarthan.this.setTitle("Loading");
                Nyuntamsamarthan.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Nyuntamsamarthan.this.progressBar.setVisibility(View.GONE);
                    Nyuntamsamarthan.this.setTitle(webView.getTitle());
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Retry reruns the connectivity check, so once Wi-Fi or mobile data reports connected the
        // panel hides and pageUrl loads again.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nyuntamsamarthan.this.checkConnectionAndLoad();
            }
        });
    }

    /**
     * The up arrow finishes straight away, skipping the WebView history that the back key walks.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // nativeBannerAd is non-null only on the Facebook path; it is destroyed before
        // super.onDestroy.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Checks Wi-Fi first, then mobile data. If either reports connected, it loads pageUrl, shows
     * the WebView and hides the no-connection panel; otherwise it hides the WebView and shows the
     * panel without loading. Each call starts again from pageUrl, so reloading from a followed
     * link returns to the start page.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device does not have, hence the null
        // checks before isConnected.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.relativeLayoutNoConnection.setVisibility(View.GONE);
        } else if (mobileInfo != null && mobileInfo.isConnected()) {
            this.webView.loadUrl(this.pageUrl);
            this.webView.setVisibility(View.VISIBLE);
            this.relativeLayoutNoConnection.setVisibility(View.GONE);
        } else {
            // With no connection nothing is loaded; whatever the WebView held stays in it, only
            // hidden.
            this.webView.setVisibility(View.GONE);
            this.relativeLayoutNoConnection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while history exists and closes the activity only from the first
        // page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Only the back key with history is consumed here, by one goBack; any other key, or back on
     * the first page, goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Next moves forward only when forward history exists. Previous reuses onBackPressed, so
        // it may close the activity on the first page. Reload calls checkConnectionAndLoad, which
        // loads pageUrl again.
        switch (menuItem.getItemId()) {
            case R.id.nav_next:
                if (this.webView.canGoForward()) {
                    this.webView.goForward();
                    break;
                }
                break;
            case R.id.nav_previous:
                onBackPressed();
                break;
            case R.id.nav_reload:
                checkConnectionAndLoad();
                break;
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from toolbar_menu are dispatched to onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Runs only when AppConfig.admobEnabled is set. It initialises MobileAds with the app id,
     * builds a native loader for AppConfig.admobNativeId with the listener below, and sends one
     * AdRequest. The outer catch swallows every exception, so any failure leaves no ad loaded and
     * the page still working.
     */
    public void loadAdmobAd() {
        try {
            if (AppConfig.admobEnabled) {
                MobileAds.initialize(this, AppConfig.admobAppId);
                String adUnitId = AppConfig.admobNativeId;
                // this is never null inside an instance method, so this check always passes.
                Preconditions.checkNotNull(this, "context cannot be null");
                // Native ad loader assembled step by step, then a request is sent
                zzvn loaderBuilder = zzve.zzov().zzb(this, adUnitId, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The card is made visible only once an ad arrives; the TemplateView is
                        // then filled using default NativeTemplateStyle styles.
                        Nyuntamsamarthan.this.findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView admobsmallnative = (TemplateView) Nyuntamsamarthan.this.findViewById(R.id.admobsmallnative);
                        admobsmallnative.setStyles(styles);
                        admobsmallnative.setNativeAd(nativeAd);
                    }
                };
                try {
                    // If adding the listener fails, the error is logged and the loader is still
                    // built.
                    loaderBuilder.zza(new zzaer(listener));
                } catch (RemoteException e2) {
                    zzayu.zzd("Failed to add google native ad listener", e2);
                }
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(this, loaderBuilder.zzpd());
                } catch (RemoteException e3) {
                    zzayu.zzc("Failed to build AdLoader.", e3);
                    // If building fails, adLoader stays null and the loadAd call below throws,
                    // which the outer catch absorbs, so no request is sent.
                    adLoader = null;
                }
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates a NativeBannerAd for the fbNativeBannerPlacementId of the first adItems entry and
     * stores it in nativeBannerAd before requesting; onCreate calls this only when that list is
     * non-empty. loadAd returns at once. Only onAdLoaded acts, handing the ad to inflateAd, while
     * errors, clicks and impressions are ignored.
     */
    public void loadFacebookAd() {
        nativeBannerAd = new NativeBannerAd(Nyuntamsamarthan.this,Splace_Activity.adItems.get(0).fbNativeBannerPlacementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Skips callbacks for an ad that is no longer the one held in nativeBannerAd,
                    // including after the field is null.
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the ad view: clears any earlier registration of this ad, inflates
     * native_banner_ad_layout into native_banner_ad_container, fills its text from the ad and
     * registers the clickable views. The parameter shadows the field, but onAdLoaded only passes
     * the field's own object.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        // unregisterView drops any previous view binding before the ad is bound to the new layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // The layout was inflated with attachToRoot false and is added explicitly here. The
        // container is not cleared, so each call appends another layout.
        adContainer.addView(adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The options view is inserted at index 0 after removeAllViews, so this layout holds
        // exactly one.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // The call-to-action text is set even when the button is INVISIBLE; INVISIBLE rather than
        // GONE keeps its space in the layout.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the social context and
        // sponsored label are left out of the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed on its own, apart from the clickable list.
        nativeBannerAd.registerViewForInteraction(adLayout, nativeAdIconView, clickableViews);
    }

}
