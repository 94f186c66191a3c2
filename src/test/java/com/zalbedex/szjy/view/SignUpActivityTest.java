/*
 * Drives the sign-up screen against the backend replacement. One test fills every field, ticks the
 * treaty box and waits for the success alert. The other checks that the username field reports a
 * length error once focus moves away from it.
 */
package com.zalbedex.szjy.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private SignUpActivity signUp;

    @Before
    public void setUp() {
        // Resets the backend's store before each test, so each test starts from the seed data.
        StartSteps.begin();
        signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private void type(int id, String text) {
        EditText edit = signUp.findViewById(id);
        // Focus is requested before the text is set, so typing into the next field takes focus
        // from the previous one; the second test relies on this to run the username check.
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void newUserSignsUpAndIsToldToLogIn() {
        type(R.id.input_username, "newuser01");
        type(R.id.input_email, "newuser01@example.com");
        type(R.id.input_password, "abc12345");
        type(R.id.input_confirm_password, "abc12345");
        ((CheckBox) signUp.findViewById(R.id.cb_read_treaty)).setChecked(true);
        signUp.findViewById(R.id.button_signup).performClick();
        // Only a showing dialog that has a message view ends the wait, so a dialog without that
        // view does not count as the answer.
        Backend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null;
        });
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(signUp.getString(R.string.signup_success), message.getText().toString());
    }

    @Test
    public void shortUsernameIsRefusedWhenTheFieldLosesFocus() {
        // Four characters, which this screen refuses; typing the email next moves focus off the
        // username.
        type(R.id.input_username, "demo");
        type(R.id.input_email, "x@example.com");
        TextInputLayout layout = signUp.findViewById(R.id.input_layout_username);
        assertEquals(signUp.getString(R.string.signup_username_len_error), String.valueOf(layout.getError()));
    }
}
