/*
 * Walks the forgotten-password flow. The code that the backend replacement prints is read from
 * captured standard output. A wrong code must raise the mismatch alert, and the right code leads
 * to the new-password screen, whose confirm button returns to login.
 */
package com.zalbedex.szjy.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.LoginActivity;
import com.zalbedex.szjy.view.StartSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void mailedCodeLetsTheUserSetANewPasswordAndReturnsToLogin() {
        StartSteps.begin();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.input_username)).setText("demo");
        // No mail can be sent: the backend replacement writes the code to its log.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is swapped only around the request and restored in finally, so a failed
        // wait does not leave later tests writing into this buffer.
        System.setOut(new PrintStream(log, true));
        try {
            forget.findViewById(R.id.button_get_code).performClick();
            Backend.await(() -> log.toString().contains("password code for demo is "));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("password code for demo is (\\d+)").matcher(log.toString());
        assertTrue(code.find());
        Backend.await(() -> !forget.findViewById(R.id.button_get_code).isEnabled());

        ((EditText) forget.findViewById(R.id.input_password)).setText("1" + code.group(1));
        // Clearing the recorded dialogs makes sure the next dialog with a message is the one this
        // wrong code produces.
        ShadowDialog.reset();
        forget.findViewById(R.id.button_next).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("驗證碼不正確", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        ((EditText) forget.findViewById(R.id.input_password)).setText(code.group(1));
        forget.findViewById(R.id.button_next).performClick();
        SettingPasswordActivity setting = StartSteps.open(forget, SettingPasswordActivity.class);
        ((EditText) setting.findViewById(R.id.input_password)).setText("newpass99");
        ((EditText) setting.findViewById(R.id.input_confirm_password)).setText("newpass99");
        setting.findViewById(R.id.button_confirm).performClick();
        // The new-password screen starts login and finishes itself, so both are checked.
        assertEquals(LoginActivity.class.getName(), StartSteps.nextStarted(setting));
        assertTrue(setting.isFinishing());
    }
}
