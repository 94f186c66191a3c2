/*
 * Shows a web page through the AgentWeb-based base activity. The start address comes from the
 * "url" intent extra, and the page sits inside the bound frame container, which the base gets from
 * getWebParent together with the two client fields. After super.onCreate, a JS bridge named
 * Android is registered and an optional "title" extra fixes the title. The view client records the
 * loading page for the bridge, asks before accepting expired certificates and hands some schemes
 * to other apps; the chrome client shows script alerts as native dialogs and copies page titles.
 */
package com.zalbedex.szjy.view.szjybaseclass;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;
import launcher.AppLauncher;

import app.ui.base.AgentWebActivity;
import app.util.DialogHelper;

/**
 * 通用WebView组件
 * 调用时，压入url字段
 */
public class CommonWebViewActivity extends AgentWebActivity {


    @BindView(R.id.fragment_container)
    FrameLayout container;
    /**
     * Becomes true once an intent title is applied; after that, titles reported by the page are
     * ignored.
     */
    private boolean customTitle = false;
    /**
     * Only one certificate prompt exists at a time; while it is showing, further SSL errors are
     * refused without asking.
     */
    private AlertDialog sslDialog;
    /** The page on screen, kept for the bridge, which JS calls off the main thread. */
    private volatile String pageUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return webChromeClient;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return webViewClient;
    }

    @Override
    protected ViewGroup getWebParent() {
        return container;
    }

    @Override
    protected String getStartUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerJsBridge();
        applyIntentTitle();
    }

    private void applyIntentTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves customTitle false, so the page's own title is used.
        if (!TextUtils.isEmpty(title)) {
            customTitle = true;
            setTitle(title);
        }
    }
    private void registerJsBridge() {
        // Pages reach the bridge as the global object Android, for example Android.getUserData().
        agentWeb.getJsInterfaceHolder().addJavaObject("Android", new CommonWebViewJsBridge());
    }

    protected WebViewClient webViewClient = new WebViewClient() {

        // Accepts the certificate and continues loading; an AlertDialog button press closes the
        // dialog by itself.
        private static final void proceedOnClick(SslErrorHandler handler, DialogInterface dialog, int which) {
            handler.proceed();
        }

        // Refuses the certificate, then steps back in history, or closes the screen when there is
        // no history.
        private final void cancelOnClick(final SslErrorHandler handler, final WebView view, DialogInterface dialog, int which) {
            handler.cancel();
            dialog.dismiss();
            if (view.canGoBack()) {
                view.goBack();
                return;
            }
            CommonWebViewActivity.this.finish();
        }

        private final boolean cancelOnKey(SslErrorHandler handler, WebView view, DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the release of back counts, so one press is not handled twice through its
            // ACTION_DOWN event; any other key returns false and gets the dialog's default
            // handling.
            if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            handler.cancel();
            dialog.dismiss();
            if (view.canGoBack()) {
                view.goBack();
            } else {
                finish();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded when loading starts, so the bridge checks the page now loading rather than
            // the one before it.
            pageUrl = url;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
            // Only an expired certificate gets a prompt, and every other SSL error is refused at
            // once. For example, a hostname mismatch (SSL_IDMISMATCH) is cancelled with no dialog.
            if (e.getPrimaryError() != SslError.SSL_EXPIRED || (sslDialog != null && sslDialog.isShowing())) {
                handler.cancel();
                return;
            }
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebViewActivity.this);
                builder.setTitle(R.string.sz_reminder);
                builder.setMessage(R.string.sz_ssh_out_date);

                builder.setPositiveButton(R.string.sz_go_on, (dialog, which) -> {
                    proceedOnClick(handler, dialog, which);
                });

                builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                    cancelOnClick(handler, view, dialog, which);

                });

                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    return cancelOnKey(handler, view, dialog, keyCode, event);
                });

                sslDialog = builder.create();
            }
            if (!isFinishing() && !sslDialog.isShowing()) {
                sslDialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            // TextUtils.equals compares the schemes exactly and case-sensitively; a URL without a
            // scheme gives null and matches none of them.
            boolean isSchemeValidateToApp = TextUtils.equals(uri.getScheme(), "weixin") //微信支付
                    || TextUtils.equals(uri.getScheme(), "alipay") //支付宝
                    || TextUtils.equals(uri.getScheme(), "alipays") //支付宝
                    || TextUtils.equals(uri.getScheme(), "alipayhk")//支付宝-港版
                    || TextUtils.equals(uri.getScheme(), "tel");   //电话

            if (isSchemeValidateToApp) {
                // Returning true keeps the WebView from loading the scheme itself; the link goes
                // to another app instead.
                AppLauncher.openUri(CommonWebViewActivity.this, uri);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once, so the page's script resumes without waiting for the
            // dialog to close.
            DialogHelper.showReminderDialog(CommonWebViewActivity.this, message);
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An intent title wins, and an empty page title leaves the current title in place.
            if (!customTitle && !TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

    };
    /**
     * 这个类会为JS提供回调接口，提供Android和JavaScript交互的方法。
     * Only the app's own pages get the user's id and token.
     */
    private final class CommonWebViewJsBridge {

        @JavascriptInterface
        public String getUserData() {
            User uData = SzjyApplication.getInstance().getUser();
            // With no user held, or a page that fails ApiConfig.isOwnPage, the result is an empty
            // string rather than null; otherwise it is JSON such as {"uid":…,"token":…}.
            if (uData != null && ApiConfig.isOwnPage(pageUrl)) {
                JSONObject rsData = new JSONObject();
                try {
                    rsData.put("uid", uData.getUid());
                    rsData.put("token", uData.getToken());
                    return rsData.toString();
                } catch (JSONException e) {
                    // A JSON failure falls through to the empty-string result.
                    e.printStackTrace();
                }
            }
            return "";
        }
    }


}
