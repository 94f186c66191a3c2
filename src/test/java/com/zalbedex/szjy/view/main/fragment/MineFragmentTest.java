/*
 * Checks the profile tab of the home screen after login. It verifies the member name shown and the
 * screen the coupon entry opens. For a user without membership, the gift entry shows a dialog with
 * the membership tip instead of opening a screen.
 */
package com.zalbedex.szjy.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.StartSteps;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void profileShowsUserAndEntriesOpenTheirScreens() {
        HomeActivity home = StartSteps.loginToHome();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        // The tab's views exist only once the fragment is shown, so the test waits for them before
        // reading.
        Backend.await(() -> home.findViewById(R.id.tv_member_name) != null);
        // The demo login's member name contains "demo".
        assertTrue(((TextView) home.findViewById(R.id.tv_member_name)).getText().toString().contains("demo"));
        home.findViewById(R.id.mov_jy_coupon).performClick();
        assertEquals(SZCouponActivity.class.getName(), StartSteps.nextStarted(home));
    }

    @Test
    public void giftExchangeWithoutMembershipOffersRegistration() {
        HomeActivity home = StartSteps.loginToHome();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_my);
        Backend.await(() -> home.findViewById(R.id.mov_jy_gift) != null);
        // Clears dialogs left over from login, so getLatestDialog returns the one this click
        // shows.
        ShadowDialog.reset();
        home.findViewById(R.id.mov_jy_gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view of a standard AlertDialog.
        assertEquals(home.getString(R.string.sz_tip_member),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
