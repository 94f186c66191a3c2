/*
 * Robolectric tests drive the evaluation screens against the test backend, which each test starts
 * and then signs into before it runs. openMine goes from the list of the user's own evaluations to
 * the detail of the first one. It waits until that detail's image list has rows, so each test that
 * uses it starts on a loaded screen. The tests cover replying to an evaluation and deleting the
 * reply, opening a photo large, restoring the screen with the reply box open, adding a follow-up,
 * opening another customer's evaluation, and what the follow-up and evaluate screens refuse.
 */
package com.zalbedex.szjy.view.account;

import static com.zalbedex.szjy.view.Screens.adapter;
import static com.zalbedex.szjy.view.Screens.alertShows;
import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.clickInRow;
import static com.zalbedex.szjy.view.Screens.click;
import static com.zalbedex.szjy.view.Screens.clickRow;
import static com.zalbedex.szjy.view.Screens.confirm;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.next;
import static com.zalbedex.szjy.view.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.main.BigImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My evaluations, one opened, a reply written and deleted, a photo shown large, a follow-up added. */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluationsTest {

    /**
     * Runs before every test, so each test gets its own backend and an already signed-in session.
     */
    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    /**
     * Returns the detail screen only after its image list is non-empty, because the photo step
     * clicks image row 0 and would fail on an empty list.
     */
    private static MyEvaluateListDescActivity openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEvaluateListActivity.class);
        // This flag asks the list for the user's own evaluations; anotherCustomersEvaluationOpens
        // passes a "tid" instead.
        intent.putExtra("isMyEvalute", true);
        MyEvaluateListActivity list = start(MyEvaluateListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.rv_year_year_recycler);
        awaitRows(rows);
        clickRow(rows, 0);
        MyEvaluateListDescActivity desc = next(list, MyEvaluateListDescActivity.class);
        // The image adapter is filled by a backend answer, so the test waits for it rather than
        // reading it straight after the screen starts.
        Backend.await(() -> adapter(desc.findViewById(R.id.rv_image)).getData().size() > 0);
        return desc;
    }

    @Test
    public void replyThenDeleteItAndViewAPhotoLarge() {
        MyEvaluateListDescActivity desc = openMine();
        RecyclerView replies = desc.findViewById(R.id.mRecyclerView_reply);
        // The reply count is read before replying, so the later waits check one row added and then
        // one removed, whatever the fixture starts with.
        int before = adapter(replies).getData().size();

        click(desc, R.id.btn_reply);
        // The reply box is a DialogFragment, and fragment transactions run on the main looper, so
        // it is idled before the fragment is looked up by its "dialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ((DialogFragment) desc.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) input.findViewById(R.id.et_reply_content)).setText("謝謝客服！");
        click(input.findViewById(R.id.btn_reply_send));
        // The new reply lands at index before, the end of the old list, which is the row whose
        // delete control is clicked next.
        Backend.await(() -> adapter(replies).getData().size() == before + 1);

        clickInRow(replies, before, R.id.text_reply_delete);
        confirm();
        // Deleting only after a confirm means the count returns to its first value only when the
        // confirmation went through.
        Backend.await(() -> adapter(replies).getData().size() == before);

        clickRow(desc.findViewById(R.id.rv_image), 0);
        BigImageActivity big = next(desc, BigImageActivity.class);
        // The large-image screen titles itself as position over count, so "1/1" expects the first
        // of exactly one photo.
        assertEquals("1/1", big.getTitle().toString());
    }

    /**
     * Saves the detail state while the reply box is open and rebuilds the activity from that
     * bundle, to check the box is not restored.
     */
    @Test
    public void replyBoxOpenWhenTheScreenIsRestoredClosesInsteadOfCrashing() {
        MyEvaluateListDescActivity desc = openMine();
        click(desc, R.id.btn_reply);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(desc, state);
        // The rebuilt activity reuses the first one's intent, so it loads the same evaluation, and
        // setup(state) passes the saved bundle into creation.
        MyEvaluateListDescActivity restored = Robolectric.buildActivity(MyEvaluateListDescActivity.class, desc.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup by the "dialog" tag shows the restored screen carries no reply fragment
        // over.
        assertNull(restored.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void followUpFromTheDetailReloadsIt() {
        MyEvaluateListDescActivity desc = openMine();
        // The field is read directly and not by id, so the detail's own follow-up button is the
        // one checked and clicked.
        View append = desc.btn_append; // the header row holds a btn_append too
        assertEquals(View.VISIBLE, append.getVisibility());
        click(append);
        ShadowActivity.IntentForResult request = shadowOf(desc).getNextStartedActivityForResult();
        // The follow-up screen is started for a result with request code 200, and that code is
        // what the detail has to match when the answer arrives.
        assertEquals(200, request.requestCode);

        // The follow-up screen is built from the captured intent, so it gets the same extras the
        // detail sent.
        AppendEvaluateActivity screen = start(AppendEvaluateActivity.class, request.intent);
        ((EditText) screen.findViewById(R.id.editText_append_evaluate)).setText("再次購買，依然滿意。");
        click(screen, R.id.btn_submit);
        Backend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Hands the follow-up screen's result intent back to the detail by hand, the way the
        // system would on return.
        shadowOf(desc).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // One footer on the main list marks the reloaded evaluation as carrying its follow-up, and
        // the append button is then hidden.
        Backend.await(() -> adapter(desc.findViewById(R.id.mRecyclerView)).getFooterLayoutCount() == 1);
        assertEquals(View.GONE, append.getVisibility());
    }

    @Test
    public void anotherCustomersEvaluationOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEvaluateListActivity.class);
        // A "tid" instead of the own-evaluations flag lists someone else's evaluations.
        intent.putExtra("tid", 20);
        MyEvaluateListActivity list = start(MyEvaluateListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.rv_year_year_recycler);
        awaitRows(rows);
        clickRow(rows, 0);
        MyEvaluateListDescActivity desc = next(list, MyEvaluateListDescActivity.class);
        // The wait also ends when an AlertDialog appears, so a backend error fails at the text
        // check below and does not hang the wait.
        Backend.await(() -> desc.editText_evaluate.length() > 0 || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("自提點職員友善。", desc.editText_evaluate.getText().toString());
    }

    @Test
    public void emptyFollowUpIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppendEvaluateActivity.class);
        intent.putExtra("order_id", "SZ2610010002");
        AppendEvaluateActivity screen = start(AppendEvaluateActivity.class, intent);
        click(screen, R.id.btn_submit);
        // The empty submit keeps the screen open and puts focus back on the text field.
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.editText_append_evaluate).hasFocus());
    }

    @Test
    public void evaluatingAnEvaluatedOrderShowsTheRefusal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("order_id", "SZ2610010002");
        EvaluateActivity screen = start(EvaluateActivity.class, intent);
        awaitRows(screen.findViewById(R.id.mRecyclerView));
        ((EditText) screen.findViewById(R.id.editText_evaluate)).setText("很好");
        click(screen, R.id.btn_submit);
        // The backend answers this order as already evaluated, and the refusal shows in an alert
        // while the screen stays open.
        Backend.await(() -> alertShows("此訂單已評價"));
        assertFalse(screen.isFinishing());
    }
}
