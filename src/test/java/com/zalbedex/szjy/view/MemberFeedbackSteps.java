package com.zalbedex.szjy.view;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Response;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowDialog;

import api.ApiCallbacks;

/** Steps the member and feedback screen tests share beside Screens: log in as a given user, follow a start, read dialogs. */
final class MemberFeedbackSteps {

    private MemberFeedbackSteps() {
    }

    /** Logs in through the app's model against the backend replacement and keeps the user, as LoginActivity does. */
    static void login(String username, String password) {
        StartSteps.begin();
        AtomicReference<Response.Login> answer = new AtomicReference<>();
        new UserModel(RuntimeEnvironment.getApplication()).login(username, password, new ApiCallbacks.ApiCallback<Response.Login>() {
            @Override
            public void onSuccess(int code, Response.Login data) {
                answer.set(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        Backend.await(() -> answer.get() != null);
        SzjyApplication.getInstance().saveUser(answer.get().getUser());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Screens.start(screen, intent);
    }

    /** The screen its caller starts with this intent, started for real. */
    static Activity follow(Activity from) {
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(RecyclerView list, int position) {
        return Screens.row(list, position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Waits for an alert dialog (not the loading one) and returns it. */
    static AlertDialog awaitAlert() {
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of the icon tip (TipDialogHelper) shown last, or null when the last dialog is no tip. */
    static String tip() {
        TextView text = latestDialog().getWindow().getDecorView().findViewById(R.id.tv_tip_message);
        return text == null ? null : text.getText().toString();
    }

    /** The message of the alert dialog shown last. */
    static String message() {
        return text(latestDialog().getWindow().getDecorView(), android.R.id.message);
    }
}
