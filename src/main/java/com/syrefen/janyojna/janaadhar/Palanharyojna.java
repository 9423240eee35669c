/*
 * Shows one fixed web page in a WebView, with a progress bar and a no-connection panel whose retry
 * button tries again. onCreate binds the views, installs the inner WebViewClient, calls
 * checkConnectionAndLoad, and then sets the WebChromeClient and retry listener. Links, retry and
 * the reload menu item all load into the same WebView. The back key, onBackPressed and the
 * previous/next menu items walk its history before the activity closes, while the up arrow closes
 * it at once.
 */
package com.syrefen.janyojna.janaadhar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Palanharyojna extends AppCompatActivity {

    public Button retryButton;
    /**
     * Start page loaded by every checkConnectionAndLoad call; followed links never change it, so
     * reload returns here.
     */
    public String pageUrl = "https://jansoochna.rajasthan.gov.in/index.php/palanhar-main";
    public ProgressBar progressBar;
    public RelativeLayout relativeLayoutNoConnection;
    public WebView webView;

    /**
     * Hides the bar when a page finishes and keeps every link inside this WebView.
     */
    public class PalanharyojnaWebClient extends WebViewClient {
        private PalanharyojnaWebClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Palanharyojna.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * Returning true after loadUrl marks the navigation as handled here, so no link opens in a
         * browser; the bar is shown before progress callbacks arrive.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Palanharyojna.this.progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            return true;
        }

        /**
         * The parameter shadows the field, so the body names the activity's WebView explicitly. It
         * stops loading, steps back if history allows, then loads about:blank.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            try {
                // Exceptions from stopLoading are swallowed so the remaining steps still run.
                Palanharyojna.this.webView.stopLoading();
            } catch (Exception e) {
            }
            if (Palanharyojna.this.webView.canGoBack()) {
                Palanharyojna.this.webView.goBack();
            }
            Palanharyojna.this.webView.loadUrl("about:blank");
        }
    }

    @Override
   public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_palanharyojna);

        getSupportActionBar().setTitle("पालनहार योजना");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.webView = (WebView) findViewById(R.id.mywebview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.retryButton = (Button) findViewById(R.id.btnnoconnection);
        this.relativeLayoutNoConnection = (RelativeLayout) findViewById(R.id.relativelayout);
        this.webView.getSettings().setDisplayZoomControls(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Installed before the first load so that load and its links use this client.
        this.webView.setWebViewClient(new PalanharyojnaWebClient());
        checkConnectionAndLoad();
        // Shows the bar and the title Loading on each update; at 100 it hides the bar and shows
        // the page title. For example, 45 keeps the bar at 45, and 100 clears it.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Palanharyojna.this.progressBar.setVisibility(View.VISIBLE);
                Palanharyojna.this.setTitle("Loading");
                Palanharyojna.this.progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    Palanharyojna.this.progressBar.setVisibility(View.GONE);
                    Palanharyojna.this.setTitle(webView.getTitle());
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Retry reruns the check; the panel stays until Wi-Fi or mobile data reports connected.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Palanharyojna.this.checkConnectionAndLoad();
            }
        });
    }

    /**
     * Up closes the activity without walking the WebView history.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Wi-Fi is tried before mobile data, and getNetworkInfo may return null for a missing type,
     * hence the null checks. If either is connected, pageUrl loads fresh and the WebView replaces
     * the panel; otherwise the panel shows and nothing loads.
     */
    public void checkConnectionAndLoad() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
            this.webView.setVisibility(View.GONE);
            this.relativeLayoutNoConnection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Consumes the back key only when history exists; other keys, and back on the first page, go
     * to the superclass.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Next moves only when forward history exists, previous may close the activity through
        // onBackPressed, and reload returns to pageUrl rather than reloading the current page.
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
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(menuItem);
    }

}
