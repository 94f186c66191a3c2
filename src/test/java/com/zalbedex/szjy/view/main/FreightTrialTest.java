/*
 * Robolectric tests of the freight trial screens, each starting a fresh backend and signing in
 * first. The weight trial is reached either through the method tree or straight from weightScreen,
 * which builds the screen's intent for one leaf method. The tests follow a plain line to express
 * info and a hot line to its reserve options, and check that an empty weight and a zero weight are
 * refused. The volume trial tests check one worked result and an empty-length refusal. lines reads
 * a price list's adapter data as freight beans, so rows can be compared with the data behind them.
 */
package com.zalbedex.szjy.view.main;

import static com.zalbedex.szjy.view.Screens.adapter;
import static com.zalbedex.szjy.view.Screens.alertMessage;
import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.click;
import static com.zalbedex.szjy.view.Screens.clickRow;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.next;
import static com.zalbedex.szjy.view.Screens.start;
import static com.zalbedex.szjy.view.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.checkout.ExpressInfoActivity;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import config.ApiConfig;

/** The freight trial through the method tree, the volume-weight trial, and their input rules. */
@RunWith(RobolectricTestRunner.class)
public class FreightTrialTest {

    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    /**
     * Opens the weight trial for one method directly, with its id and the path shown as the trial
     * heading.
     */
    private static TryFreightCalculateActivity weightScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TryFreightCalculateActivity.class);
        intent.putExtra("_id", "11");
        intent.putExtra("tryMsg", "香港派送/送貨上門");
        return start(TryFreightCalculateActivity.class, intent);
    }

    @Test
    public void hkTrialGoesFromMethodTreeByWeightToExpressInfo() {
        FareTrialActivity trial = start(FareTrialActivity.class);
        shadowOf(trial).clickMenuItem(R.id.menu_freight);
        // The freight menu opens a web view at the base URL's "/price" page.
        assertEquals(ApiConfig.getBaseUrl() + "/price", started(trial, CommonWebViewActivity.class).getStringExtra("url"));

        click(trial, R.id.mov_jy_fare_hk);
        TryTransMethodActivity methods = next(trial, TryTransMethodActivity.class);
        RecyclerView methodList = methods.findViewById(R.id.rv_year_year_recycler);
        awaitRows(methodList);
        clickRow(methodList, 0); // 香港派送, which has children
        TryTransMethodActivity children = next(methods, TryTransMethodActivity.class);
        RecyclerView childList = children.findViewById(R.id.rv_year_year_recycler);
        awaitRows(childList);
        // A leaf method opens the weight trial, while a method with children opens another method
        // list.
        clickRow(childList, 0); // 送貨上門, a leaf
        TryFreightCalculateActivity prices = next(children, TryFreightCalculateActivity.class);

        ((EditText) prices.findViewById(R.id.input_weight)).setText("2.5");
        click(prices, R.id.btn_try_calculate);
        RecyclerView priceList = prices.findViewById(R.id.mRecyclerView);
        awaitRows(priceList);
        List<FreightCalculateBean> lines = lines(priceList);
        // Row 0 is skipped when it is hot, since hot rows open reserve lines, so the click below
        // reaches a plain line; for example, a hot first row gives plain = 1.
        int plain = lines.get(0).isIs_hot() ? 1 : 0;
        clickRow(priceList, plain);
        Intent express = started(prices, ExpressInfoActivity.class);
        // The express screen gets the clicked line's lid as its "lid" extra.
        assertEquals(lines.get(plain).getLid(), express.getStringExtra("lid"));
    }

    @Test
    public void hotLineListsItsReserveOptionsAtTheTriedWeight() {
        TryFreightCalculateActivity prices = weightScreen();
        ((EditText) prices.findViewById(R.id.input_weight)).setText("2.5");
        click(prices, R.id.btn_try_calculate);
        RecyclerView priceList = prices.findViewById(R.id.mRecyclerView);
        awaitRows(priceList);
        List<FreightCalculateBean> lines = lines(priceList);
        int hot = 0;
        // The loop stops at the first hot line and relies on the list holding at least one.
        while (!lines.get(hot).isIs_hot()) {
            hot++;
        }
        clickRow(priceList, hot);
        TryFreightCalculateActivity reserve = next(prices, TryFreightCalculateActivity.class);
        List<FreightCalculateBean> options = lines(reserve.findViewById(R.id.mRecyclerView));
        // The reserve screen lists exactly the hot line's reserve entries, in the same order and
        // at the same fees.
        assertEquals(lines.get(hot).getReserve().size(), options.size());
        assertEquals(lines.get(hot).getReserve().get(0).getLid_reserve(), options.get(0).getLid_reserve());
        assertEquals(lines.get(hot).getReserve().get(0).getTotal_fee(), options.get(0).getTotal_fee(), 0);
    }

    @SuppressWarnings("unchecked")
    private static List<FreightCalculateBean> lines(RecyclerView list) {
        return (List<FreightCalculateBean>) (List<?>) adapter(list).getData();
    }

    @Test
    public void emptyWeightIsRefusedOnTheField() {
        TryFreightCalculateActivity prices = weightScreen();
        click(prices, R.id.btn_try_calculate);
        // An empty weight shows its message as an error on the field itself.
        assertEquals("請輸入試算貨物的重量！", String.valueOf(((EditText) prices.findViewById(R.id.input_weight)).getError()));
    }

    @Test
    public void zeroWeightIsRefusedWithoutAsking() {
        TryFreightCalculateActivity prices = weightScreen();
        ((EditText) prices.findViewById(R.id.input_weight)).setText("0");
        click(prices, R.id.btn_try_calculate);
        // Zero is refused in an alert, and the price list stays empty because no prices are asked
        // for.
        assertEquals("請輸入正確試算貨物的重量！", alertMessage());
        RecyclerView priceList = prices.findViewById(R.id.mRecyclerView);
        assertTrue(adapter(priceList).getData().isEmpty());
    }

    @Test
    public void volumeTrialDividesByHkRateAndListsTheMethods() {
        FareTrialActivity trial = start(FareTrialActivity.class);
        click(trial, R.id.mov_jy_volume_hk);
        FareVolumeActivity volume = next(trial, FareVolumeActivity.class);
        ((EditText) volume.findViewById(R.id.et_widht)).setText("30");
        ((EditText) volume.findViewById(R.id.et_wide)).setText("20");
        ((EditText) volume.findViewById(R.id.et_height)).setText("10");
        click(volume, R.id.btn_caculate);
        // 30 × 20 × 10 is 6000, so the expected 1.00 means this rate divides the volume by 6000
        // and shows two decimals.
        assertEquals("1.00", ((TextView) volume.findViewById(R.id.et_result)).getText().toString());
        awaitRows(volume.findViewById(R.id.rv_caculate_result));
    }

    @Test
    public void volumeTrialRefusesAnEmptyLength() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FareVolumeActivity.class);
        // The flag is false here, and the empty-length check runs whatever rate it selects.
        intent.putExtra("HK_express", false);
        FareVolumeActivity volume = start(FareVolumeActivity.class, intent);
        click(volume, R.id.btn_caculate);
        assertEquals("計算長度不能為空！", alertMessage());
        // After the refusal the result list still has no adapter, so no method list was shown.
        assertNull(((RecyclerView) volume.findViewById(R.id.rv_caculate_result)).getAdapter());
    }
}
