/*
 * Exercises the settings screen after a full login to the home screen. It covers the about entry,
 * logout through its confirm dialog, the password change, and the version check that ends in
 * installing a downloaded package. Each test builds a fresh SettingActivity through Robolectric.
 * Where the screen reacts asynchronously, the test waits on Backend.await before checking.
 */
package com.zalbedex.szjy.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.StartSteps;
import com.zalbedex.szjy.view.aboutus.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aboutOpensAndLogoutClearsTheUser() {
        StartSteps.loginToHome();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.olv_about).performClick();
        // The check compares class names, because nextStarted is compared against a String.
        assertEquals(AboutUsActivity.class.getName(), StartSteps.nextStarted(setting));

        setting.findViewById(R.id.button_logout).performClick();
        // The logout click only shows a confirm dialog; its positive button does the logout.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes asynchronously, so the checks below wait until the screen is finishing.
        Backend.await(setting::isFinishing);
        assertNull(SzjyApplication.getInstance().getUser());
        // A stored uid of -1 shows the saved preference was reset as well as the in-memory user.
        assertEquals(-1, PreferenceHelper.getInt(setting, "uid"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void updatePasswordSavesTheNewOne() {
        StartSteps.loginToHome();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.olv_update_pwd).performClick();
        UpdatePwdActivity update = StartSteps.open(setting, UpdatePwdActivity.class);
        ((EditText) update.findViewById(R.id.txt_input_current_pwd)).setText("demo123");
        ((EditText) update.findViewById(R.id.txt_input_new_pwd)).setText("newpass99");
        ((EditText) update.findViewById(R.id.txt_input_confirm_pwd)).setText("newpass99");
        // The fields hold the demo account's current password and the same new password in both
        // boxes. Save sends them, and the screen finishes when the request succeeds.
        update.findViewById(R.id.button_save).performClick();
        Backend.await(update::isFinishing);
        // The success text is read from the tip dialog, which is looked up after the update screen
        // has finished.
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_message);
        assertEquals(update.getString(R.string.update_pwd_success), tip.getText().toString());
    }

    @Test
    public void olderAppIsOfferedTheNewVersionAndDownloadsIt() {
        StartSteps.loginToHome();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Forcing the installed version to 0.9 makes the server's version compare as newer, and
        // that is what brings up the offer dialog.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "0.9";
        setting.findViewById(R.id.olv_update).performClick();
        // The offer follows a network round trip, so the test waits until the latest dialog
        // contains the rb_official choice.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rb_official) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) offer.findViewById(R.id.rb_official)).setChecked(true);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install intent is started only after the download, so peek polls without consuming
        // it and get then takes it.
        Backend.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the standard MIME type of an Android package, so the intent asks the system to
        // install the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
