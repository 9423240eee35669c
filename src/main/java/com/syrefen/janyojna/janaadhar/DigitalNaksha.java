/*
 * Shows one fixed web page in an embedded WebView, with a progress bar, an offline panel, a
 * toolbar menu and one native ad. onCreate finds the views and configures the WebView, then calls
 * loadPageOrShowOffline, which either loads pageUrl or swaps the WebView for the offline panel;
 * the retry button and the reload menu item call that same method again. The ad network comes from
 * the first entry of Splace_Activity.adItems: "admob" leads to loadAdmobNativeAd, and "fb" leads
 * to loadFacebookBannerAd, whose listener passes the loaded ad to showNativeBannerAd. The back
 * key, the previous menu item and system back all step through WebView history before closing the
 * activity, and onDestroy releases the Facebook ad if one was created.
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

public class DigitalNaksha extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Address that every call to loadPageOrShowOffline loads; it is set once in the constructor
     * and never changed here.
     */
    public String pageUrl;
    /**
     * Panel holding the retry button, shown in place of the WebView when neither Wi-Fi nor mobile
     * data is connected.
     */
    public RelativeLayout offlineLayout;
    public Button noConnectionButton;
    /**
     * Stays null unless the first ad item names "fb"; the load listener and onDestroy both check
     * it before use.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;

    /**
     * Runs before onCreate, so pageUrl is already set when loadPageOrShowOffline first reads it.
     */
    public DigitalNaksha() {
        pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/jamabandi-naksha/";
        nativeBannerAd = null;

    }

    /**
     * Keeps every followed link inside this WebView and hides or shows the progress bar around
     * loads; it is installed in onCreate before the first load.
     */
    public class NakshaPageClient extends WebViewClient {
        public NakshaPageClient() {
        }

        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hides the bar that shouldOverrideUrlLoading showed when the link was followed.
            progressBar.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // stopLoading is wrapped so that any exception it throws cannot skip the back step and
            // the blank load below.
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }

            // On a load error the view steps back one page if it has history, then loads
            // about:blank, so it ends on an empty page in both cases.
            if (webView.canGoBack()) {
                webView.goBack();
            }

            webView.loadUrl("about:blank");
        }
        /**
         * Loads the followed address in this same WebView and returns true, so the link does not
         * leave the activity; the bar shown here is hidden again by onPageFinished or by
         * onProgressChanged at 100.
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
            // Full-screen hides the status bar, while the support action bar below is still used
            // for the title and the up arrow.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_digital_naksha);
            getSupportActionBar().setTitle("Digital Sign Naksha");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // All four views must be found before loadPageOrShowOffline runs, because it changes
            // the visibility of webView and offlineLayout.
            webView = (WebView) findViewById(R.id.mywebview);
            progressBar =(ProgressBar) findViewById(R.id.progressbar);
            noConnectionButton =(Button)findViewById(R.id.btnnoconnection);
            offlineLayout =(RelativeLayout)findViewById(R.id.relativelayout);

            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Set before the first load, so links and errors on the first page already go through
            // NakshaPageClient.
            webView.setWebViewClient(new NakshaPageClient());

            loadPageOrShowOffline();

        // Only the first ad item is read; if the list is null or empty, or its network is neither
        // "admob" nor "fb", no ad is requested.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() >0){
            if (Splace_Activity.adItems.get(0).adNetwork.equals("admob")){
                loadAdmobNativeAd();
            }else if (Splace_Activity.adItems.get(0).adNetwork.equals("fb")){
                loadFacebookBannerAd();
            }
        }

            // Installed after the first loadUrl call; WebView loads run asynchronously, so
            // progress for the first page still reaches this client.
            webView.setWebChromeClient(new WebChromeClient(){

                // Every step shows the bar, sets it to the new value and sets the activity title
                // to "Loading", which replaces the fixed title from onCreate; for example 40 shows
                // the bar at 40, and at 100 the bar is hidden and the title becomes the page's own
                // title.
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

            // Retry only repeats the connectivity check; if the device is still offline, the panel
            // stays visible.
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
         * Reload loads pageUrl from the start rather than the current page, previous goes through
         * onBackPressed so it closes the activity once history is empty, and next does nothing at
         * the end of history; every case then returns the result of super.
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
         * Consumes the back key only when the WebView has history; otherwise the default handling
         * runs.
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
            // Only the Facebook ad is released here; the AdMob ad shown in the template is not
            // touched.
            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
            }
            super.onDestroy();
        }

        /**
         * Checks Wi-Fi first and then mobile data, and either one being connected leads to the
         * same load; any other network type, such as Ethernet, counts as offline here and shows
         * the panel instead.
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
            // The placement id comes from the first ad item, whose presence onCreate has already
            // checked before calling this method.
            nativeBannerAd = (new NativeBannerAd(this, Splace_Activity.adItems.get(0).nakshaNativeBannerId));

            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ignores callbacks for any ad object other than the one currently held, so a
                    // request that has been replaced by a later call cannot render.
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
         * Inflates native_banner_ad_layout, adds it to native_banner_ad_container, fills in its
         * text and registers it for clicks; the container is not cleared first, so each call adds
         * another inflated view.
         */
        public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
            // Detaches views from any earlier registration before the new views are registered at
            // the end.
            nativeBannerAd.unregisterView();
            nativeAdContainer =(NativeAdLayout) findViewById(R.id.native_banner_ad_container);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with attachToRoot false, so it takes the container's layout params, then
            // added to the container by hand on the next line.
            nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
            nativeAdContainer.addView(nativeAdView);
            RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
            // removeAllViews keeps this new options view as the only child, at index 0, of the ad
            // choices slot.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView =(AdIconView)nativeAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
            nativeAdSocialContext.setText(nativeBannerAd.getAdBodyText());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // The body text and sponsored label are not added, so taps on them do not open the ad.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            // Register the Title and CTA button to listen for clicks.
            nativeBannerAd.registerViewForInteraction(
                    nativeAdView, nativeAdIconView, clickableViews);
        }
        /**
         * Does nothing unless AppConfig.admobEnabled is set, and it uses the ad unit id from
         * AppConfig, not from adItems. Any exception thrown inside is swallowed by the outer
         * catch, so a failure leaves no ad and shows no error.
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
                            // The card is made visible only here, after an ad has actually
                            // arrived.
                            findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                            NativeTemplateStyle styles = new NativeTemplateStyle();
                            TemplateView template = findViewById(R.id.admobsmallnative);
                            template.setStyles(styles);
                            template.setNativeAd(nativeAd);
                        }
                    };
                    // A RemoteException here is logged and the steps below still run.
                    try {
                        loaderBuilder.zza(new zzaer(listener));
                    } catch (RemoteException e) {
                        zzayu.zzd("Failed to add google native ad listener", e);
                    }
                    try {
                        adLoader = new AdLoader(this, loaderBuilder.zzpd());
                    } catch (RemoteException e2) {
                        zzayu.zzc("Failed to build AdLoader.", e2);
                    }
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adLoader.loadAd(builder.build());
                }
            }catch (Exception e){
            }
    }
    }
