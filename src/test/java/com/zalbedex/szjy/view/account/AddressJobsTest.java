/*
 * Exercises the address list and its form, reached through the login and home screens. The list
 * starts the form for a result; the test builds the form from that recorded intent, fills it,
 * hands the form's result back to the list by hand and waits for the list to reload. One test
 * adds, edits and deletes an address, and the other checks that a short mobile number is refused.
 */
package com.zalbedex.szjy.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Address;
import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.main.HomeActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    private static AddressSettingActivity openList() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        home.findViewById(R.id.button_set_address).performClick();
        AddressSettingActivity list = ShopSteps.open(home, AddressSettingActivity.class);
        // The test counts from these two rows: an add makes three, with the new address at data
        // index 2.
        Backend.await(() -> list.adapter.getData().size() == 2);
        return list;
    }

    /** Opens the form the list started, as the system would. */
    private static SettingReceiverAddressActivity form(AddressSettingActivity list, ShadowActivity.IntentForResult[] asked) {
        // The request is kept in asked[0] so that answer can return the result against this same
        // intent.
        asked[0] = shadowOf(list).getNextStartedActivityForResult();
        return Robolectric.buildActivity(SettingReceiverAddressActivity.class, asked[0].intent).setup().get();
    }

    /** Clicks a picker field until its data has arrived and its picker shows, then takes the first entry. */
    private static void pickFirst(SettingReceiverAddressActivity form, int field) {
        Dialog before = ShadowDialog.getLatestDialog();
        // The click is repeated inside the wait because the picker shows only once its data has
        // arrived; a click before then leaves the latest dialog unchanged.
        Backend.await(() -> {
            form.findViewById(field).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        // Confirming at once accepts the entry the picker opens on.
        ShopSteps.confirm(ShadowDialog.getLatestDialog());
    }

    /** Saves or deletes in the form and hands its answer back to the list. */
    private static void answer(AddressSettingActivity list, SettingReceiverAddressActivity form, ShadowActivity.IntentForResult asked, BooleanSupplier reloaded) {
        // The form finishes after the backend answers; receiveResult then runs the list's result
        // callback with the form's code and intent, and reloaded waits for the list's data to
        // change.
        Backend.await(form::isFinishing);
        shadowOf(list).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backend.await(reloaded);
    }

    @Test
    public void addressIsAddedWithPickedRegionAndCountryCodeThenEditedThenDeleted() {
        AddressSettingActivity list = openList();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];

        list.findViewById(R.id.button_add_address).performClick();
        SettingReceiverAddressActivity add = form(list, asked);
        ((EditText) add.findViewById(R.id.input_recipient)).setText("王小華");
        ((EditText) add.findViewById(R.id.input_mobile)).setText("61234567");
        // Each pick opens its own dialog, which pickFirst detects by comparing it with the dialog
        // shown before.
        pickFirst(add, R.id.countryCodeTextView);
        pickFirst(add, R.id.input_region);
        ((EditText) add.findViewById(R.id.input_address)).setText("英皇道 1 號");
        assertTrue(((TextView) add.findViewById(R.id.input_region)).getText().toString().trim().length() > 0);
        add.findViewById(R.id.button_save).performClick();
        answer(list, add, asked[0], () -> list.adapter.getData().size() == 3);
        Address added = list.adapter.getData().get(2);
        assertEquals("王小華", added.getRecipient());
        assertNotEquals("", added.getRegion_name());

        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // ShopSteps.row counts header rows, so position 2 is the added address only while the list
        // has no header.
        ShopSteps.row(rows, 2).findViewById(R.id.line_edit_address).performClick();
        SettingReceiverAddressActivity edit = form(list, asked);
        ((EditText) edit.findViewById(R.id.input_address)).setText("英皇道 2 號");
        edit.findViewById(R.id.button_save).performClick();
        answer(list, edit, asked[0], () -> "英皇道 2 號".equals(list.adapter.getData().get(2).getAddress()));

        ShopSteps.row(rows, 2).findViewById(R.id.line_edit_address).performClick();
        SettingReceiverAddressActivity delete = form(list, asked);
        // The last picker dialog is recorded so that dialogAfter waits for the delete confirmation
        // instead of returning the old dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.button_delete).performClick();
        ShopSteps.confirm(ShopSteps.dialogAfter(before));
        answer(list, delete, asked[0], () -> list.adapter.getData().size() == 2);
    }

    @Test
    public void hongKongNumberMustHaveEightDigitsBeforeAnythingIsSent() {
        AddressSettingActivity list = openList();
        list.findViewById(R.id.button_add_address).performClick();
        SettingReceiverAddressActivity add = form(list, new ShadowActivity.IntentForResult[1]);
        ((EditText) add.findViewById(R.id.input_recipient)).setText("王小華");
        pickFirst(add, R.id.countryCodeTextView);
        EditText mobile = add.findViewById(R.id.input_mobile);
        // Four digits where eight are wanted; the save click must set the field's error and leave
        // the form open.
        mobile.setText("6123");
        add.findViewById(R.id.button_save).performClick();
        assertEquals(add.getString(R.string.sz_input_right_mobile), String.valueOf(mobile.getError()));
        assertTrue(!add.isFinishing());
    }
}
