/*
 * Builds on BaseWebViewActivity. After the base has created the WebView, onCreate installs a view
 * client and a chrome client, registers a JS bridge named Android and shows the progress bar. The
 * view client records the loading page for the bridge, stops the refresh spinner when a load ends
 * or fails, asks before accepting expired certificates and hands some URL schemes to other apps.
 * The chrome client drives the progress bar, shows script alerts as native dialogs and sets the
 * screen title, which stays a fixed text unless setShowPageTitle(true) was called. An options-menu
 * entry closes the screen.
 */
package com.zalbedex.szjy.view.szjybaseclass;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;
import launcher.AppLauncher;

import app.ui.dialog.TipDialogHelper;

import app.util.DialogHelper;

public class WebViewActivity extends BaseWebViewActivity {

    /**
     * Only one certificate prompt exists at a time; SSL errors that arrive while it is visible are
     * refused.
     */
    private AlertDialog sslDialog;
    /** The page on screen, kept for the bridge, which JS calls off the main thread. */
    private volatile String pageUrl;

    /**
     * While this is false, every title update shows REMINDER_TITLE and ignores the page.
     */
    private boolean showPageTitle;
    /**
     * When showPageTitle is true and this is not empty, it is shown in place of the page's own
     * title.
     */
    private String pageTitle;

    /**
     * The fixed title used when page titles are turned off.
     */
    private static final String REMINDER_TITLE = "\u512a\u60e0\u6d3b\u52d5";


    /**
     * Needs the WebView that BaseWebViewActivity.onCreate builds, so it is called only after
     * super.onCreate.
     */
    public void initWebClients() {
        webView.setWebViewClient(new WebViewClient() {
            private static final void proceedOnClick(SslErrorHandler handler, DialogInterface dialog, int which) {
                handler.proceed();
            }

            // Refuses the certificate, then steps the activity's webView back one page, or
            // finishes the screen when there is no history.
            private final void cancelOnClick(final SslErrorHandler handler, DialogInterface dialog, int which) {
                handler.cancel();
                dialog.dismiss();
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                finish();

            }

            private final boolean cancelOnKey(SslErrorHandler handler, DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of back cancels, so one press acts once; other keys return
                // false.
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                handler.cancel();
                dialog.dismiss();
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at load start, so getUserData checks the page now loading.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends a pull-to-refresh spinner started through onRefresh once the page has
                // loaded.
                swipeRefreshLayout.setRefreshing(false);
                // For example, with showPageTitle true and pageTitle empty, the WebView's current
                // title is shown; with showPageTitle false, REMINDER_TITLE is shown whatever the
                // page says.
                if (!showPageTitle) {
                    setTitle(REMINDER_TITLE);
                } else {
                    setTitle(TextUtils.isEmpty(pageTitle) ? view.getTitle() : pageTitle);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also reports subresource errors, so the spinner can stop before
                // the main page has finished.
                swipeRefreshLayout.setRefreshing(false);
            }

            /**
             * 处理https请求
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
                // The spinner stops before the certificate decision, whether the error is refused
                // or prompted.
                swipeRefreshLayout.setRefreshing(false);
                // Only an expired certificate is prompted; any other SSL error, or one arriving
                // while the prompt is up, is cancelled at once.
                if (e.getPrimaryError() != SslError.SSL_EXPIRED || (sslDialog != null && sslDialog.isShowing())) {
                    handler.cancel();
                    return;
                }
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);

                    builder.setTitle(R.string.sz_reminder);
                    builder.setMessage(R.string.sz_ssh_out_date);

                    builder.setPositiveButton(R.string.sz_go_on, (dialog, which) -> {
                        proceedOnClick(handler, dialog, which);
                    });
                    builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                        cancelOnClick(handler, dialog, which);
                    });
                    builder.setOnKeyListener((dialog, keyCode, event) -> {
                        return cancelOnKey(handler, dialog, keyCode, event);
                    });

                    // Each prompted error gets a new dialog, so its buttons act on the handler of
                    // that error.
                    sslDialog = builder.create();
                }
                if (!isFinishing() && !sslDialog.isShowing()) {
                    sslDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // The prefix checks are case-sensitive. An app scheme is consumed by returning
                // true whether or not the app opens; when the app is not installed, a tip is shown
                // and the WebView does not try to load the link.
                if (url.startsWith("weixin://")) {
                    //微信支付
                    if (AppLauncher.isWeixinInstalled(getApplicationContext())) {
                        AppLauncher.openUri(WebViewActivity.this, uri);
                    } else {
                        TipDialogHelper.getInstance().showTip("\u8df3\u8f49\u5931\u6557\uff1a\u624b\u6a5f\u672a\u5b89\u88dd\u5fae\u4fe1App");
                    }
                    return true;
                }

                // Only this exact prefix is handled; other spellings of the scheme fall through to
                // the default handling.
                if(url.startsWith("alipay://"))
                {
                    if(AppLauncher.isAlipayInstalled(getApplicationContext())){
                        AppLauncher.openUri(WebViewActivity.this, uri);
                    }else
                    {
                        TipDialogHelper.getInstance().showTip("\u8df3\u8f49\u5931\u6557\uff1a\u624b\u6a5f\u672a\u5b89\u88dd\u652f\u4ed8\u5bf6App");
                    }

                    return true;
                }

                // Phone links are handed over without an install check.
                if (url.startsWith("tel:")) {
                    AppLauncher.openUri(WebViewActivity.this, uri);
                    return true;
                }
                // Any other URL follows the framework's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                DialogHelper.showReminderDialog(WebViewActivity.this, message);
                // Confirmed at once, so the page's script continues while the dialog is still
                // open.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, progress 40 shows the bar at 40; at 100 it is hidden, and any later
                // value below 100 shows it again.
                pbLoad.setProgress(newProgress);
                pbLoad.setVisibility(newProgress == 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Also stops the spinner, and sets the title by the same rule as onPageFinished,
                // using the title received here in place of view.getTitle().
                swipeRefreshLayout.setRefreshing(false);
                if (!showPageTitle) {
                    setTitle(REMINDER_TITLE);
                } else {
                    setTitle(TextUtils.isEmpty(pageTitle) ? title : pageTitle);
                }

            }
        });
    }
    /**
     * Read on every title callback, so a change applies from the next title update.
     */
    public void setShowPageTitle(boolean showPageTitle) {
        this.showPageTitle = showPageTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebClients();
        // The bridge is exposed to pages as the global object Android.
        webView.addJavascriptInterface(new WebViewJsBridge(), "Android");
        // The bar starts visible, and onProgressChanged hides it when progress reaches 100.
        pbLoad.setVisibility(View.VISIBLE);
    }



    /**
     * 这个类会为JS提供回调接口，提供Android和JavaScript交互的方法。
     * Only the app's own pages get the user's id and token.
     */
    private final class WebViewJsBridge {

        @JavascriptInterface
        public String getUserData() {
            User uData = SzjyApplication.getInstance().getUser();
            // With no user held, or a page that fails ApiConfig.isOwnPage, the result is an empty
            // string; otherwise it is JSON such as {"uid":…,"token":…}, and a JSON failure falls
            // back to the empty string.
            if (uData != null && ApiConfig.isOwnPage(pageUrl)) {
                JSONObject rsData = new JSONObject();
                try {
                    rsData.put("uid", uData.getUid());
                    rsData.put("token", uData.getToken());
                    return rsData.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_event; onOptionsItemSelected checks its items for menu_backHome.
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_backHome:
                // Closes the screen directly; the item is still passed on to the base, whose back
                // handling applies only to android.R.id.home.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
