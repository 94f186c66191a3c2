/*
 * Tests the coupon, points, beans and stored-value card screens and the member rights, annual
 * member and gift coupon screens against the backend replacement. Each test logs in as a seeded
 * account through MemberFeedbackSteps.login, starts the screen directly, and uses Backend.await to
 * wait until the network answer shows in a view, an adapter list or a dialog. Clicks that start
 * another screen are turned into real screens with follow. Alert dialogs are answered through
 * their positive button, and ShadowDialog.reset comes before a click whenever the dialog read next
 * must come from that click.
 */
package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.awaitAlert;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.follow;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.latestDialog;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.login;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.message;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.row;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.start;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.text;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.tip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Coupon;
import com.zalbedex.szjy.view.szjyoffer.SZBeansActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;
import com.zalbedex.szjy.view.szjyoffer.SZPointsActivity;
import com.zalbedex.szjy.view.szjyoffer.SZStoredValueCardActivity;
import com.zalbedex.szjy.view.szmember.activity.MemberGiftCouponActivity;
import com.zalbedex.szjy.view.szmember.activity.MemberRightsRegisterActivity;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberActivity;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberGoodsActivity;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberGoodsChoiceActivity;
import com.zalbedex.szjy.view.szmember.fragment.OutdatedGiftCouponFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Coupons, points, beans, stored-value card and the member screens, as MineFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * The application context, used to build the intents that start each screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the adapter's backing list, so it counts items before they are laid out; each list
     * passed in must use a BaseQuickAdapter, or the cast throws ClassCastException.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Presses the positive button the way a user would, so the dialog's own handler runs,
     * including any input check.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void couponsReceiveOfferedCoupon() {
        login("demo", "demo123");
        SZCouponActivity screen = start(SZCouponActivity.class, new Intent(context, SZCouponActivity.class));
        // This is the first tab's list, which holds the coupons the account has not used.
        RecyclerView unused = screen.findViewById(R.id.rv_year_year_recycler);
        Backend.await(() -> !data(unused).isEmpty());
        // The number of coupons on offer before receiving one, for the count check at the end.
        int offers = offered(unused);
        int offer = 0;
        // Scans for the first coupon that is unexpired and not yet received; if there is none, get
        // runs past the end and the test fails with IndexOutOfBoundsException.
        while (((Coupon) data(unused).get(offer)).statusType() != Coupon.StatusType.StatusTypeUnExpireAndUnReceive) {
            offer++;
        }
        assertEquals("未領取", text(row(unused, offer), R.id.status_title));

        row(unused, offer).findViewById(R.id.button_get).performClick();
        // awaitAlert waits for a showing AlertDialog, so a loading dialog shown in between does
        // not end the wait.
        AlertDialog done = awaitAlert();
        assertEquals("領取優惠券成功！", message());
        confirm(done);
        // The list reloads after confirming; the coupon just received is no longer on offer, so 3
        // offers before would become 2.
        Backend.await(() -> offered(unused) == offers - 1);
    }

    /**
     * Counts the coupons whose status is unexpired and not received.
     */
    private static int offered(RecyclerView list) {
        int n = 0;
        for (Object c : data(list)) {
            if (((Coupon) c).statusType() == Coupon.StatusType.StatusTypeUnExpireAndUnReceive) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void couponTabsSplitByStatus() {
        login("demo", "demo123");
        SZCouponActivity screen = start(SZCouponActivity.class, new Intent(context, SZCouponActivity.class));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Page 1 is the used-coupon tab; its fragment is created only when the pager reaches it,
        // so the wait checks the fragment count before get(1).
        pager.setCurrentItem(1);
        Backend.await(() -> screen.getSupportFragmentManager().getFragments().size() >= 2);
        RecyclerView used = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_year_year_recycler);
        // Waiting for a non-empty list also ensures that the loop below checks at least one
        // coupon.
        Backend.await(() -> !data(used).isEmpty());
        for (Object c : data(used)) {
            assertEquals(Coupon.StatusType.StatusTypeUsed, ((Coupon) c).statusType());
        }
    }

    @Test
    public void pointsRedeemAndNotEnoughShowsServerMessage() {
        login("demo", "demo123");
        SZPointsActivity screen = start(SZPointsActivity.class, new Intent(context, SZPointsActivity.class));
        TextView points = screen.findViewById(R.id.text_point);
        String before = points.getText().toString();
        screen.findViewById(R.id.button_one_point).performClick();
        // The balance text changes once the redeem answer arrives.
        Backend.await(() -> !points.getText().toString().equals(before));
        assertEquals("兌換積分成功", tip());

        // Logs in again as an account without points; login resets the app state first, so the new
        // screen reads the new user.
        login("tom", "tom789");
        SZPointsActivity poor = start(SZPointsActivity.class, new Intent(context, SZPointsActivity.class));
        ShadowDialog.reset();
        poor.findViewById(R.id.button_eight_points).performClick();
        awaitAlert();
        assertEquals("積分不足", message());
        // The refused redeem leaves the balance at 0.
        assertEquals("0", ((TextView) poor.findViewById(R.id.text_point)).getText().toString());
    }

    @Test
    public void beansShowBalanceOfUser() {
        login("demo", "demo123");
        SZBeansActivity screen = start(SZBeansActivity.class, new Intent(context, SZBeansActivity.class));
        // Read without awaiting, so the balance is already on screen when start returns.
        assertEquals("20", ((TextView) screen.findViewById(R.id.text_beans)).getText().toString());
    }

    @Test
    public void storedValueCardShowsBalanceAndRecharges() {
        login("demo", "demo123");
        SZStoredValueCardActivity screen = start(SZStoredValueCardActivity.class, new Intent(context, SZStoredValueCardActivity.class));
        TextView balance = screen.findViewById(R.id.text_balance_full);
        RecyclerView records = screen.findViewById(R.id.rv_record);
        Backend.await(() -> balance.getText().length() > 0);
        String before = balance.getText().toString();
        // The number of recharge records before recharging, so one new record can be checked
        // afterwards.
        int recordsBefore = data(records).size();

        screen.findViewById(R.id.button_recharge).performClick();
        // The recharge dialog appears on the click itself, so it is read without waiting.
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.input_cardAccount)).setText("R30001");
        ((EditText) dialog.findViewById(R.id.input_cardPassword)).setText("9999");
        confirm(dialog);
        Backend.await(() -> !balance.getText().toString().equals(before));
        assertEquals(recordsBefore + 1, data(records).size());
    }

    @Test
    public void rechargeWithoutCardNumberIsRefused() {
        login("demo", "demo123");
        SZStoredValueCardActivity screen = start(SZStoredValueCardActivity.class, new Intent(context, SZStoredValueCardActivity.class));
        screen.findViewById(R.id.button_recharge).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        confirm(dialog);
        // A missing card number keeps the dialog open and puts the error on the card field.
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.sz_no_not_null), ((EditText) dialog.findViewById(R.id.input_cardAccount)).getError().toString());
    }

    @Test
    public void memberRightsActivateCard() {
        login("demo", "demo123");
        MemberRightsRegisterActivity screen = start(MemberRightsRegisterActivity.class, new Intent(context, MemberRightsRegisterActivity.class));
        // The activate button is found only once the screen's data has loaded, so the wait polls
        // for the view itself.
        Backend.await(() -> screen.findViewById(R.id.button_activate) != null);
        TextView activate = screen.findViewById(R.id.button_activate);
        RecyclerView rights = screen.findViewById(R.id.rv_year_year_recycler);
        assertFalse(data(rights).isEmpty());
        String before = activate.getText().toString();

        ShadowDialog.reset();
        activate.performClick();
        AlertDialog dialog = awaitAlert();
        ((EditText) dialog.findViewById(R.id.input_cardAccount)).setText("C10001");
        ((EditText) dialog.findViewById(R.id.input_cardPassword)).setText("1234");
        // The rules checkbox is ticked before confirming the card number and password.
        dialog.findViewById(R.id.cb_read_rule).performClick();
        confirm(dialog);
        Backend.await(() -> !activate.getText().toString().equals(before));
        assertTrue(activate.getText().toString().contains("已激活"));
        // Besides the button text, the saved user of the application now carries a privilege.
        assertFalse(SzjyApplication.getInstance().getUser().getPrivilege().isEmpty());
    }

    @Test
    public void memberRightsAsksFirstWhenAnotherMembershipIsHeld() {
        // This account already holds an annual membership, so activating asks for confirmation
        // before the card dialog.
        login("mary", "mary456");
        MemberRightsRegisterActivity screen = start(MemberRightsRegisterActivity.class, new Intent(context, MemberRightsRegisterActivity.class));
        Backend.await(() -> screen.findViewById(R.id.button_activate) != null);
        ShadowDialog.reset();
        screen.findViewById(R.id.button_activate).performClick();
        AlertDialog ask = awaitAlert();
        assertEquals("您已是年費會員，確定要激活客戶卡會員嗎？", message());
        confirm(ask);
        // The identity check against the question dialog waits for a new dialog, the one that has
        // the card number field.
        Backend.await(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.input_cardAccount) != null);
    }

    @Test
    public void annualMemberUpgrade() {
        login("demo", "demo123");
        YearFeeMemberActivity screen = start(YearFeeMemberActivity.class, new Intent(context, YearFeeMemberActivity.class));
        Backend.await(() -> screen.findViewById(R.id.button_activate) != null);
        TextView upgrade = screen.findViewById(R.id.button_activate);
        // The button text starts with 升級為 before the upgrade and with 當前為 once the answer arrives.
        assertTrue(upgrade.getText().toString().startsWith("升級為"));
        upgrade.performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.input_cardAccount)).setText("A20001");
        ((EditText) dialog.findViewById(R.id.input_cardPassword)).setText("5678");
        dialog.findViewById(R.id.cb_read_rule).performClick();
        confirm(dialog);
        Backend.await(() -> upgrade.getText().toString().startsWith("當前為"));
        // A successful upgrade closes the card dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void annualMemberServiceGoodsChoose() {
        login("mary", "mary456");
        YearFeeMemberActivity screen = start(YearFeeMemberActivity.class, new Intent(context, YearFeeMemberActivity.class));
        RecyclerView services = screen.findViewById(R.id.rv_member_items);
        assertFalse(data(services).isEmpty());
        // The first service row's use button opens that service's goods screen.
        row(services, 0).findViewById(R.id.btn_use).performClick();
        Activity goods = follow(screen);
        assertTrue(goods instanceof YearFeeMemberGoodsActivity);
        RecyclerView orders = goods.findViewById(R.id.rv_vip_member);
        Backend.await(() -> !data(orders).isEmpty());

        goods.findViewById(R.id.btn_choose).performClick();
        // The choose button opens the choice screen.
        Activity choice = follow(goods);
        RecyclerView candidates = choice.findViewById(R.id.rv_choice);
        Backend.await(() -> !data(candidates).isEmpty());
        row(candidates, 0).performClick();
        choice.findViewById(R.id.btn_finish).performClick();
        Backend.await(choice::isFinishing);
        // Finishing with one candidate selected returns RESULT_OK to the goods screen.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(choice).getResultCode());
    }

    @Test
    public void annualMemberCancelOrder() {
        login("mary", "mary456");
        // Starts the goods screen directly with the type extras, without going through the annual
        // member screen.
        Intent intent = new Intent(context, YearFeeMemberGoodsActivity.class);
        intent.putExtra("typeId", "EXAMINE_GOODS");
        intent.putExtra("typeName", "免費驗貨");
        intent.putExtra("isOperation", true);
        YearFeeMemberGoodsActivity screen = start(YearFeeMemberGoodsActivity.class, intent);
        RecyclerView orders = screen.findViewById(R.id.rv_vip_member);
        Backend.await(() -> !data(orders).isEmpty());
        int count = data(orders).size();
        ShadowDialog.reset();
        row(orders, 0).findViewById(R.id.btn_cancel).performClick();
        confirm(awaitAlert());
        // Cancelling removes the order, so the list shrinks by one.
        Backend.await(() -> data(orders).size() == count - 1);
        assertEquals("取消成功", tip());
    }

    @Test
    public void choosingNoGoodsWarns() {
        login("mary", "mary456");
        Intent intent = new Intent(context, YearFeeMemberGoodsChoiceActivity.class);
        intent.putExtra("typeId", "EXAMINE_GOODS");
        intent.putExtra("typeName", "免費驗貨");
        YearFeeMemberGoodsChoiceActivity screen = start(YearFeeMemberGoodsChoiceActivity.class, intent);
        RecyclerView candidates = screen.findViewById(R.id.rv_choice);
        Backend.await(() -> !data(candidates).isEmpty());
        // Finishing with nothing selected shows a tip and keeps the screen open.
        screen.findViewById(R.id.btn_finish).performClick();
        assertEquals("請選擇免費驗貨貨品", tip());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void payOnBehalfAmountRefusesADotAndLessThanACent() {
        login("demo", "demo123");
        Intent intent = new Intent(context, YearFeeMemberGoodsChoiceActivity.class);
        intent.putExtra("typeId", "PAY_ON_BEHALF");
        intent.putExtra("typeName", "代付");
        YearFeeMemberGoodsChoiceActivity screen = start(YearFeeMemberGoodsChoiceActivity.class, intent);
        RecyclerView candidates = screen.findViewById(R.id.rv_choice);
        Backend.await(() -> !data(candidates).isEmpty());
        row(candidates, 0).findViewById(R.id.button_edit).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        EditText amount = dialog.findViewById(R.id.input_money);
        // Both inputs are refused with the same error: a lone dot is no amount, and 0.004 is below
        // one cent, 0.01.
        for (String typed : new String[]{".", "0.004"}) {
            amount.setText(typed);
            confirm(dialog);
            assertEquals("代付金額必須大於0", String.valueOf(amount.getError()));
            // A refused amount keeps the dialog open, so the next input is typed into the same
            // field.
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void giftCouponsClaimUnreceived() {
        login("mary", "mary456");
        MemberGiftCouponActivity screen = start(MemberGiftCouponActivity.class, new Intent(context, MemberGiftCouponActivity.class));
        RecyclerView tickets = screen.findViewById(R.id.memberGiftCoupon_recyclerView);
        Backend.await(() -> !data(tickets).isEmpty());
        int count = data(tickets).size();
        // Opening the screen shows an expiry reminder that has to be confirmed before the rows can
        // be used.
        confirm(awaitAlert()); // the expiry reminder
        ShadowDialog.reset();
        row(tickets, 0).findViewById(R.id.sureBtn).performClick();
        // The gift picker is a platform AlertDialog, not an androidx one, so it needs its own cast
        // and button constant.
        android.app.AlertDialog picker = (android.app.AlertDialog) latestDialog(); // choose the first gift
        assertEquals(2, ((android.widget.ListView) picker.findViewById(android.R.id.list)).getCount());
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog done = awaitAlert();
        assertEquals("恭喜您領取成功！", message());
        confirm(done);
        // The claimed coupon leaves the list, so it holds one coupon fewer.
        Backend.await(() -> data(tickets).size() == count - 1);
    }

    @Test
    public void outdatedGiftCouponCannotBeClaimed() {
        login("mary", "mary456");
        MemberGiftCouponActivity screen = start(MemberGiftCouponActivity.class, new Intent(context, MemberGiftCouponActivity.class));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
        // outdatedList returns null until the page exists, so the null check comes first in the
        // condition.
        Backend.await(() -> outdatedList(screen) != null && !data(outdatedList(screen)).isEmpty());
        row(outdatedList(screen), 0).findViewById(R.id.sureBtn).performClick();
        // An expired coupon is refused on the client with a toast, not a dialog.
        assertEquals("禮品券已過期，不可領取！", ShadowToast.getTextOfLatestToast());
        assertEquals("禮品券已過期", text(row(outdatedList(screen), 0), R.id.sureBtn));
    }

    /**
     * Finds the page by its fragment type rather than by index, so the lookup does not depend on
     * where it sits in the fragment manager's list. Returns null while the page or its view does
     * not exist yet.
     */
    private static RecyclerView outdatedList(MemberGiftCouponActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof OutdatedGiftCouponFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.memberGiftCoupon_recyclerView);
            }
        }
        return null;
    }
}
