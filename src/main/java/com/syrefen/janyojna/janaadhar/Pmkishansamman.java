/*
 * Shows one fixed web page in a WebView, with a progress bar, a no-connection panel whose retry
 * button tries again, and a native ad card. onCreate binds the views, installs the inner
 * WebViewClient, calls checkConnectionAndLoad, chooses Admob or Facebook from the first
 * Splace_Activity.adItems entry, and then sets the WebChromeClient and retry listener. Links,
 * retry and the reload menu item all load into the same WebView. The back key, onBackPressed and
 * the previous/next items walk its history, while the up arrow closes at once. nativeBannerAd is
 * shared by loadFacebookAd, its listener, inflateAd and onDestroy.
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

public class Pmkishansamman extends AppCompatActivity {

    public Button retryButton;
    /**
     * Start page for checkConnectionAndLoad; links followed from it never change this field, so
     * every reload comes back here.
     */
    public String pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/pm-kisan-main/";

    public ProgressBar progressBar;
    public RelativeLayout relativeLayoutNoConnection;


    /**
     * Assigned only in inflateAd; both stay null on the Admob path or until a Facebook ad loads.
     */
    public NativeAdLayout adContainer;
    public LinearLayout adLayout;
    /**
     * Set by loadFacebookAd and checked by onAdLoaded, which acts only on this exact object;
     * onDestroy destroys it when non-null.
     */
    public NativeBannerAd nativeBannerAd;
    public WebView webView;

    /**
     * Keeps navigation inside this WebView and hides the progress bar when a page finishes.
     */
    public class PmkishansamanWebClient extends WebViewClient {
        private PmkishansamanWebClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hiding here pairs with the VISIBLE set in shouldOverrideUrlLoading and
            // onProgressChanged.
            Pmkishansamman.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * Loading the URL itself and returning true means the WebView treats the navigation as
         * handled, so every link, to any site, opens in this activity; the bar shows immediately.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Pmkishansamman.this.progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            return true;
        }

        /**
         * The body uses the activity's WebView field by name. It stops loading, steps back one
         * page when history allows, and then loads about:blank.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            try {
                // A failure in stopLoading is swallowed so the back step and blank load still
                // happen.
                Pmkishansamman.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Pmkishansamman.this.webView.canGoBack()) {
                Pmkishansamman.this.webView.goBack();
            }
            Pmkishansamman.this.webView.loadUrl("about:blank");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen flag hides the status bar and is set before the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_pmkishansamman);

        // This fixed heading is shown until onProgressChanged calls setTitle with Loading... and
        // later the page title.
        getSupportActionBar().setTitle("पी एम किसान सम्मान निधि योजना");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.webView = (WebView) findViewById(R.id.mywebview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.retryButton = (Button) findViewById(R.id.btnnoconnection);
        this.relativeLayoutNoConnection = (RelativeLayout) findViewById(R.id.relativelayout);
        this.webView.getSettings().setDisplayZoomControls(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // JavaScript is enabled so the page's scripts run, alongside the zoom controls.
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Installing the client before checkConnectionAndLoad means the first load and its links
        // go through it.
        this.webView.setWebViewClient(new PmkishansamanWebClient());
        checkConnectionAndLoad();

        // Only the first adItems entry is read: admob leads to loadAdmobAd, fb leads to
        // loadFacebookAd, and any other value, a null list or an empty list loads no ad.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                loadAdmobAd();
            } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                loadFacebookAd();
            }
        }

        // Every update shows the bar with the new value and the title Loading...; at 100 the bar
        // hides and the page title is used. For example, 20 then 100 shows the bar at 20 and then
        // removes it.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Pmkishansamman.this.progressBar.setVisibility(View.VISIBLE);
                Pmkishansamman.this.setTitle("Loading...");
                Pmkishansamman.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Pmkishansamman.this.progressBar.setVisibility(View.GONE);
                    Pmkishansamman.this.setTitle(webView.getTitle());
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Retry reruns the connectivity check, loading pageUrl once a network is connected.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pmkishansamman.this.checkConnectionAndLoad();
            }
        });
    }


    /**
     * Up finishes the activity directly, ignoring WebView history.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Only the Facebook path sets nativeBannerAd; it is destroyed before the superclass tears
        // down.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Tries Wi-Fi, then mobile data. When either is connected, it loads pageUrl from scratch,
     * shows the WebView and hides the panel; when neither is, it hides the WebView and shows the
     * panel without loading anything. Because it always loads pageUrl, reload from a followed link
     * goes back to the start page.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks, which the null checks
        // below handle.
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
            // Nothing is loaded here; the WebView keeps its last content, only hidden.
            this.webView.setVisibility(View.GONE);
            this.relativeLayoutNoConnection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while history exists and closes only from the first page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }
    /**
     * The back key is consumed only when history exists, with one goBack; every other case goes to
     * the superclass.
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
        // Next only moves when forward history exists, previous goes through onBackPressed and can
        // close the activity, and reload calls checkConnectionAndLoad, which starts over at
        // pageUrl.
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
        // The superclass result is returned for all items, handled or not.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Does nothing unless AppConfig.admobEnabled is set. It initialises MobileAds with the app id,
     * builds a native loader for AppConfig.admobNativeId carrying the listener below, and sends
     * one AdRequest. Every exception lands in the empty outer catch, so a failure just means no
     * ad.
     */
    public void loadAdmobAd() {
        try {

            if (AppConfig.admobEnabled) {
                MobileAds.initialize(Pmkishansamman.this, AppConfig.admobAppId);
                String adUnitId = AppConfig.admobNativeId;
                // The activity reference is never null inside an instance method, so this check
                // always passes.
                Preconditions.checkNotNull(Pmkishansamman.this, "context cannot be null");
                // Native ad loader assembled step by step, then a request is sent
                zzvn loaderBuilder = zzve.zzov().zzb(Pmkishansamman.this, adUnitId, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The ad card becomes visible only when an ad arrives, and the
                        // TemplateView is filled with default styles.
                        Pmkishansamman.this.findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView admobsmallnative = (TemplateView) Pmkishansamman.this.findViewById(R.id.admobsmallnative);
                        admobsmallnative.setStyles(styles);
                        admobsmallnative.setNativeAd(nativeAd);
                    }
                };
                try {
                    // A failure to add the listener is logged, and the loader is still built.
                    loaderBuilder.zza(new zzaer(listener));
                } catch (RemoteException e2) {
                    zzayu.zzd("Failed to add google native ad listener", e2);
                }
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(Pmkishansamman.this, loaderBuilder.zzpd());
                } catch (RemoteException e3) {
                    zzayu.zzc("Failed to build AdLoader.", e3);
                    // After a build failure adLoader is null, so the loadAd call below throws into
                    // the outer catch and no request is sent.
                    adLoader = null;
                }
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } catch (Exception e) {

        }

    }

    /**
     * Creates a NativeBannerAd with fbAltNativeBannerPlacementId from the first adItems entry and
     * stores it in nativeBannerAd before requesting; onCreate calls this only when the list is
     * non-empty. The request is asynchronous, and only onAdLoaded acts, passing the ad to
     * inflateAd; other callbacks are empty.
     */
    public void loadFacebookAd() {
        nativeBannerAd = new NativeBannerAd(Pmkishansamman.this,Splace_Activity.adItems.get(0).fbAltNativeBannerPlacementId);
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
                    // Ignores a callback whose ad is not the one currently held in nativeBannerAd,
                    // or arrives after the field is null.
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
     * Binds the loaded ad to a freshly inflated native_banner_ad_layout inside
     * native_banner_ad_container: it drops old bindings, adds the options view, sets the text
     * fields and registers the clickable views. The parameter shadows the field, but onAdLoaded
     * only passes that same object.
     */
    public final void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration before binding to the new layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // Inflated with attachToRoot false and added explicitly here; the container is not emptied
        // first, so each call appends another layout.
        adContainer.addView(adLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // After removeAllViews the options view goes in at index 0, leaving exactly one in this
        // layout.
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
        // The call-to-action text is set even when the button is INVISIBLE, which keeps its space
        // in the layout rather than collapsing it.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are registered as clickable; the social context
        // and sponsored label are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is given separately from the clickable list.
        nativeBannerAd.registerViewForInteraction(adLayout, nativeAdIconView, clickableViews);
    }

}
