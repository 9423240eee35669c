/*
 * Shows one fixed web page in a full-screen WebView, with a progress bar and an offline layout
 * whose button retries when neither Wi-Fi nor mobile data is connected. onCreate wires the views,
 * then loadWebPageIfOnline chooses between the WebView and the offline layout; the retry button
 * and the reload menu item call it again. Back, Up and the previous/next menu items walk the
 * WebView history before finishing. One native ad, from Google Mobile Ads or the Facebook library,
 * is chosen by the first entry of Splace_Activity.adItems, and the Facebook ad is kept so
 * onDestroy can release it.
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

public class Kishankargmafi extends AppCompatActivity {


    /**
     * Set only by loadFacebookBannerAd; the load listener compares against it, and onDestroy
     * destroys it when it is non-null.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Both are filled in by showNativeBannerAd once a Facebook ad has loaded, and stay null
     * otherwise.
     */
    public NativeAdLayout adContainer;
    public LinearLayout nativeAdView;
    /**
     * Loaded on start, on retry and on reload; links followed inside the WebView never change it.
     */
    public String url = "https://jansoochna.rajasthan.gov.in/index.php/kisan-loan-page/";
    public ProgressBar progressBar;
    public Button noConnectionButton;
    public RelativeLayout offlineLayout;
    public WebView webView;

    /**
     * The WebViewClient is set before the first load so the first page's links and errors already
     * go through PageWebViewClient. The chrome client is set after loadUrl, but progress callbacks
     * arrive after onCreate returns, so it still sees the first page.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_kishankargmafi);
        getSupportActionBar().setTitle("\u0930\u093e\u091c\u0938\u094d\u0925\u093e\u0928 \u0915\u093f\u0938\u093e\u0928 \u0915\u0930\u094d\u091c \u092e\u093e\u092b\u0940 \u092f\u094b\u091c\u0928\u093e");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.webView = (WebView) findViewById(R.id.mywebview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.noConnectionButton = (Button) findViewById(R.id.btnnoconnection);
        this.offlineLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        this.webView.getSettings().setDisplayZoomControls(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PageWebViewClient());
        loadWebPageIfOnline();
        // Only the first entry is read, with a case-sensitive match; a null or empty list, or any
        // other network name, shows no ad.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                loadAdmobNativeAd();
            } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                loadFacebookBannerAd();
            }
        }
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Every update shows the bar and sets the title to "Loading". Only at 100 is the bar
            // hidden and the page's own title put back.
            public void onProgressChanged(WebView view, int newProgress) {
                Kishankargmafi.this.progressBar.setVisibility(View.VISIBLE);
                Kishankargmafi.this.setTitle("Loading");
                Kishankargmafi.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Kishankargmafi.this.progressBar.setVisibility(View.GONE);
                    Kishankargmafi.this.setTitle(view.getTitle());
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Retry repeats the same connectivity check, so tapping it while still offline leaves the
        // offline layout in place.
        this.noConnectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Kishankargmafi.this.loadWebPageIfOnline();
            }
        });
    }

    /**
     * Steps back one page at a time and finishes the activity only when the WebView has no history
     * left.
     */
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * nav_next does nothing without forward history, and nav_previous reuses onBackPressed, so on
     * the first page it closes the activity. Every item, handled here or not, still reaches the
     * superclass, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
                loadWebPageIfOnline();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The Back key is consumed only when the WebView has history; otherwise the default
     * handling runs, which ends in onBackPressed and finishes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Wi-Fi is checked first, then mobile data; a null NetworkInfo counts as not connected.
     * Example: Wi-Fi off and mobile connected takes the second branch and loads url. With neither
     * connected, nothing is loaded, the WebView is hidden and the offline layout shown. Other
     * network types are not checked and so count as offline.
     */
    public void loadWebPageIfOnline() {
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfoWifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo netInfoMobile = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfoWifi != null && netInfoWifi.isConnected()) {
            this.webView.loadUrl(this.url);
            this.webView.setVisibility(View.VISIBLE);
            this.offlineLayout.setVisibility(View.GONE);
        } else if (netInfoMobile != null && netInfoMobile.isConnected()) {
            this.webView.loadUrl(this.url);
            this.webView.setVisibility(View.VISIBLE);
            this.offlineLayout.setVisibility(View.GONE);
        } else {
            this.webView.setVisibility(View.GONE);
            this.offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps every followed link inside this WebView and drives the progress bar from link click to
     * page finish.
     */
    private class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {
        }

        /**
         * Returning true after loading the URL itself keeps navigation in this WebView; the bar is
         * shown at once, before the chrome client's first progress update.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Kishankargmafi.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        /**
         * Hides the bar when a page finishes, as the chrome client also does at progress 100.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Kishankargmafi.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * On a load error the current load is stopped, the WebView steps back one page if it has
         * history, and then about:blank is loaded. An exception from stopLoading is swallowed so
         * the later steps still run.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                Kishankargmafi.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Kishankargmafi.this.webView.canGoBack()) {
                Kishankargmafi.this.webView.goBack();
            }
            Kishankargmafi.this.webView.loadUrl("about:blank");
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Inflates the menu whose nav_next, nav_previous and nav_reload items onOptionsItemSelected
     * handles.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Runs only when AppConfig.admobEnabled is true. It initialises Mobile Ads with the configured
     * app id, builds a zzvn builder for AppConfig.admobNativeId, attaches a listener that fills
     * the TemplateView, and requests one ad. Any exception in these steps is caught by the outer
     * block and ignored, so the page keeps working without an ad.
     */
    public void loadAdmobNativeAd() {
        try {
            if (AppConfig.admobEnabled) {
                MobileAds.initialize(this, AppConfig.admobAppId);
                String admobNativeId = AppConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                zzvn builder = zzve.zzov().zzb(this, admobNativeId, new zzakz());
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                        // The card is made visible only once an ad has arrived; the template is
                        // given default styles.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView templates = (TemplateView) findViewById(R.id.admobsmallnative);
                        templates.setStyles(styles);
                        templates.setNativeAd(nativeAd);
                    }
                };
                // A failure to attach the listener is logged and loading goes on.
                try {
                    builder.zza(new zzaer(onNativeAdLoadedListener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }
                AdLoader adLoader = null;
                try {
                    adLoader = new AdLoader(this, builder.zzpd());
                } catch (RemoteException e2) {
                    zzayu.zzc("Failed to build AdLoader.", e2);
                }
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e3) {

        }

    }


    /**
     * Uses fbKisanNativeBannerId from the first ad entry; only a successful load acts, while
     * errors, clicks and impressions are ignored.
     */
    public void loadFacebookBannerAd() {
        this.nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbKisanNativeBannerId);
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // The identity check ignores a callback for any ad other than the one held in the
                // field.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    Kishankargmafi.this.showNativeBannerAd(nativeBannerAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.nativeBannerAd.loadAd();
    }

    /**
     * Inflates the banner layout into native_banner_ad_container, puts an options view into its
     * container, fills the text views from the ad, and registers the view for interaction.
     */
    public void showNativeBannerAd(NativeBannerAd nativeBannerAd2) {
        // Drops any earlier registration of this ad before it is bound to the newly inflated view.
        nativeBannerAd2.unregisterView();
        this.adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, this.adContainer, false);
        this.adContainer.addView(this.nativeAdView);
        RelativeLayout relativeLayout = (RelativeLayout) this.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd2, this.adContainer);
        // Emptying the container first leaves exactly one options view in it.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd2.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd2.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd2.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd2.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed to the ad separately.
        ArrayList<View> list = new ArrayList<>();
        list.add(nativeAdTitle);
        list.add(nativeAdCallToAction);
        nativeBannerAd2.registerViewForInteraction(this.nativeAdView, (AdIconView) this.nativeAdView.findViewById(R.id.native_icon_view), list);
    }
}
