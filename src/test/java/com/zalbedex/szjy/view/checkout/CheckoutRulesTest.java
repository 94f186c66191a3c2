/*
 * Robolectric tests of the checkout rules, each starting from a signed-in home screen via
 * ShopSteps. Two tests open the checkout list for one parcel type: one presses next with nothing
 * ticked, the other ticks every packable parcel and reads the select menu's title. The third
 * checks that the address list opened from home starts no other screen when a row is tapped.
 */
package com.zalbedex.szjy.view.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.account.AddressSettingActivity;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    @Test
    public void checkoutWithNoParcelChosenOnlyRemindsToChooseOne() {
        // Each test signs in itself, with no shared setup.
        HomeActivity home = ShopSteps.login("demo", "demo123");
        // The checkout screen is opened straight from an intent carrying the parcel type and its
        // display name, skipping the home screen's chooser.
        Intent intent = new Intent(home, CheckoutActivity.class).putExtra("selectedType", "1").putExtra("name", "香港派送");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        RecyclerView goods = checkout.findViewById(R.id.recycler_goods);
        // The parcel rows come from the backend, so the test waits for at least one before
        // pressing next.
        Backend.await(() -> goods.getAdapter().getItemCount() > 0);
        // The latest dialog is noted first, so dialogAfter can return only the reminder shown by
        // the click and not an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        checkout.findViewById(R.id.btn_next_step).performClick();
        Dialog reminder = ShopSteps.dialogAfter(before);
        TextView message = reminder.findViewById(android.R.id.message);
        assertEquals(checkout.getString(R.string.checkout_please_select_goods), message.getText().toString());
        // The reminder must be the only result: no screen may have been started from checkout.
        ShopSteps.noScreenStarted(checkout);
    }

    @Test
    public void tickingEveryPackableParcelOffersToUnselectAll() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        Intent intent = new Intent(home, CheckoutActivity.class).putExtra("selectedType", "1").putExtra("name", "香港派送");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        RecyclerView goods = checkout.findViewById(R.id.recycler_goods);
        // Three rows load, but only the first two are ticked; ticking those alone has to count as
        // every packable parcel.
        Backend.await(() -> goods.getAdapter().getItemCount() == 3); // the third, 電池, is not packable
        ShopSteps.row(goods, 0).performClick();
        ShopSteps.row(goods, 1).performClick();
        // With all packable parcels ticked, the select menu item switches to its unselect-all
        // title.
        assertEquals(checkout.getString(R.string.unselect_all), shadowOf(checkout).getOptionsMenu().findItem(R.id.menu_select).getTitle().toString());
    }

    /**
     * Tapping an address row here only manages it and starts no checkout screen.
     */
    @Test
    public void addressListOpenedFromHomeOnlyManagesAddresses() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        home.findViewById(R.id.button_set_address).performClick();
        AddressSettingActivity list = ShopSteps.open(home, AddressSettingActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        ShopSteps.row(rows, 0).performClick();
        ShopSteps.noScreenStarted(list);
    }
}
