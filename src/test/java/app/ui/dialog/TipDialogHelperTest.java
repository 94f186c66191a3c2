/*
 * Checks that TipDialogHelper's icon tip shows its message in a dialog and closes itself once
 * TIP_DURATION has passed on the main looper clock.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zalbedex.szjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TipDialogHelperTest {

    @Test
    public void iconTipShowsItsTextThenClosesItself() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        // The test keeps no return value from showTip; it fetches the dialog as the latest one
        // Robolectric recorded as shown.
        TipDialogHelper.getInstance().showTip(activity, R.mipmap.ic_dialog_tip_finish, "删除地址成功");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("删除地址成功", ((TextView) dialog.findViewById(R.id.tv_tip_message)).getText().toString());

        // Advancing the clock by exactly TIP_DURATION runs whatever showTip scheduled for that
        // delay, so the tip must already be closed at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TipDialogHelper.TIP_DURATION));
        assertFalse(dialog.isShowing());
    }
}
