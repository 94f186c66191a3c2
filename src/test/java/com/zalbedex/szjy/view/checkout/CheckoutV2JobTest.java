/*
 * Robolectric test of the second checkout flow, from the packing button through series, method and
 * freight to the v2 confirm screen. Each screen is opened through ShopSteps.open from the one
 * before it. The confirm screen is built through an ActivityController, so the test can pause and
 * resume it around the address list, which it starts for a result. The test hands the chosen
 * address back to the confirm screen by hand, checks it is shown, and then confirms. Confirming
 * raises the new address's receiving tip and, once that is accepted, starts the payment web view.
 */
package com.zalbedex.szjy.view.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.account.AddressSettingV2Activity;
import com.zalbedex.szjy.view.checkout.v2.CheckoutConfirmV2Activity;
import com.zalbedex.szjy.view.checkout.v2.CheckoutSeriesActivity;
import com.zalbedex.szjy.view.checkout.v2.CheckoutV2Activity;
import com.zalbedex.szjy.view.checkout.v2.FreightCalculateV2Activity;
import com.zalbedex.szjy.view.checkout.v2.TransMethodV2Activity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutV2JobTest {

    /**
     * Accepts the first AlertDialog shown after since, through its positive button, so the flow
     * can carry on past a tip.
     */
    private static void confirmTip(Dialog since) {
        ((AlertDialog) ShopSteps.dialogAfter(since)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void parcelsGoThroughSeriesMethodAndFreightToConfirmWhereTheAddressIsSwitched() {
        HomeActivity home = ShopSteps.login("mary", "mary456");
        home.findViewById(R.id.button_packing).performClick();
        // This account's packing button goes straight to the v2 checkout, with no type sheet.
        CheckoutV2Activity checkout = ShopSteps.open(home, CheckoutV2Activity.class);
        Backend.await(() -> list(checkout, R.id.recycler_goods).getAdapter().getItemCount() >= 1);
        // Select-all ticks every loaded parcel before next is pressed.
        shadowOf(checkout).clickMenuItem(R.id.menu_select);
        checkout.findViewById(R.id.btn_next_step).performClick();

        CheckoutSeriesActivity series = ShopSteps.open(checkout, CheckoutSeriesActivity.class);
        ShopSteps.row(list(series, R.id.rv_year_year_recycler), 0).performClick();

        TransMethodV2Activity method = ShopSteps.open(series, TransMethodV2Activity.class);
        ShopSteps.row(list(method, R.id.rv_year_year_recycler), 0).performClick();

        FreightCalculateV2Activity freight = ShopSteps.open(method, FreightCalculateV2Activity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        ShopSteps.row(list(freight, R.id.mRecyclerView), 0).performClick();
        // Choosing a freight line raises a tip, and the confirm screen only starts after it is
        // accepted.
        confirmTip(before);

        // The confirm screen is built from the intent freight started, with a controller kept so
        // its lifecycle can be driven below.
        ActivityController<CheckoutConfirmV2Activity> shown = Robolectric.buildActivity(CheckoutConfirmV2Activity.class, ShopSteps.started(freight, CheckoutConfirmV2Activity.class)).setup();
        CheckoutConfirmV2Activity confirm = shown.get();
        TextView total = confirm.findViewById(R.id.text_total_amount);
        Backend.await(() -> total.getText().length() > 0);

        // switch the address: the v2 address list answers the chosen one
        confirm.findViewById(R.id.line_select_address).performClick();
        shown.pause(); // the address list covers the confirm screen, which stays for its answer
        assertFalse(confirm.isFinishing());
        // The address list is read from the for-result requests, so its request intent can later
        // be matched when the answer is delivered.
        ShadowActivity.IntentForResult asked = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressSettingV2Activity.class.getName(), asked.intent.getComponent().getClassName());
        AddressSettingV2Activity addresses = Robolectric.buildActivity(AddressSettingV2Activity.class, asked.intent).setup().get();
        ShopSteps.row(list(addresses, R.id.mRecyclerView), 0).performClick();
        assertTrue(addresses.isFinishing());
        // Tapping an address finishes the list with result code 205 and the chosen recipient in
        // its result intent.
        assertEquals(205, shadowOf(addresses).getResultCode());
        Intent chosen = shadowOf(addresses).getResultIntent();
        assertEquals("李美麗", chosen.getStringExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY));
        // The answer is delivered with code 205 against the request intent, and the recipient text
        // then has to show the chosen name.
        shadowOf(confirm).receiveResult(asked.intent, 205, chosen);
        Backend.await(() -> ((TextView) confirm.findViewById(R.id.text_recipient)).getText().toString().contains("李美麗"));
        // Resuming after the answer mirrors coming back from the address list.
        shown.resume();

        // Earlier started intents are cleared, so the check below only sees what confirming
        // starts.
        shadowOf(confirm).clearNextStartedActivities();
        // The marker is reset, so the next tip is the one the confirm button raises.
        before = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_comfirm).performClick();
        confirmTip(before); // the receiving info of the new address
        assertTrue(ShopSteps.started(confirm, PaymentWebViewActivity.class).hasExtra("CheckoutOrder"));
    }
}
