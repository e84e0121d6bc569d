/*
 * Shows a web page whose address and title arrive as the intent extras "url" and "title", inside a
 * ProgressWebView under a top bar with a back button. initViews applies the WebSettings through
 * configureWebSettings, installs WebErrorClient and loads the address when it is non-empty.
 * WebErrorClient turns main-frame load and HTTP failures into an inline HTML error page plus a
 * toast via showLoadError. Back walks the web view's history first and finishes the activity only
 * when there is nothing left to go back to.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.view.ProgressWebView;

import ijny.fyql.zhaozfy.R;

public class SafariWebActivity extends BaseActivity {

    /**
     * Filled in by SafariWebActivity_ViewBinding; both fields must be bound before initViews,
     * which dereferences them.
     */
    @BindView(R.id.topBar)
     QMUITopBarLayout topBar;
    @BindView(R.id.webView)
     ProgressWebView webView;
    private String url;
    private String title;
    private WebSettings settings;
    /**
     * Chooses the error callback by API level so that each failure is reported once.
     */
    private class WebErrorClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Before API 23 only this older callback delivers load errors; the request-based
            // overload covers later versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showLoadError(errorCode, description);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Only a failure of the main document replaces the page; a failed subframe or resource
            // load is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                int errorCode = error.getErrorCode();
                String description = error.getDescription().toString();
                showLoadError(errorCode, description);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                int errorCode = errorResponse.getStatusCode();
                // A 404 response, for example, shows error code 404 and puts the same status code
                // in the reason text.
                showLoadError(errorCode, "HTTP错误: " + errorCode);
            }
        }
    }
    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view ->{
            onTopBarBackClick(view);
        });

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Blocks http resources inside an https page.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        }
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        topBar.setTitle(title).setTextColor(Color.BLACK);
        // settings must be assigned before configureWebSettings, which uses it without a null
        // check.
        settings = webView.getSettings();
        configureWebSettings();

        webView.setWebViewClient(new WebErrorClient());
        webView.setWebChromeClient(new WebChromeClient());

        // A missing or empty address leaves the view blank instead of loading anything.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }

        webView.requestFocusFromTouch();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_privacy;
    }
    @Override
    protected void goBackOrFinish() {
        super.goBackOrFinish();
        // After following two links, two back presses return to the first page and a third closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    private void configureWebSettings() {
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUserAgentString("User-Agent:Android");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        webView.requestFocus();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
    }

    private void showLoadError(int errorCode, String description) {
        // htmlEncode escapes characters such as < and & so the reason shows as text, and a null
        // reason becomes an empty string.
        String errorHtml = String.format(
                "<html><body><h1>加载失败</h1><p>错误码：%d</p><p>原因：%s</p></body></html>",
                errorCode, TextUtils.htmlEncode(description == null ? "" : description)
        );
        webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
        Toast.makeText(this, "加载失败: " + description, Toast.LENGTH_SHORT).show();
    }

    /**
     * The top bar's back button takes the same history-first path as goBackOrFinish.
     */
    private void onTopBarBackClick(View view) {
        goBackOrFinish();
    }
}
