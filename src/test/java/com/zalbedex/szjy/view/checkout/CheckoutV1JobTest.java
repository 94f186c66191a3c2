/*
 * Robolectric test of the first checkout flow from the home packing button to the payment page.
 * Each step opens the next screen through ShopSteps.open, and the test takes the screen it returns
 * and drives it. The flow goes through the parcel list, the method list, the address list, the
 * freight lines, a hot line's reserve lines and the express info screen to the confirm screen. It
 * ends by checking that confirming starts the payment web view with the order attached.
 */
package com.zalbedex.szjy.view.checkout;

import static org.junit.Assert.assertEquals;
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
import com.zalbedex.szjy.view.account.AddressSettingActivity;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckoutV1JobTest {

    /** Confirms the tip dialog a method shows before it is taken. */
    private static void confirmTip(Dialog since) {
        ((AlertDialog) ShopSteps.dialogAfter(since)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Short helper for reading a list from a screen by view id.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void parcelsGoThroughMethodAddressHotFreightAndExpressInfoToThePaymentPage() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        home.findViewById(R.id.button_packing).performClick();
        // With null as the marker, dialogAfter takes the first dialog shown, here the parcel type
        // sheet.
        Dialog sheet = ShopSteps.dialogAfter(null);
        ShopSteps.row(sheet.findViewById(R.id.mRecyclerView), 0).performClick(); // no tip: straight on
        CheckoutActivity checkout = ShopSteps.open(home, CheckoutActivity.class);
        // At least two parcels are awaited before select-all, so next goes ahead with more than
        // one parcel ticked.
        Backend.await(() -> list(checkout, R.id.recycler_goods).getAdapter().getItemCount() >= 2);
        shadowOf(checkout).clickMenuItem(R.id.menu_select);
        checkout.findViewById(R.id.btn_next_step).performClick();

        // rows: the progress header, last used (the methods of the latest orders), then the methods
        TransMethodActivity method = ShopSteps.open(checkout, TransMethodActivity.class);
        // Index 2 is the first method row past the header and the last-used row, and its label is
        // checked before one is chosen.
        assertEquals("送貨上門（順豐上門）", ((TextView) ShopSteps.row(list(method, R.id.rv_year_year_recycler), 2).findViewById(R.id.text_select_address)).getText().toString());
        ShopSteps.row(list(method, R.id.rv_year_year_recycler), 7).performClick(); // 自提點自取

        AddressSettingActivity address = ShopSteps.open(method, AddressSettingActivity.class);
        ShopSteps.row(list(address, R.id.mRecyclerView), 0).performClick();

        // 旺角自提點 is hot: it opens its reserve lines
        FreightCalculateActivity freight = ShopSteps.open(address, FreightCalculateActivity.class);
        // The latest dialog is taken before the row click, so confirmTip accepts only the tip that
        // click raises.
        Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShopSteps.row(list(freight, R.id.mRecyclerView), 0).performClick();
        confirmTip(before);
        // Accepting the tip on a hot line opens a second freight screen listing that line's
        // reserve options.
        FreightCalculateActivity reserve = ShopSteps.open(freight, FreightCalculateActivity.class);
        ShopSteps.row(list(reserve, R.id.mRecyclerView), 0).performClick();

        ExpressInfoActivity info = ShopSteps.open(reserve, ExpressInfoActivity.class);
        // The chosen reserve line travels to the express info screen as the "lid_reserve" extra.
        assertEquals("L20B", info.getIntent().getStringExtra("lid_reserve"));
        Backend.await(() -> list(info, R.id.mRecyclerView).getAdapter().getItemCount() > 0);
        info.findViewById(R.id.btn_next).performClick();

        CheckoutConfirmActivity confirm = ShopSteps.open(info, CheckoutConfirmActivity.class);
        // Confirm is pressed only once the total amount text is filled, which shows the order
        // summary has loaded.
        Backend.await(() -> ((android.widget.TextView) confirm.findViewById(R.id.text_total_amount)).getText().length() > 0);
        confirm.findViewById(R.id.btn_comfirm).performClick();
        Intent pay = ShopSteps.started(confirm, PaymentWebViewActivity.class);
        assertTrue(pay.hasExtra("CheckoutOrder"));
    }
}
