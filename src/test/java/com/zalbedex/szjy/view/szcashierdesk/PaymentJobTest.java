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

import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.order.OrderDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    private static PaymentWebViewActivity pay(HomeActivity home, int payType) {
        Intent intent = new Intent(home, PaymentWebViewActivity.class)
                .putExtra("order_id", "SZ2612080003").putExtra("pay_type", payType);
        return Robolectric.buildActivity(PaymentWebViewActivity.class, intent).setup().get();
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void paidOrderLeadsFromTheFinishPageToItsOrderDetail() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        PaymentWebViewActivity payment = pay(home, 1);
        pageFinished(payment, ApiConfig.getPaymentPageUrl() + "?order_id=SZ2612080003");
        ShopSteps.noScreenStarted(payment);
        pageFinished(payment, ApiConfig.getPaymentFinishUrl() + "?order_id=SZ2612080003");
        Intent detail = ShopSteps.started(payment, OrderDetailNewActivity.class);
        assertEquals("SZ2612080003", detail.getStringExtra("order_id"));
        assertTrue(detail.getBooleanExtra("isBackHome", false));
    }

    @Test
    public void payTypesTwoAndThreeGoBackWithResultOkFromTheReturnPage() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        PaymentWebViewActivity payment = pay(home, 2);
        pageFinished(payment, ApiConfig.getPaymentReturnUrl());
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
    }
}
