// Stand-in for AgentWeb's AgentWeb (com.just.agentweb): a real android WebView placed in the given parent, with the given clients, settings, indicator and error page.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.net.URISyntaxException;

/**
 * The web view and its indicator and error page share one FrameLayout, which is added to the parent
 * with the given layout params. Links with a scheme other than http/https go to other apps as
 * OpenOtherPageWays says.
 */
public final class AgentWeb {
    /**
     * AgentWeb's SecurityType also has a default-check value, but this stub offers only
     * STRICT_CHECK.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayout;
    private final int errorClickId;
    private final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final boolean interceptUnknownUrl;
    private View errorView;

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private final UrlLoader urlLoader;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;

    private AgentWeb(AgentBuilder builder) {
        this.activity = builder.activity;
        this.errorLayout = builder.errorLayout;
        this.errorClickId = builder.errorClickId;
        this.openOtherPageWays = builder.openOtherPageWays;
        this.interceptUnknownUrl = builder.interceptUnknownUrl;

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicatorColor != null) {
            // AgentWeb draws its default indicator with a view of its own. Here a horizontal
            // ProgressBar, 3dp tall and pinned to the top of the frame, stands in for it.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        builder.parent.addView(frame, builder.layoutParams);

        WebViewClient webViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        WebChromeClient webChromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        webViewClient.agentWeb = this;
        webChromeClient.agentWeb = this;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        settings.toSetting(webView);
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(webView, null);
        }

        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
        urlLoader = new UrlLoader(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /** No permission interceptor is set through this builder. */
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    /** Steps back in the web history; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    // ---- called by the clients ----

    void onProgress(int newProgress) {
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    void showErrorPage() {
        // Without setMainFrameErrorView this stub shows nothing on a main-frame error, whereas
        // AgentWeb falls back to a built-in error layout.
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            frame.addView(errorView);
            View clickView = errorClickId != -1 ? errorView.findViewById(errorClickId) : null;
            (clickView != null ? clickView : errorView).setOnClickListener(v -> {
                hideErrorPage();
                webView.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /** A link with a scheme other than http/https: true when it is not to be loaded by the web view. */
    boolean openOtherPage(Uri uri) {
        Intent intent;
        try {
            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return interceptUnknownUrl;
        }
        if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(activity)
                    .setMessage("是否打開其他應用？")
                    .setPositiveButton("打開", (dialog, which) -> startOther(intent))
                    .setNegativeButton("取消", null)
                    .show();
        }
        return true;
    }

    private void startOther(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The builder chain: parent, indicator, settings, clients, error page, then createAgentWeb(). */
    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private IAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayout;
        private int errorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(@ColorInt int color) {
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder closeIndicator() {
            this.indicatorColor = null;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** clickViewId -1: a click anywhere on the error page reloads. */
        public AgentBuilder setMainFrameErrorView(@LayoutRes int errorLayout, @IdRes int clickViewId) {
            this.errorLayout = errorLayout;
            this.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        /** Accepted; the stand-in does no JS object checks. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links no app can open are not loaded in the web view. */
        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
