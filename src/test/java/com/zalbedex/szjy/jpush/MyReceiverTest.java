package com.zalbedex.szjy.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.LoginActivity;
import com.zalbedex.szjy.view.Screens;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A tapped push that names a screen: sent as the push service sends it, to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private static final String ROUTE = SZCouponActivity.class.getName();

    private static Intent tapOnPush(Application app) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"openPageName_Android\":\"" + ROUTE + "\",\"requestLogin\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushWithRouteGoesToLoginWhenLoggedOutAndToHomeWhenLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();

        Intent loggedOut = tapOnPush(app);
        assertEquals(LoginActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertEquals(ROUTE, loggedOut.getStringExtra("route"));

        Backend.start();
        Screens.login();
        Intent loggedIn = tapOnPush(app);
        assertEquals(HomeActivity.class.getName(), loggedIn.getComponent().getClassName());
        assertEquals(ROUTE, loggedIn.getStringExtra("route"));
    }
}
