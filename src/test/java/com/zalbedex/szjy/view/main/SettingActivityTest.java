package com.zalbedex.szjy.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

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
        assertEquals(AboutUsActivity.class.getName(), StartSteps.nextStarted(setting));

        setting.findViewById(R.id.button_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(setting::isFinishing);
        assertNull(SzjyApplication.getInstance().getUser());
        assertEquals(-1, PreferenceHelper.getInt(setting, "uid"));
        assertTrue(setting.isFinishing());
    }
}
