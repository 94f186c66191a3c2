/*
 * Checks that a name saved on the account screen reaches the application's stored user, and that
 * the avatar row opens the avatar screen.
 */
package com.zalbedex.szjy.view.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.StartSteps;
import com.zalbedex.szjy.view.main.UpdateAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void savedProfileIsKeptAndAvatarRowOpensAvatarScreen() {
        StartSteps.loginToHome();
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        ((EditText) account.findViewById(R.id.input_name)).setText("陳小文");
        account.findViewById(R.id.button_save).performClick();
        // The save goes through the backend, so the test waits until the application's user
        // carries the new name instead of checking right after the click.
        Backend.await(() -> "陳小文".equals(SzjyApplication.getInstance().getUser().getName()));
        account.findViewById(R.id.rl_item_head).performClick();
        assertEquals(UpdateAvatarActivity.class.getName(), StartSteps.nextStarted(account));
    }
}
