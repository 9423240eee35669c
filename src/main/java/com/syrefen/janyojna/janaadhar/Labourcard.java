/*
 * Presents one fixed web page in a full-screen WebView with a progress bar, and swaps in an
 * offline layout with a retry button when no Wi-Fi or mobile connection is reported.
 * loadWebPageIfOnline is the single entry for loading, used at start, on retry and on reload.
 * Back, Up and the toolbar items move through the WebView history before the activity finishes.
 * Beside the page one native ad is shown, from Google Mobile Ads or the Facebook library, picked
 * by the first entry of Splace_Activity.adItems; the Facebook ad lives in a field so onDestroy can
 * free it.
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

public class Labourcard extends AppCompatActivity {


    /**
     * Assigned in loadFacebookBannerAd; the load callback checks against it, and onDestroy frees
     * it if set.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Set by showNativeBannerAd after a Facebook ad loads; null until then.
     */
    public NativeAdLayout adContainer;
    public LinearLayout nativeAdView;
    /**
     * The start page for every load through loadWebPageIfOnline; navigation inside the WebView
     * leaves it unchanged.
     */
    public String url = "https://jansoochna.rajasthan.gov.in/index.php/labour-main";
    public ProgressBar progressBar;
    public Button noConnectionButton;
    public RelativeLayout offlineLayout;
    public WebView webView;

    /**
     * PageWebViewClient is installed before the first loadUrl so that the first page's link clicks
     * and errors are handled by it. The chrome client, set after the load, still gets every
     * progress update, since those are delivered once onCreate has returned.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_labourcard);
        getSupportActionBar().setTitle("\u0936\u094d\u0930\u092e\u093f\u0915 \u0915\u093e\u0930\u094d\u0921 \u0927\u093e\u0930\u0915\u094b\u0902 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940");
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
        // Only the first ad entry decides, by exact string match; a null or empty list, or any
        // other name, means no ad.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")) {
                loadAdmobNativeAd();
            } else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")) {
                loadFacebookBannerAd();
            }
        }
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Each update shows the bar and sets the title to "Loading". At 100 the bar is hidden
            // and the page title is put back.
            public void onProgressChanged(WebView view, int newProgress) {
                Labourcard.this.progressBar.setVisibility(View.VISIBLE);
                Labourcard.this.setTitle("Loading");
                Labourcard.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Labourcard.this.progressBar.setVisibility(View.GONE);
                    Labourcard.this.setTitle(view.getTitle());
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Retry runs the same check again, so while still offline the offline layout simply stays.
        this.noConnectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Labourcard.this.loadWebPageIfOnline();
            }
        });
    }

    /**
     * Goes back one page while the WebView has history and finishes the activity only after that
     * runs out.
     */
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * nav_next is a no-op without forward history; nav_previous delegates to onBackPressed and can
     * therefore close the activity. All items still pass to the superclass, whose return value is
     * used.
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
     * The Back key is consumed only when the WebView has history.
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
     * Tries Wi-Fi, then mobile data, treating a null NetworkInfo as disconnected. Example: Wi-Fi
     * connected loads url from the first branch without checking mobile. If neither is connected
     * the page is not loaded, the WebView is hidden and the offline layout shown. Other network
     * types are not checked and therefore count as offline.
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
     * Loads every link in this same WebView and shows the progress bar between a link click and
     * the end of that page.
     */
    private class PageWebViewClient extends WebViewClient {
        private PageWebViewClient() {
        }

        /**
         * Loading the URL here and returning true keeps navigation inside this WebView; the bar
         * appears before the first progress update arrives.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Labourcard.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        /**
         * Hides the bar at page finish, alongside the chrome client hiding it at 100.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Labourcard.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * After a load error the current load is halted, one step back is taken when history
         * exists, and about:blank is loaded. Any exception from stopLoading is ignored so the
         * remaining steps still happen.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                Labourcard.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Labourcard.this.webView.canGoBack()) {
                Labourcard.this.webView.goBack();
            }
            Labourcard.this.webView.loadUrl("about:blank");
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Supplies the nav_next, nav_previous and nav_reload items handled by onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Does nothing unless AppConfig.admobEnabled is true. It then initialises Mobile Ads with
     * AppConfig.admobAppId, creates a zzvn builder for AppConfig.admobNativeId, attaches a
     * listener that shows the ad in the TemplateView, and requests a single ad. Exceptions from
     * any of these steps are caught by the outer block and dropped, leaving the page usable
     * without an ad.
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

                        // The ad card is shown only after an ad has arrived, and the template uses
                        // default styles.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView templates = (TemplateView) findViewById(R.id.admobsmallnative);
                        templates.setStyles(styles);
                        templates.setNativeAd(nativeAd);
                    }
                };
                // If attaching the listener fails the error is logged and the load still goes
                // ahead.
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
        } catch (Exception e) {

        }

    }


    /**
     * Uses fbLabourNativeBannerId from the first ad entry; the listener reacts only to a
     * successful load, and the other callbacks are empty.
     */
    public void loadFacebookBannerAd() {
        this.nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adItems.get(0).fbLabourNativeBannerId);
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Acts only when the loaded ad is the same object as the field, ignoring any other
                // ad.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    Labourcard.this.showNativeBannerAd(nativeBannerAd);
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
     * Inflates the banner layout into native_banner_ad_container, places an options view in its
     * container, copies the ad's texts into the views and registers the whole view for
     * interaction.
     */
    public void showNativeBannerAd(NativeBannerAd nativeBannerAd2) {
        // Clears any earlier view registration of this ad before binding it to the new layout.
        nativeBannerAd2.unregisterView();
        this.adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, this.adContainer, false);
        this.adContainer.addView(this.nativeAdView);
        RelativeLayout relativeLayout = (RelativeLayout) this.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd2, this.adContainer);
        // Removing old children first keeps a single options view in the container.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) this.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd2.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space.
        nativeAdCallToAction.setVisibility(nativeBannerAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd2.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd2.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd2.getSponsoredTranslation());
        // Only the title and the call-to-action button become clickable; the icon view is handed
        // over as a separate argument.
        ArrayList<View> list = new ArrayList<>();
        list.add(nativeAdTitle);
        list.add(nativeAdCallToAction);
        nativeBannerAd2.registerViewForInteraction(this.nativeAdView, (AdIconView) this.nativeAdView.findViewById(R.id.native_icon_view), list);
    }
}
