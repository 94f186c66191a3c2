/*
 * Exercises two BaseActivity behaviours through a LoginActivity built by Robolectric. The exit
 * rule is timed by BaseActivity.EXIT_INTERVAL against the main looper clock, which only moves when
 * the test idles it. The loading dialog is opened by showLoading and closed by dismissLoading
 * without the dialog being passed back.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.szviewkit.BaseDialog;
import com.zalbedex.szjy.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** BaseActivity's rules, on the login screen (the one that asks for a second back press). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void secondBackWithinTheWindowLeaves_firstOnlyHints() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());

        // too late: the press counts as a first one again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.EXIT_INTERVAL + 1));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // No looper time has passed since the previous press, so this one falls inside the window
        // and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showLoadingShowsItsTextAndDismissLoadingClosesIt() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        // Only the text argument is checked here, read back from the tv_loading_message view of
        // the dialog that is returned.
        BaseDialog dialog = activity.showLoading(false, "登入中", true);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tv_loading_message);
        assertNotNull(message);
        assertEquals("登入中", message.getText().toString());

        // dismissLoading is given no dialog, so the activity itself must reach the one showLoading
        // opened.
        activity.dismissLoading();
        assertFalse(dialog.isShowing());
    }
}
