/*
 * Drives the feedback, feedback record, team, recommend and invite screens against the backend
 * replacement. Each test first logs in through MemberFeedbackSteps.login, which resets the app
 * state and saves the user from the login answer, and then starts a screen through Screens. Clicks
 * that open another screen are only recorded by Robolectric, so follow reads that recorded intent
 * and starts the screen for real. The screens load their data asynchronously, so Backend.await
 * idles the main looper until a view or adapter shows the answer, and the assertions then check
 * that answer against the seeded records.
 */
package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.follow;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.login;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.row;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.start;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.text;
import static com.zalbedex.szjy.view.MemberFeedbackSteps.tip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.aboutus.FeedBackActivity;
import com.zalbedex.szjy.view.aboutus.FeedBackRecordActivity;
import com.zalbedex.szjy.view.account.InviteRegisterActivity;
import com.zalbedex.szjy.view.account.MineTeamActivity;
import com.zalbedex.szjy.view.account.RecommendActivity;
import com.zalbedex.szjy.view.szmember.activity.CommProblemActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Feedback, feedback records, team, recommend and invite screens. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTeamJobsTest {

    /**
     * The application context, used only to build the explicit intents that start each screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the adapter's backing list rather than its child views, so an item counts even before
     * it is laid out; every list passed in must use a BaseQuickAdapter, or the cast throws
     * ClassCastException.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void feedbackWithPhotoIsSubmitted() throws IOException {
        login("demo", "demo123");
        FeedBackActivity screen = start(FeedBackActivity.class, new Intent(context, FeedBackActivity.class));
        EditText reason = screen.findViewById(R.id.editReson);
        reason.setText("自提點太少");
        // The counter shows the length of the typed reason against 200: the reason has five
        // characters, so it reads 5/200.
        assertEquals("5/200", ((TextView) screen.findViewById(R.id.text_count)).getText().toString());

        screen.findViewById(R.id.button_add_image).performClick();
        // The add-image click starts a picker for a result; the shadow records that start instead
        // of running a picker, so the test takes its intent to answer it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A tiny file beginning with the PNG signature bytes, so the picked uri points to a real
        // file; the screen accepts it as one photo, as the size check below shows.
        File photo = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Delivers the file uri to the screen as if the picker had returned RESULT_OK.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView photos = screen.findViewById(R.id.mRecyclerView);
        assertEquals(1, data(photos).size());

        screen.findViewById(R.id.button_submit).performClick();
        // Submitting goes through the network, so the test waits for the screen to finish before
        // it reads the success tip.
        Backend.await(screen::isFinishing);
        assertEquals(screen.getString(R.string.sz_feedback_success), tip());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        login("demo", "demo123");
        FeedBackActivity screen = start(FeedBackActivity.class, new Intent(context, FeedBackActivity.class));
        ((EditText) screen.findViewById(R.id.editReson)).setText("   ");
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals(screen.getString(R.string.sz_feedback_reason_empty), tip());
        // A refused submission leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void feedbackRecordsByTypeOpenDetailWithReplies() {
        login("demo", "demo123");
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent(context, FeedBackActivity.class));
        // The menu item only records the start of the record screen; follow then launches it.
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_record);
        FeedBackRecordActivity screen = (FeedBackRecordActivity) follow(feedback);
        ViewPager pager = screen.findViewById(R.id.vp_feedback_record);
        // Page 1 is the second tab; its fragment exists only once the pager creates it, so the
        // wait checks the fragment count before calling get(1), which would otherwise throw.
        pager.setCurrentItem(1);
        Backend.await(() -> screen.getSupportFragmentManager().getFragments().size() >= 2
                && !data(screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_year_year_recycler)).isEmpty());
        RecyclerView replied = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_year_year_recycler);
        row(replied, 0).performClick();
        Activity detail = follow(screen);
        // The reply title becomes visible once the detail and its replies have loaded.
        Backend.await(() -> detail.findViewById(R.id.text_repay_title).getVisibility() == View.VISIBLE);
        assertEquals("自提點可以延長營業時間嗎？", ((TextView) detail.findViewById(R.id.text_feedback_content)).getText().toString());
        RecyclerView replies = detail.findViewById(R.id.mRecyclerView_reply);
        assertEquals("謝謝建議，我們會研究。", text(row(replies, 0), R.id.text_repay_content));
    }

    @Test
    public void myTeamShowsStatsAndOpensFaq() {
        login("demo", "demo123");
        MineTeamActivity screen = start(MineTeamActivity.class, new Intent(context, MineTeamActivity.class));
        TextView referrals = screen.findViewById(R.id.text_referral_count);
        // The statistics arrive from the network, so the counter stays empty until the answer is
        // shown.
        Backend.await(() -> referrals.getText().length() > 0);
        assertEquals("2", referrals.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.text_jy_count)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.menu_faq);
        Activity faq = follow(screen);
        assertTrue(faq instanceof CommProblemActivity);
        RecyclerView questions = faq.findViewById(R.id.rv_problem);
        Backend.await(() -> !data(questions).isEmpty());
        assertEquals("如何邀請好友？", text(row(questions, 0), R.id.tv_item_title));
    }

    @Test
    public void recommendListsReferredUsers() {
        login("demo", "demo123");
        MineTeamActivity team = start(MineTeamActivity.class, new Intent(context, MineTeamActivity.class));
        // The team tile opens the recommend screen, which the instanceof check below confirms.
        team.findViewById(R.id.mov_jy_team).performClick();
        Activity screen = follow(team);
        assertTrue(screen instanceof RecommendActivity);
        RecyclerView fans = screen.findViewById(R.id.mRecyclerView);
        Backend.await(() -> !data(fans).isEmpty());
        // The seed holds two referred users, which matches the referral count of 2 that the team
        // screen shows.
        assertEquals(2, data(fans).size());
        assertEquals("會員名稱：mary", text(row(fans, 0), R.id.text_memb_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteShowsQrImageAndSavesIt() {
        login("demo", "demo123");
        MineTeamActivity team = start(MineTeamActivity.class, new Intent(context, MineTeamActivity.class));
        team.findViewById(R.id.mov_jy_share).performClick();
        Activity screen = follow(team);
        assertTrue(screen instanceof InviteRegisterActivity);
        // The progress bar is hidden once the QR image has loaded.
        Backend.await(() -> screen.findViewById(R.id.pb_load).getVisibility() == View.GONE);

        // Clearing the recorded dialogs ensures that the latest dialog comes from the save, not
        // from the loading.
        ShadowDialog.reset();
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        // Saving is asynchronous, so the test waits both for a dialog to appear and for its tip to
        // carry the success text.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && "推介二維碼保存成功".equals(tip()));
    }
}
