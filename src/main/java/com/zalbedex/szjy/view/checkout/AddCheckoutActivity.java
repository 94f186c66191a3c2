/*
 * Shows the result of a completed checkout from a CheckoutOrder parcelable passed in the intent.
 * It fills the order id and delivery text, then shows either the international layout or the
 * normal layout with the pay-now fee. If the order has a tip, a reminder dialog is shown, and it
 * can open account settings. Two buttons open the order's payment links in an external app. Back
 * and the toolbar home button both go to HomeActivity through ActivityNavigator rather than
 * returning to the previous screen.
 */
package com.zalbedex.szjy.view.checkout;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.account.AccountSettingActivity;
import com.zalbedex.szjy.view.main.HomeActivity;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;

public class AddCheckoutActivity extends BaseActivity {

    @BindView(R.id.text_order_id)
    TextView textOrderId;
    @BindView(R.id.text_delivery)
    TextView textDelivery;
    @BindView(R.id.layout_inter)
    LinearLayout layoutInter;

    @BindView(R.id.text_pay_now_fee)
    TextView textPayNowFee;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;

    private Response.CheckoutOrder checkoutOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_checkout;
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the checkout form; it goes back to HomeActivity.
        app.navigation.ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                app.navigation.ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.checkout_success_title);
        // The CheckoutOrder extra is required: init() and the tip check dereference it without a
        // null check.
        checkoutOrder = getIntent().getParcelableExtra("CheckoutOrder");
        init();
    
        if (!TextUtils.isEmpty(checkoutOrder.getTid_tip())) {
            String title = getString(R.string.sz_reminder);
            String content = checkoutOrder.getTid_tip();
            String negative =  getString(R.string.dialog_close);
            // When is_jump is false, the positive label is an empty string, so the dialog offers
            // only the close option.
            String positive =  checkoutOrder.isIs_jump() ? getString(R.string.sz_go_write) : "";
    
            DialogHelper.showChoiceDialog(this, title, content, negative, positive, null, (dialog, which) -> openAccountSetting(dialog, which), false);
        }
    }
    private void openAccountSetting( DialogInterface dialog, int which) {
        Intent intent = new Intent(this, AccountSettingActivity.class);
        // Opens account settings with initFocus set to true.
        intent.putExtra("initFocus", true);
        startActivity(intent);
    }
    
    public void init() {
        textOrderId.setText(String.format(getString(R.string.checkout_success_order_id), checkoutOrder.getOrderId()));
        textDelivery.setText(String.format(getString(R.string.checkout_success_delivery), checkoutOrder.getDelivery()));
    
        // international
        if (checkoutOrder.getInternational() == 1) {
            layoutInter.setVisibility(View.VISIBLE);
            layoutNormal.setVisibility(View.GONE);
        } else {
            layoutInter.setVisibility(View.GONE);
            layoutNormal.setVisibility(View.VISIBLE);
            textPayNowFee.setText(String.format(getString(R.string.checkout_success_pay_now_fee), checkoutOrder.getPayNowFee()));
        }
    }
    
    
    @OnClick(R.id.button_one_dollar)
    public void oneDollarClicked() {
        // A null or empty link makes the tap do nothing.
        if (!TextUtils.isEmpty(checkoutOrder.getPaymentLink())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutOrder.getPaymentLink())));
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }
    }
    
    @OnClick(R.id.button_tencents)
    public void tencentsCliecked() {
        // Follows the same rules as oneDollarClicked, but uses the second link.
        if (!TextUtils.isEmpty(checkoutOrder.getTencentsLink())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(checkoutOrder.getTencentsLink())));
            } catch (ActivityNotFoundException e) {
                e.getMessage();
            }
        }

    }

}
