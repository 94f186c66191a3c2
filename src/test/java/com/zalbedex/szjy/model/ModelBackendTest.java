/*
 * Runs UserModel, GoodsModel and OrderModel against the backend replacement that Backend.start
 * brings up before each test. Each asynchronous call is waited on through the Result callback. The
 * tests cover the password and token checks on login, deleting a parcel from the goods list, and a
 * checkout whose order then comes first in the order list. Tests that call GoodsModel first save
 * the logged-in user on SzjyApplication so the calls run under that session.
 */
package com.zalbedex.szjy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Order;
import com.zalbedex.szjy.unit.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiCallbacks;

/** The model classes against the backend replacement: what they send is checked and stored. */
@RunWith(RobolectricTestRunner.class)
public class ModelBackendTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Either the answer or the failure of one call. */
    static class Result<T> implements ApiCallbacks.ApiCallback<T>, ApiCallbacks.SignUpCallback {
        final AtomicReference<T> data = new AtomicReference<>();
        /**
         * code doubles as the done flag. Every callback sets it last, after data or message, and
         * being volatile it makes those earlier writes visible to a waiter that sees it non-null.
         */
        volatile Integer code;
        volatile String message;

        @Override
        public void onSuccess(int code, T data) {
            this.data.set(data);
            this.code = code;
        }

        @Override
        public void onSuccess(int code) {
            this.code = code;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.message = msg;
            this.code = code;
        }

        @Override
        public void onError(int code, String msg) {
            // Errors are stored the same way as failures, so a test reads one code and message
            // whichever path the model took.
            onFailure(code, msg);
        }

        T await() {
            // This blocks in Backend.await until a callback has set code, then returns data, which
            // stays null after a failure or after onSuccess(int).
            Backend.await(() -> code != null);
            return data.get();
        }
    }

    @Before
    public void setUp() {
        Backend.start();
    }

    private Response.Login login(String user, String password) {
        Result<Response.Login> r = new Result<>();
        new UserModel(context).login(user, password, r);
        return r.await();
    }

    @Test
    public void loginChecksThePassword() {
        Response.Login ok = login("demo", "demo123");
        assertEquals(1, ok.getUser().getUid());
        assertFalse(ok.getUser().getToken().isEmpty());

        Result<Response.Login> bad = new Result<>();
        new UserModel(context).login("demo", "wrong", bad);
        bad.await();
        // The cast unboxes code so assertEquals(long, long) is chosen instead of an ambiguous
        // match with the Object overload.
        assertEquals(401, (int) bad.code);
        assertEquals("用戶名或密碼錯誤", bad.message);
    }

    @Test
    public void loginTokenFailsWithAStaleToken() {
        String first = login("demo", "demo123").getUser().getToken();
        // A second login for the same user makes the first token stale, so loginWithToken must
        // refuse it.
        login("demo", "demo123");

        Result<Response.Login> r = new Result<>();
        new UserModel(context).loginWithToken(1, first, r);
        r.await();
        assertEquals(401, (int) r.code);
    }

    @Test
    public void deletedParcelLeavesTheList() {
        // The logged-in user is saved on the application first, so the GoodsModel calls run under
        // that user's session.
        SzjyApplication.getInstance().saveUser(login("demo", "demo123").getUser());
        GoodsModel goods = new GoodsModel(context);

        Result<Void> deleted = new Result<>();
        goods.deleteGoods("g4", false, deleted);
        deleted.await();
        assertEquals(200, (int) deleted.code);

        Result<Response.GoodsList> list = new Result<>();
        goods.getGoodsList(false, list);
        List<String> ids = new ArrayList<>();
        for (Goods g : list.await().getGoods()) {
            ids.add(g.getId());
        }
        assertEquals(Arrays.asList("g5"), ids);
    }

    @Test
    public void checkoutMakesAnOrderTheListShows() {
        SzjyApplication.getInstance().saveUser(login("demo", "demo123").getUser());
        Result<Response.CheckoutOrder> checkout = new Result<>();
        // The order fetched later is expected to carry two items, matching the two codes in the
        // list passed here.
        new GoodsModel(context).postConfirmCheckout(0, null, null, null, 1.08, "L10A", "", 0, 0, 0,
                Arrays.asList("SF1001", "YT2002"), 0, 0, 10, 0, "陳大文", "91234567", "彌敦道 100 號",
                2, 21, 211, "852", null, 0, 0, null, "10", "0", "0", 1, checkout);
        String orderId = checkout.await().getOrderId();
        // 2.3 kg chargeable (1.2 + the 1.5 volume weight): 30 for the first kg, 12 for each of 2
        // more, less 10 from the stored-value card
        assertEquals(44.0, checkout.data.get().getPayNowFee(), 0.001);

        Result<Response.Order> unpaid = new Result<>();
        // The new order is expected first in the list fetched with these arguments, so its id must
        // match the one checkout returned.
        new OrderModel(context).getOrderList(1, 1, unpaid);
        Order first = unpaid.await().getOrder().get(0);
        assertEquals(orderId, first.getOrderId());
        assertTrue(first.getItems().size() == 2);
    }
}
