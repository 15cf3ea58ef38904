/*
 * Shows a page bundled in the app's assets in a full-screen WebView, with a back button that
 * closes the activity and a progress bar that shows while a page loads. onCreate sets the window
 * flags, inflates the layout and finds the views, then calls setupWebView, which starts the load
 * and attaches the two client classes. PageStateClient drives the progress bar from page start and
 * finish, while ProgressChromeClient leaves progress to the default handling.
 */
package com.welnetix.fileguanlijh.ui.dialog;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welnetix.fileguanlijh.R;

import androidx.appcompat.app.AppCompatActivity;

public class LinsActivity extends AppCompatActivity {
    public String url = "file:///android_asset/aa";
    public RelativeLayout backButton;
    public ProgressBar progressBar;
    /**
     * Static, so all instances of this activity share the one field, and each onCreate points it
     * at its own view.
     */
    public static WebView webView;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setupWebView() {
        webView.loadUrl(this.url);
        webView.setWebChromeClient(new ProgressChromeClient());
        PageStateClient pageStateClient = new PageStateClient();
        webView.setWebViewClient(pageStateClient);
        // A wide viewport with overview mode zooms the page out so its width fits the screen.
        webView.setInitialScale(1);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setWebViewClient(pageStateClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView = this.webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_lins);
        setupBackButton();
        // Both views are found before setupWebView runs, because it loads through webView and its
        // callbacks toggle progressBar.
        this.progressBar = findViewById(R.id.progressbar);
        this.webView = findViewById(R.id.webview);
        setupWebView();
    }

    public final void setupBackButton() {
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinsActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Each pause reloads the page, which brings the progress bar back through onPageStarted.
        super.onPause();
        this.webView.reload();
    }

    public class PageStateClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at every page start, including the reloads triggered from onPause.
            LinsActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LinsActivity.this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

}
