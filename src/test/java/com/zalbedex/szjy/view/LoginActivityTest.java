/*
 * Exercises the login screen: a token already stored at start-up, a login with the seeded
 * credentials, a password the server rejects, and an empty password the screen refuses itself.
 * setUp runs StartSteps.begin before each test, so every case starts from the same state, and
 * waits on the backend go through Backend.await.
 */
package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // StartSteps.begin is also what MemberFeedbackSteps.login calls before logging in.
        StartSteps.begin();
    }

    @Test
    public void firstStartOffersGuideAndStoredTokenOpensHome() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A uid and token stored before the activity is built make it skip the form and open the
        // home screen for that user.
        PreferenceHelper.putInt(ctx, "uid", 1);
        PreferenceHelper.putString(ctx, "token", "seed-token-demo");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On first start the guide offer is the first dialog shown.
        Dialog guide = ShadowDialog.getShownDialogs().get(0);
        assertTrue(((TextView) guide.findViewById(android.R.id.message)).getText().toString().contains("新手教程"));
        assertEquals(HomeActivity.class.getName(), StartSteps.nextStarted(login));
        // The user loaded for the stored token is the seeded demo user.
        assertEquals("demo", SzjyApplication.getInstance().getUser().getUsername());
    }

    @Test
    public void loginWithSeededUserOpensHome() {
        HomeActivity home = StartSteps.loginToHome();
        assertNotNull(home);
        // A successful login stores the uid, 1 for the seeded user, the same value the first test
        // stores by hand.
        assertEquals(1, PreferenceHelper.getInt(home, "uid"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("demo");
        ((EditText) login.findViewById(R.id.input_password)).setText("nope");
        // Reset so that the dialog found afterwards comes from this click.
        ShadowDialog.reset();
        login.findViewById(R.id.button_login).performClick();
        // The condition requires a message view, so a dialog shown without one does not end the
        // wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().length() > 0);
        // No started activity means the screen stayed on login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("demo");
        // The error is checked right after the click, without awaiting, so the refusal happens
        // before any network answer could arrive.
        login.findViewById(R.id.button_login).performClick();
        TextInputLayout layout = login.findViewById(R.id.input_layout_password);
        assertEquals(login.getString(R.string.login_password_error), String.valueOf(layout.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
