/*
 * Runs the payment page in a web view: it posts the user's token, uid, pay type and optional order
 * id and amount to the payment URL, then watches which pages load. When a finish, return or result
 * page completes, exitPayment runs three seconds later; back and toolbar home either step back in
 * page history or call exitPayment, depending on currentUrl. Links for external payment apps are
 * handed off and certificate errors get a cancel-only dialog. exitPayment either returns RESULT_OK
 * or opens the order detail screen, depending on payType.
 */
package com.zalbedex.szjy.view.szcashierdesk;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.account.AccountSettingActivity;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;
import com.zalbedex.szjy.view.szjybaseclass.BaseWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import config.ApiConfig;
import app.util.DialogHelper;
import launcher.AppLauncher;

public class PaymentWebViewActivity extends BaseWebViewActivity {
    /**
     * Set each time a page finishes and null before the first one; back and home handling compare
     * it with the payment URLs.
     */
    private String currentUrl;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * Read from the pay_type extra in loadPaymentUrl, 0 when the extra is absent; exitPayment
     * branches on it.
     */
    private int payType;

    private AlertDialog sslErrorDialog;
    private SslErrorHandler sslErrorHandler;

    /**
     * Holds the pending delayed exit so it can be cancelled or restarted.
     */
    private final Handler exitHandler = new Handler();

    /**
     * Callback given to the checkout tip dialog; opens account settings with initFocus set to
     * true.
     */
    private void onAccountSettingClick(DialogInterface dialog, int which) {
        Intent accountAction = new Intent(this, AccountSettingActivity.class);
        accountAction.putExtra("initFocus", true);
        startActivity(accountAction);
    }

    /**
     * Hands a download link to any app that can view it; if no such app exists the exception is
     * only printed and the page stays.
     */
    private void onDownloadRequested(String url,
                                     String userAgent,
                                     String contentDisposition,
                                     String mimetype,
                                     long contentLength) {
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.addCategory(Intent.CATEGORY_BROWSABLE);
        action.setData(Uri.parse(url));
        try {
            startActivity(action);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A CheckoutOrder extra takes precedence over the plain order_id extra. This must run before
     * loadPaymentUrl, which reads orderId.
     */
    private void handleCheckoutOrder() {
        Intent intent = getIntent();
        Response.CheckoutOrder checkoutOrder = intent.getParcelableExtra("CheckoutOrder");

        if (checkoutOrder != null) {
            orderId = checkoutOrder.getOrderId();

            if (!TextUtils.isEmpty(checkoutOrder.getTid_tip())) {
                String title = getString(R.string.sz_reminder);
                String desc = checkoutOrder.getTid_tip();
                String positive = getString(R.string.dialog_close);
                // The second button label stays empty unless the order allows the jump to account
                // settings.
                String negative = checkoutOrder.isIs_jump() ? getString(R.string.sz_go_write) : "";

                DialogHelper.showChoiceDialog(this, title, desc, positive, negative, null,
                        this::onAccountSettingClick, false);
            }
        } else {
            orderId = intent.getStringExtra("order_id");
        }
    }

    public void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {

            private void finishPaymentFlow() {
                exitPayment();
            }

            // Cancelling refuses the failing load, then steps back in history, or leaves the
            // payment flow when there is no history.
            private void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int which) {
                handler.cancel();
                dialog.dismiss();

                if (webView.canGoBack()) { // go back to the previous page on cancel
                    webView.goBack();
                } else {
                    exitPayment();
                }
            }

            // Acts only when the back key is released, so one press is handled once; other keys
            // return false and get the dialog's default handling.
            private boolean handleSslDialogKey(SslErrorHandler handler, DialogInterface dialog, int keyCode, KeyEvent event) {
                // 走后退键cancel
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();

                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        exitPayment();
                    }

                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                Log.d("URL", url);

                // Any of the three end-page prefixes starts the exit timer.
                if (url.startsWith(ApiConfig.getPaymentFinishUrl())
                        || currentUrl.startsWith(ApiConfig.getPaymentReturnUrl())
                        || currentUrl.startsWith(ApiConfig.getPaymentResultUrl())) {
                    // Removing pending callbacks first restarts the timer instead of stacking
                    // exits: two result pages finishing one second apart exit three seconds after
                    // the second one.
                    exitHandler.removeCallbacksAndMessages(null);
                    exitHandler.postDelayed(this::finishPaymentFlow, 3 * 1000);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The dialog is built once, on the first SSL error. Its buttons act on the handler
                // of the latest error.
                sslErrorHandler = handler;
                if (sslErrorDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentWebViewActivity.this);
                    builder.setTitle(R.string.sz_reminder);
                    builder.setMessage(R.string.sz_ssh_out_date);
                    builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> cancelSslError(sslErrorHandler, dialog, which));
                    builder.setOnKeyListener((dialog, keyCode, event) -> handleSslDialogKey(sslErrorHandler, dialog, keyCode, event));
                    sslErrorDialog = builder.create();
                }

                // Skips showing while the activity is finishing or the dialog is already up, so
                // repeated errors do not stack dialogs.
                if (!isFinishing() && !sslErrorDialog.isShowing()) {
                    sslErrorDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Matching uses contains on the whole URL, so these strings anywhere in it send
                // the link to AppLauncher, and returning true keeps the web view from loading it.
                String scheme = request.getUrl().toString();
                if (scheme.contains("alipays://") || scheme.contains("alipayhk://")
                        || scheme.contains("alipay://") || scheme.contains("taobao.com")
                        || scheme.contains("weixin://")) {
                    AppLauncher.openUri(PaymentWebViewActivity.this, request.getUrl());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming at once lets the page script continue without waiting for the user to
                // close the reminder dialog.
                DialogHelper.showReminderDialog(PaymentWebViewActivity.this, message);
                result.confirm();

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pbLoad.setProgress(newProgress);
                // The bar hides only when loading reaches 100.
                pbLoad.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        webView.setDownloadListener(this::onDownloadRequested);
    }

    /**
     * Builds a form body such as token=a+b&uid=7&pay_type=2&order_id=X1&recharge_value=50.0 for
     * token "a b" and a recharge of 50. order_id is left out when orderId is empty, and
     * recharge_value is left out when the extra is absent (default -1) or not positive.
     */
    public void loadPaymentUrl() {
        payType = getIntent().getIntExtra("pay_type", 0);
        double rechargeValue = getIntent().getDoubleExtra("recharge_value", -1);

        User user = SzjyApplication.getInstance().getUser();
        String token = user.getToken();
        String uid = String.valueOf(user.getUid());

        String postParam = null;
        try {
            postParam = "token=" + URLEncoder.encode(token, "UTF-8")
                    + "&uid=" + URLEncoder.encode(uid, "UTF-8")
                    + "&pay_type=" + payType;

            if (!TextUtils.isEmpty(orderId)) {
                postParam += "&order_id=" + URLEncoder.encode(orderId, "UTF-8");
            }

            if (rechargeValue > 0) {
                postParam += "&recharge_value=" + rechargeValue;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // postParam stays null only if encoding failed before the first assignment, and then
        // nothing is posted.
        if (postParam != null)
            webView.postUrl(ApiConfig.getPaymentPostUrl(),
                postParam.getBytes());
    }

    /**
     * Cancels any pending timed exit first, so a manual exit is not followed by a second one. Pay
     * types 2 and 3 return RESULT_OK to the caller and finish; any other type opens the order
     * detail with isBackHome set and does not finish this screen.
     */
    public void exitPayment() {
        exitHandler.removeCallbacksAndMessages(null);
        if (payType == 2 || payType == 3) {
            setResult(RESULT_OK);
            finish();
        }
        else {
            Intent action = new Intent(this, OrderDetailNewActivity.class);
            action.putExtra("order_id", orderId).putExtra("isBackHome", true);
            startActivity(action);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("神州收銀臺");
        handleCheckoutOrder();
        // setupWebView must install the clients before loadPaymentUrl starts loading, so events
        // from the first page are seen.
        setupWebView();
        loadPaymentUrl();
        swipeRefreshLayout.setEnabled(false);// 不需要下拉刷新
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时，网页可后退则后退，否则退出支付
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On the payment page the web view steps back; on an end page the flow exits; anywhere
            // else it also steps back. Once a back press reaches this branch it is consumed in
            // every case.
            if (webView.canGoBack()) {
                if (currentUrl != null && currentUrl.startsWith(ApiConfig.getPaymentPageUrl())) {
                    webView.goBack();
                    return true;
                } else if (currentUrl != null && (currentUrl.startsWith(ApiConfig.getPaymentFinishUrl())
                        || currentUrl.startsWith(ApiConfig.getPaymentReturnUrl())
                        || currentUrl.startsWith(ApiConfig.getPaymentResultUrl()))) {
                    exitPayment();
                    return true;
                }

                webView.goBack();
            } else {
                exitPayment();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Works like the back key, except the result page prefix is not checked, so from a result
        // page home steps back in history instead of exiting.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                if (currentUrl != null) {
                    if (currentUrl.startsWith(ApiConfig.getPaymentPageUrl())) {
                        webView.goBack();
                        return true;
                    } else if (currentUrl.startsWith(ApiConfig.getPaymentFinishUrl())
                            || currentUrl.startsWith(ApiConfig.getPaymentReturnUrl())) {
                        exitPayment();
                        return true;
                    }
                }
                webView.goBack();
            } else {
                exitPayment();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
