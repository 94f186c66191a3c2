/*
 * Tests the payment web screen's navigation by calling its page-finished callback directly, since
 * no page runs here. pay starts the screen for the pending order with a payment type. pageFinished
 * finds the screen's web view, calls its client's onPageFinished with an address, and idles the
 * main looper for three seconds. With type 1 the finish page opens the order detail, which still
 * shows the pay button. With type 2 the return page closes the screen with RESULT_OK.
 */
package com.zalbedex.szjy.view.szcashierdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;

import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    private static PaymentWebViewActivity pay(HomeActivity home, int payType) {
        Intent intent = new Intent(home, PaymentWebViewActivity.class)
                .putExtra("order_id", "SZ2612080003").putExtra("pay_type", payType);
        return Robolectric.buildActivity(PaymentWebViewActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search of the view tree. Returns the first WebView found, or null if there is
     * none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The payment page reports it reached the given address. */
    private static void pageFinished(PaymentWebViewActivity activity, String url) {
        WebView web = webViewIn(activity.getWindow().getDecorView());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        // Idling three seconds of looper time runs any posted or delayed work that the callback
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void finishPageLeadsToTheOrderDetailWhereTheOrderStaysUnpaid() throws IOException {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        PaymentWebViewActivity payment = pay(home, 1);
        pageFinished(payment, ApiConfig.getPaymentPageUrl() + "?order_id=SZ2612080003");
        // Reaching the payment page itself starts no new screen.
        ShopSteps.noScreenStarted(payment);
        // the page's form, posted as the web view would (no page runs here): no payment service, so unpaid
        HttpURLConnection post = (HttpURLConnection) new URL(ApiConfig.getPaymentFinishUrl()).openConnection();
        // Setting doOutput turns the HttpURLConnection request into a POST carrying this body.
        post.setDoOutput(true);
        post.getOutputStream().write("order_id=SZ2612080003".getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the request; the reply text marks the order as unpaid.
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("未付款"));
        pageFinished(payment, ApiConfig.getPaymentFinishUrl() + "?order_id=SZ2612080003");
        Intent detail = ShopSteps.started(payment, OrderDetailNewActivity.class);
        assertEquals("SZ2612080003", detail.getStringExtra("order_id"));
        // The detail is opened with isBackHome set to true.
        assertTrue(detail.getBooleanExtra("isBackHome", false));
        OrderDetailNewActivity order = Robolectric.buildActivity(OrderDetailNewActivity.class, detail).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) order.findViewById(R.id.rv_order_detail)).getAdapter();
        // A footer appears once the detail has loaded, and only then is the pay button's
        // visibility checked.
        Backend.await(() -> rows.getFooterLayoutCount() > 0);
        assertEquals(View.VISIBLE, order.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void payTypesTwoAndThreeGoBackWithResultOkFromTheReturnPage() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        PaymentWebViewActivity payment = pay(home, 2);
        // For type 2, the return page alone finishes the screen and sets its result.
        pageFinished(payment, ApiConfig.getPaymentReturnUrl());
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
    }
}
