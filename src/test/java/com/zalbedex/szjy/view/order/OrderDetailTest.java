/*
 * Drives the order detail screen for orders in three states. A paid order opens its progress and
 * declaration screens, and one declaration is confirmed. A finished order takes a first rating
 * without text. An already rated order takes a follow-up text. detail starts the screen for an
 * order id and waits until the goods list gains its header, which marks the detail as loaded. The
 * last test calls the countdown helper directly.
 */
package com.zalbedex.szjy.view.order;

import static com.zalbedex.szjy.view.Screens.adapter;
import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.click;
import static com.zalbedex.szjy.view.Screens.clickInRow;
import static com.zalbedex.szjy.view.Screens.confirm;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.next;
import static com.zalbedex.szjy.view.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.OrderReportInfoModel;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.account.AppendEvaluateActivity;
import com.zalbedex.szjy.view.account.EvaluateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's detail, its progress, its declarations, and the follow-up evaluation it offers. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    /**
     * Headers are added once the order's data arrives, so a header count above zero serves as the
     * load signal.
     */
    private static OrderDetailNewActivity detail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailNewActivity.class);
        intent.putExtra("order_id", orderId);
        OrderDetailNewActivity screen = start(OrderDetailNewActivity.class, intent);
        RecyclerView goods = screen.findViewById(R.id.rv_order_detail);
        Backend.await(() -> adapter(goods).getHeaderLayoutCount() > 0);
        return screen;
    }

    @Test
    public void paidOrderShowsGoodsProgressAndConfirmsADeclaration() {
        OrderDetailNewActivity screen = detail("SZ2611010001");
        // The paid order carries one line of goods and hides the pay button.
        assertEquals(1, adapter(screen.findViewById(R.id.rv_order_detail)).getData().size());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_pay).getVisibility());

        click(screen, R.id.btn_logins);
        OrderProgressActivity progress = next(screen, OrderProgressActivity.class);
        awaitRows(progress.findViewById(R.id.main_rv));

        // This click acts on the detail screen again, while the progress screen sits on top of it.
        click(screen, R.id.btn_order_report);
        OrderReportInfoActivity report = next(screen, OrderReportInfoActivity.class);
        RecyclerView declarations = report.findViewById(R.id.order_report_list);
        awaitRows(declarations);
        // Kept so its status can be polled after confirming.
        OrderReportInfoModel.DeclareListBean declaration = (OrderReportInfoModel.DeclareListBean) adapter(declarations).getData().get(0);
        clickInRow(declarations, 0, R.id.btn_confirm);
        // The row's confirm button opens a dialog, and confirm accepts it.
        confirm();
        // Status 1 means confirmed; the bean changes when the request returns.
        Backend.await(() -> declaration.getStatus() == 1);
    }

    @Test
    public void finishedOrderTakesAFirstEvaluationWithoutText() {
        OrderDetailNewActivity screen = detail("SZ2609200005");
        Button evaluate = screen.findViewById(R.id.btn_evaluate);
        assertEquals(View.VISIBLE, evaluate.getVisibility());

        click(evaluate);
        EvaluateActivity rate = next(screen, EvaluateActivity.class);
        awaitRows(rate.findViewById(R.id.mRecyclerView));
        ((RadioButton) rate.findViewById(R.id.rb_average)).setChecked(true);
        // Only a rating is chosen, with no text, and submit still succeeds.
        click(rate, R.id.btn_submit);
        Backend.await(rate::isFinishing);
        // After a first evaluation the button stays visible, and its label changes to the
        // re-evaluate text.
        Backend.await(() -> evaluate.getText().toString().equals(screen.getString(R.string.sz_write_re_evaluate)));
    }

    @Test
    public void finishedOrderTakesAFollowUpEvaluation() {
        OrderDetailNewActivity screen = detail("SZ2610010002");
        Button evaluate = screen.findViewById(R.id.btn_evaluate);
        assertEquals(View.VISIBLE, evaluate.getVisibility());
        // An order that already has an evaluation shows the follow-up label from the start.
        assertEquals(screen.getString(R.string.sz_write_re_evaluate), evaluate.getText().toString());

        click(evaluate);
        AppendEvaluateActivity append = next(screen, AppendEvaluateActivity.class);
        ((EditText) append.findViewById(R.id.editText_append_evaluate)).setText("用了一個月，依然很好。");
        click(append, R.id.btn_submit);
        Backend.await(append::isFinishing);
        // After the follow-up the button is hidden, so no third evaluation is offered.
        Backend.await(() -> evaluate.getVisibility() == View.GONE);
    }

    @Test
    public void topUpCountdownIsWhatRemainsOfTheWindow() {
        // The window is 1800 seconds and opened at 10:00:00, the second time. At 10:20:00, 1200 s
        // have passed, which leaves 600 s, or 600 000 ms.
        assertEquals(600_000L, OrderDetailNewActivity.getIntervalMillis(1800, "2026-12-01 10:20:00", "2026-12-01 10:00:00"));
        // At 11:00:00, 3600 s have passed, more than the window, and the result is zero rather
        // than negative.
        assertEquals(0L, OrderDetailNewActivity.getIntervalMillis(1800, "2026-12-01 11:00:00", "2026-12-01 10:00:00"));
    }
}
