/*
 * Robolectric tests of the parcel status screen, opened from the home status button after signing
 * in. Its pages are GoodsFragment instances, told apart by their "section_number" argument: 1 is
 * the not-arrived list and 0 the arrived list. The tab titles end in a count in brackets. The
 * tests rename and delete not-arrived parcels through the edit dialog and watch that count. They
 * also check that an empty name is refused and that arrived parcels show no delete button.
 */
package com.zalbedex.szjy.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Signs in and goes from home to the parcel screen.
     */
    private static GoodsActivity openGoods() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        home.findViewById(R.id.button_status).performClick();
        return ShopSteps.open(home, GoodsActivity.class);
    }

    /**
     * Finds a page by its "section_number" argument and not by fragment position, and fails the
     * test when no page has that number.
     */
    private static GoodsFragment page(GoodsActivity goods, int section) {
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFragment && f.getArguments().getInt("section_number") == section) {
                return (GoodsFragment) f;
            }
        }
        throw new AssertionError("no page " + section);
    }

    /**
     * String.valueOf turns a null tab text into "null" and not an exception.
     */
    private static String tabTitle(GoodsActivity goods, int i) {
        return String.valueOf(((TabLayout) goods.findViewById(R.id.tabs)).getTabAt(i).getText());
    }

    @Test
    public void notArrivedParcelIsRenamedThenOneIsDeletedAndTheTabCountFollows() {
        GoodsActivity goods = openGoods();
        // Two not-arrived parcels are awaited through the tab title before any row is touched.
        Backend.await(() -> tabTitle(goods, 1).endsWith("(2)"));
        GoodsFragment notArrived = page(goods, 1);
        RecyclerView list = notArrived.getView().findViewById(R.id.rv_year_year_recycler);

        ShopSteps.row(list, 0).findViewById(R.id.frame_modify).performClick();
        // No dialog is open before this one, so a null marker picks the edit dialog.
        AlertDialog edit = (AlertDialog) ShopSteps.dialogAfter(null);
        ((EditText) edit.findViewById(R.id.input_goods_name)).setText("藍牙耳機");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename is checked on row 0 of the page's adapter data, which is refreshed from the
        // backend.
        Backend.await(() -> "藍牙耳機".equals(notArrived.adapter.getData().get(0).getGoodsName()));

        ShopSteps.row(list, 1).findViewById(R.id.frame_modify).performClick();
        AlertDialog second = (AlertDialog) ShopSteps.dialogAfter(edit);
        // In the edit dialog the negative button deletes, and it opens a confirmation dialog of
        // its own.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AlertDialog confirm = (AlertDialog) ShopSteps.dialogAfter(second);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete the tab count drops from (2) to (1), matching the one row
        // left.
        Backend.await(() -> tabTitle(goods, 1).endsWith("(1)"));
        assertEquals(1, notArrived.adapter.getData().size());
    }

    @Test
    public void emptyNameIsRefusedInTheEditDialogAndArrivedParcelsCannotBeDeleted() {
        GoodsActivity goods = openGoods();
        // Section 0 holds parcels that have arrived.
        GoodsFragment arrived = page(goods, 0);
        Backend.await(() -> !arrived.adapter.getData().isEmpty());
        RecyclerView list = arrived.getView().findViewById(R.id.rv_year_year_recycler);
        ShopSteps.row(list, 0).findViewById(R.id.frame_modify).performClick();
        AlertDialog edit = (AlertDialog) ShopSteps.dialogAfter(null);
        // For an arrived parcel the delete button is hidden, so these parcels cannot be removed
        // from the dialog.
        assertTrue(edit.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
        EditText name = edit.findViewById(R.id.input_goods_name);
        name.setText("");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(edit.isShowing());
        assertTrue(String.valueOf(name.getError()).contains("不能為空"));
        // An empty name leaves the dialog showing, with a field error, and opens no further
        // dialog.
        assertEquals(edit, ShadowDialog.getLatestDialog());
    }
}
