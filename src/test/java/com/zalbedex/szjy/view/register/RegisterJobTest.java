/*
 * Tests parcel registration from the home screen. A full form is sent, the form clears, and the
 * backend's goods list then holds exactly one parcel with that bill code and name. An empty bill
 * code sets an error on the field and shows no dialog. openRegister logs in through ShopSteps and
 * opens the register screen from the home screen's button.
 */
package com.zalbedex.szjy.view.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.ShopSteps;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallbacks;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    private static RegisterActivity openRegister() {
        HomeActivity home = ShopSteps.login("demo", "demo123");
        home.findViewById(R.id.button_register).performClick();
        return ShopSteps.open(home, RegisterActivity.class);
    }

    @Test
    public void registeredParcelClearsTheFormAndIsListedAsNotArrived() {
        RegisterActivity register = openRegister();
        EditText billcode = register.findViewById(R.id.input_billcode);
        billcode.setText("YT9009");
        ((EditText) register.findViewById(R.id.input_goods_name)).setText("襪子");
        ((EditText) register.findViewById(R.id.input_remarks)).setText("三對");
        register.findViewById(R.id.button_register).performClick();
        // The bill code field turning empty is taken as the sign that the registration succeeded.
        Backend.await(() -> billcode.getText().length() == 0);

        List<Goods> notArrived = new ArrayList<>();
        // Queries the goods list through the model directly. onFailure does nothing, so a failing
        // call leaves the list empty and the await below never sees rows.
        new GoodsModel(register).getGoodsList(false, new ApiCallbacks.ApiCallback<Response.GoodsList>() {
            @Override
            public void onSuccess(int code, Response.GoodsList data) {
                notArrived.addAll(data.getGoods());
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        Backend.await(() -> !notArrived.isEmpty());
        // Counting matches rather than checking presence means a duplicate registration would also
        // fail.
        assertEquals(1, notArrived.stream().filter(g -> "YT9009".equals(g.getBillcode()) && "襪子".equals(g.getGoodsName())).count());
    }

    @Test
    public void emptyBillCodeIsRefusedBeforeAnyRequest() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.input_goods_name)).setText("襪子");
        // Clearing dialogs first means any dialog found afterwards came from this click.
        ShadowDialog.reset();
        register.findViewById(R.id.button_register).performClick();
        EditText billcode = register.findViewById(R.id.input_billcode);
        assertEquals(register.getString(R.string.register_billcode_error), String.valueOf(billcode.getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
