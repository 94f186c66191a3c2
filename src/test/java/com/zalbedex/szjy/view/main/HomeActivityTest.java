/*
 * Robolectric tests of the home screen after signing in through StartSteps. The tests check what a
 * home button and the mall tab start, the unread badge on the message tab when a push route names
 * no screen, the transit address screen with its copy button, and the beginner guide list. Screens
 * are followed through StartSteps.open, or through the class name of the next started intent.
 */
package com.zalbedex.szjy.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.Screens;
import com.zalbedex.szjy.view.StartSteps;
import com.zalbedex.szjy.view.aboutus.NewLearnActivity;
import com.zalbedex.szjy.view.goods.TestUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeButtonOpensItsScreenAndMallTabOpensTheMall() {
        HomeActivity home = StartSteps.loginToHome();
        home.findViewById(R.id.button_calculator).performClick();
        // The calculator button starts the fare trial screen, compared by class name.
        assertEquals(FareTrialActivity.class.getName(), StartSteps.nextStarted(home));
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mall);
        // Choosing the mall tab starts a web screen and does not switch a page inside home.
        assertEquals(TestUrlActivity.class.getName(), StartSteps.nextStarted(home));
    }

    @Test
    public void pushRouteNamingNoScreenStillShowsTheUnreadBadge() {
        // The extra "route" names a class that does not exist, and home must still start and run
        // normally.
        HomeActivity home = Screens.start(HomeActivity.class, new Intent(StartSteps.loginToHome(), HomeActivity.class)
                .putExtra("route", "com.zalbedex.szjy.view.NoSuchActivity"));
        View nav = home.findViewById(R.id.nav_view);
        ((BottomNavigationView) nav).setSelectedItemId(R.id.navigation_msg);
        ((ViewPager) home.findViewById(R.id.vp_noti)).setCurrentItem(1);
        // The badge view may not exist yet, so the wait checks it is present before reading its
        // visibility.
        Backend.await(() -> nav.findViewById(R.id.tv_msg_count) != null
                && nav.findViewById(R.id.tv_msg_count).getVisibility() == View.VISIBLE);
        // The badge shows the unread count, 3 for this test backend.
        assertEquals("3", ((TextView) nav.findViewById(R.id.tv_msg_count)).getText().toString());
    }

    @Test
    public void transitAddressShowsUserIdAndCopiesTheAddress() {
        HomeActivity home = StartSteps.loginToHome();
        home.findViewById(R.id.button_my_address).performClick();
        TrasStationAddrActivity addr = StartSteps.open(home, TrasStationAddrActivity.class);
        // The transit address screen shows the signed-in user's id, which is 1 here.
        assertEquals("1", ((TextView) addr.findViewById(R.id.text_id)).getText().toString());
        addr.findViewById(R.id.button_copy_address).performClick();
        ClipboardManager clipboard = (ClipboardManager) addr.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the address on the clipboard, and its first item must contain the address
        // string resource.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(addr.getString(R.string.tras_address)));
    }

    @Test
    public void tutorialButtonListsTheBeginnerGuide() {
        HomeActivity home = StartSteps.loginToHome();
        home.findViewById(R.id.button_tutorial).performClick();
        NewLearnActivity guide = StartSteps.open(home, NewLearnActivity.class);
        RecyclerView list = guide.findViewById(R.id.recycler_newLearn);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // The guide list is awaited as non-empty and then has to hold exactly three entries.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
