/*
 * Tests the order screen. It checks there is one tab per entry of the order_type array. It then
 * finds the list in the fragment whose position is 0 and uses the pending order's pay button, row
 * click and cancel button. indexOf finds that order's row by id, so the test does not depend on
 * where it sits in the list.
 */
package com.zalbedex.szjy.view.order;

import static com.zalbedex.szjy.view.Screens.adapter;
import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.clickInRow;
import static com.zalbedex.szjy.view.Screens.clickRow;
import static com.zalbedex.szjy.view.Screens.confirm;
import static com.zalbedex.szjy.view.Screens.layout;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.start;
import static com.zalbedex.szjy.view.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.view.order.fragment.OrderListFragment;
import com.zalbedex.szjy.view.szcashierdesk.PaymentWebViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order tabs, the list of all orders, paying, opening and cancelling a pending order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The order that is paid, opened and cancelled in the test.
     */
    private static final String PENDING = "SZ2612080003";

    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    /**
     * Linear search by id. When the list lacks the id, it fails the test with an AssertionError
     * that names it.
     */
    private static int indexOf(List<Order> orders, String orderId) {
        for (int k = 0; k < orders.size(); k++) {
            if (orders.get(k).getOrderId().equals(orderId)) {
                return k;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsListPayOpenAndCancelAPendingOrder() {
        OrderActivity screen = start(OrderActivity.class);
        // Laying out the screen and idling the main looper let the tab fragments attach before
        // they are searched.
        layout(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getResources().getStringArray(R.array.order_type).length,
                ((TabLayout) screen.findViewById(R.id.tl_layout)).getTabCount());
        OrderListFragment all = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment carries its index in the position argument, and 0 selects the
            // first tab.
            if (f instanceof OrderListFragment && f.getArguments().getInt("position") == 0) {
                all = (OrderListFragment) f;
            }
        }
        assertNotNull(all);
        RecyclerView list = all.getView().findViewById(R.id.rv_year_year_recycler);
        awaitRows(list);
        // The double cast goes through List<?> because the adapter's data has its own item type;
        // the cast is unchecked, hence the suppression.
        List<Order> orders = (List<Order>) (List<?>) adapter(list).getData();
        int pending = indexOf(orders, PENDING);

        clickInRow(list, pending, R.id.btn_pay_order);
        // The pay screen receives the order id as order_id.
        assertEquals(PENDING, started(screen, PaymentWebViewActivity.class).getStringExtra("order_id"));
        clickRow(list, pending);
        assertEquals(PENDING, started(screen, OrderDetailNewActivity.class).getStringExtra("order_id"));

        // Cancelling comes last, because it changes the order that the earlier clicks act on.
        clickInRow(list, pending, R.id.btn_cancel_order);
        confirm();
        Order cancelled = orders.get(pending);
        // Status -3 is cancelled. The Order is the adapter's own object, so the change shows here.
        Backend.await(() -> cancelled.getStatus() == -3);
        assertEquals(screen.getString(R.string.order_status_cancel), cancelled.getStatus_desc());
    }
}
