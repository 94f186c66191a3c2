package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Response;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import api.ApiCallbacks;

/** What the screen tests of orders, trials and evaluations do by hand: log in, follow the screens, tap rows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Logs the seed user "demo" in against the backend replacement (started first with
     * Backend.start), as the login screen does.
     */
    public static void login() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Response.Login> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new UserModel(context).login("demo", "demo123", new ApiCallbacks.ApiCallback<Response.Login>() {
            @Override
            public void onSuccess(int code, Response.Login data) {
                answer.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                failure.set(msg);
            }
        });
        Backend.await(() -> answer.get() != null || failure.get() != null);
        assertNotNull(failure.get(), answer.get());
        SzjyApplication.getInstance().saveUser(answer.get().getUser());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent the screen started last, checked to name the expected screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the given one started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, started(from, screen));
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** Waits until the list's adapter holds rows. */
    public static void awaitRows(RecyclerView list) {
        try {
            Backend.await(() -> list.getAdapter() != null && adapter(list).getData().size() > 0);
        } catch (AssertionError e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            throw new AssertionError("no rows; last dialog: " + (message instanceof TextView ? ((TextView) message).getText() : dialog), e);
        }
    }

    /** The row view of data position n, after a layout pass. */
    public static View row(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapter(list).getHeaderLayoutCount() + n);
        assertNotNull("no row " + n, holder);
        return holder.itemView;
    }

    /**
     * Taps the view and lets the main looper run, as a frame would; ButterKnife's click debounce
     * re-arms itself on the looper, so a tap without this would swallow the next test's taps.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void clickRow(RecyclerView list, int n) {
        click(row(list, n));
    }

    public static void clickInRow(RecyclerView list, int n, int id) {
        click(row(list, n).findViewById(id));
    }

    /** Lays the whole screen out, as a frame would (pagers fill their pages then). */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return (AlertDialog) dialog;
    }

    /** Whether the dialog on top is an alert with this message (loading and tip dialogs are not). */
    public static boolean alertShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                && message.equals(String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()));
    }

    public static String alertMessage() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    public static void confirm() {
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
