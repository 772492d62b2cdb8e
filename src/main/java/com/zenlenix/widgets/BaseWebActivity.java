/*
 * Hosts a single web page in a Tencent X5 WebView inside the titled base screen, with share and
 * bottom-bar hooks for subclasses. onCreate takes the URL and title from the launching intent (or
 * from getUrl) and refuses anything that is not http or https with a blocking dialog. Otherwise it
 * calls setContentView, which inflates the web layout, sets the title, configures the WebView and
 * starts the load. The page client keeps navigation inside the view and swaps the loading state
 * for content when a page finishes or fails, while the chrome client supplies the page's title
 * when none was given.
 */
package com.zenlenix.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.dialog.CommonDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

public class BaseWebActivity extends BaseTitleActivity {

    /**
     * Intent extra keys; start() writes both and onCreate reads them back.
     */
    public static final String EXTRA_URL =  "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    protected WebView webView;
    protected String title;
    protected String url;
    protected static final String JAVASCRIPT_BRIDGE_NAME = "WebViewJavascriptBridge";

    /**
     * Container for subclass views added through addBottomView(View); it is assigned in
     * initWebView, so it is null until the content view is set.
     */
    private FrameLayout bottomLayout;

    /**
     * Hook run at the end of initWebView, after the settings are applied and the first load has
     * been started.
     */
    protected void onWebViewReady()
    {

    }

    /**
     * Hook called after a link the page navigates to has been handed to loadUrl; it only ever
     * receives http and https URLs.
     */
    protected void onUrlLoading(String url)
    {

    }

    protected String getShareTitle()
    {
        return "";
    }

    protected String getShareText()
    {
        return "";
    }

    /**
     * A non-null value here takes precedence over getShareImageRes in share2.
     */
    protected String getShareImage()
    {
        return null;
    }

    protected int getShareImageRes()
    {
        return 0;
    }

    protected String getShareUrl()
    {
        return url;
    }

    public static void start(Context context, String url) {
        // Passes an empty title, so the page's own title is shown once the chrome client receives
        // it.
        start(context, url, "");
    }

    public static void start(Context context, String url, String title)
    {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Always targets this base class, so a subclass needs its own launcher to be started.
        intent.setClass(context, BaseWebActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null)
        {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
        }

        // A subclass that overrides getUrl can supply the address when the intent carries none.
        if (TextUtils.isEmpty(url))
        {
            url = getUrl();
        }

        boolean isEmpty = TextUtils.isEmpty(url);
        boolean isHttpUrl;
        // Only absolute http and https addresses pass; a file: URL or a bare host name leaves
        // isHttpUrl false.
        if (!isEmpty && (url.startsWith("http://") || url.startsWith("https://")))
        {
            isHttpUrl = true;
        }
        else
        {
            isHttpUrl = false;
        }

        // On a rejected URL the content view is never set, so webView stays null. The dialog can't
        // be cancelled, and its only button closes the screen through onBackPressed.
        if (isEmpty || !isHttpUrl)
        {
            CommonDialog dialog =  (CommonDialog) CommonDialog.builder(this)
                    .withMessage("不支持打开该网页")
                    .withCancelable(false)
                    .withPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).createDialog();
            dialog.showInActivity(this);
            return;
        }


        // The override below inflates the base web layout whatever id is passed here.
        setContentView(getContentLayoutId());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Order matters: the layout must exist before wrapView and before the findViewById calls
        // in initWebView. bottomLayout must also be found before addBottomView runs, so that
        // subclasses can call addBottomView(View) from it.
        super.setContentView(R.layout.baselib_activity_base_web);
        wrapView(findViewById(R.id.rootView));
        setTitleText(title);
        initWebView();
        addBottomView();
    }

    protected int getContentLayoutId()
    {
        return 0;
    }


    // 子类可添加底部视图
    protected boolean addBottomView() {
        return false;
    }


    @Override
    public void onReload() {
        super.onReload();
        showLoading();
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = findViewById(R.id.webview_base);
        // Subclasses may return their own client from createWebViewClient; the default client is
        // what hides the loading state on finish or error.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(chromeClient);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for pages that need scripts and local storage; a wide
        // viewport with overview mode fits the page width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Replaces the whole user-agent string with a fixed value instead of appending to the
        // default.
        settings.setUserAgentString("phone");
        // Lets media start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        TextView pageNotFoundText = findViewById(R.id.tv_page_not_found);
        bottomLayout = findViewById(R.id.fl_web_base_bottom);
        showLoading();
        // Reads getUrl() rather than the field, so a subclass override decides what is loaded. An
        // empty result shows the not-found text instead of loading.
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            dismissLoading();
            pageNotFoundText.setVisibility(View.VISIBLE);
        } else {
            pageNotFoundText.setVisibility(View.GONE);
            webView.loadUrl(url);
        }
        onWebViewReady();
    }

    /**
     * Requires setContentView to have run; before that bottomLayout is null.
     */
    protected void addBottomView(View view) {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.addView(view);
    }


    public void share2()
    {
        // With the default hooks getShareImage returns null, so the image resource (0 by default)
        // is used.
        String image = getShareImage();
        if (image == null)
        {
            int imageRes = getShareImageRes();
            openShare(getShareTitle(), getShareText(), getShareUrl(), imageRes);
        }
        else
        {
            openShare(getShareTitle(), getShareText(), getShareUrl(), image);
        }
    }

    protected void setTextZoom2(int zoom)
    {
        // Ignores the call while the WebView does not exist, for example after a rejected URL.
        if (webView != null)
        {
            webView.getSettings().setTextZoom(zoom);
        }
    }

    protected void setTitle(String title) {
        this.title = title;
        setTitleText(this.title);
    }

    /**
     * Created with the activity, before initWebView attaches it to the view.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // A title from the intent or from setTitle wins; the page title is used only while the
            // current one is null or empty.
            if (TextUtils.isEmpty(BaseWebActivity.this.title)) {
                BaseWebActivity.this.title = title;
                setTitleText(title);
            }
        }

    };

    protected String getUrl()
    {
        return url;
    }

    protected WebViewClient createWebViewClient() {
        return new PageWebViewClient();
    }

    private class PageWebViewClient extends WebViewClient {

        private boolean hasError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                onUrlLoading(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors also end the loading state, so the loading view doesn't stay up after a
            // failed load.
            showContent();
            hasError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showContent();
            if (hasError) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources held for this activity.
        UMShareAPI.get(this).release();
        // The null check covers the rejected-URL path, where initWebView never ran.
        if (null != webView) {
            webView.stopLoading();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
