package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.robolectric.Robolectric;

/**
 * Steps the start, account, home and message tests share: the seeded user logs in through the
 * login screen, and the screen an activity started is opened the way the system would.
 */
public final class StartSteps {

    private StartSteps() {
    }

    /** Resets the backend's store (and re-arms ButterKnife's clicks, see Backend.start). */
    public static void begin() {
        Backend.start();
    }

    /** Logs the seeded user "demo" in on the login screen and opens the Home it starts. */
    public static HomeActivity loginToHome() {
        begin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("demo");
        ((EditText) login.findViewById(R.id.input_password)).setText("demo123");
        login.findViewById(R.id.button_login).performClick();
        return open(login, HomeActivity.class);
    }

    /** Waits until the activity started a screen, checks it is of the class and opens it. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The class name of the next screen the activity started, once it started one. */
    public static String nextStarted(Activity from) {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
