/*
 * Covers two helpers. PreferenceHelper stores ints, and a missing key reads as -1.
 * DialogHelper.showErrorDialog shows an alert titled with dialog_error_title and carrying the
 * given message on a running activity, and shows nothing once the activity is finishing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalbedex.szjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAndDialogTest {

    @Test
    public void missingIntKeyReadsMinusOneUntilStoredAndAfterRemoved() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application and fresh preferences, so uid starts
        // absent and reads as -1.
        assertEquals(-1, PreferenceHelper.getInt(ctx, "uid"));
        PreferenceHelper.putInt(ctx, "uid", 7);
        assertEquals(7, PreferenceHelper.getInt(ctx, "uid"));
        PreferenceHelper.remove(ctx, "uid");
        assertEquals(-1, PreferenceHelper.getInt(ctx, "uid"));
    }

    @Test
    public void errorDialogShowsOnLiveActivityAndNothingOnFinishingOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        DialogHelper.showErrorDialog(activity, "no network");
        // This runs any work showErrorDialog queued on the main thread before the dialog is looked
        // up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle and android.R.id.message are the title and message views of the alert layout,
        // found by id on the shown dialog.
        TextView title = dialog.findViewById(R.id.alertTitle);
        assertEquals(activity.getString(R.string.dialog_error_title), title.getText().toString());
        assertEquals("no network", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The recorded dialogs are cleared so that a null below can only mean the second call
        // showed none.
        ShadowDialog.reset();
        activity.finish();
        DialogHelper.showErrorDialog(activity, "again");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
