package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the goods, checkout, address and payment tests: log a seeded user in through the
 * login screen, open the screen an activity started, and reach a row of a list.
 */
public final class ShopSteps {

    private ShopSteps() {
    }

    /** Logs the seeded user in on the login screen and opens the Home it starts. */
    public static HomeActivity login(String username, String password) {
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText(username);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        // the first login of a run also starts the request queue: on a busy machine give it longer
        for (int i = 0; i < 2 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            try {
                Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
            } catch (AssertionError slow) {
                // waited 10 s; once more
            }
        }
        return open(login, HomeActivity.class);
    }

    /** Waits until the activity started a screen, checks its class and opens it. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The next screen the activity started (system requests such as permissions are passed over). */
    public static Intent started(Activity from, Class<?> cls) {
        Backend.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Checks the activity started no screen of the app (system requests such as permissions aside). */
    public static void noScreenStarted(Activity from) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            assertNull(i.getComponent());
        }
    }

    /** The view of adapter row n (headers counted), after laying the list out. */
    public static View row(RecyclerView list, int n) {
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Clicks the confirming button of an alert dialog (AndroidX or platform). */
    public static void confirm(Dialog dialog) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // an alert dialog hands the click to its listener through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog shown after `since` (null: any) and returns it. */
    public static Dialog dialogAfter(Dialog since) {
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != since
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
