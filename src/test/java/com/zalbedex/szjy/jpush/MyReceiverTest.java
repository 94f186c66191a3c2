/*
 * Sends real broadcasts with JPush action names and extras, idles the main looper, then reads the
 * activity started or the dialog shown. A tapped notification that names a page and sets
 * requestLogin starts LoginActivity while logged out and HomeActivity once logged in, with the
 * page carried as route. A received message with an image URL shows a dialog whose image tap opens
 * CommonWebViewActivity with the link.
 */
package com.zalbedex.szjy.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.LoginActivity;
import com.zalbedex.szjy.view.Screens;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import config.ApiConfig;

/** A tapped push that names a screen: sent as the push service sends it, to the receiver the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * The page to open is given by its activity class name; SZCouponActivity is only the payload
     * and is never started here.
     */
    private static final String ROUTE = SZCouponActivity.class.getName();

    private static Intent tapOnPush(Application app) {
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"openPageName_Android\":\"" + ROUTE + "\",\"requestLogin\":1}"));
        // Idling delivers the broadcast and runs what the receiver does, so the started activity
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushWithRouteGoesToLoginWhenLoggedOutAndToHomeWhenLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();

        Intent loggedOut = tapOnPush(app);
        assertEquals(LoginActivity.class.getName(), loggedOut.getComponent().getClassName());
        assertEquals(ROUTE, loggedOut.getStringExtra("route"));

        // Logging in against the backend replacement changes only the session, so the same tap now
        // targets HomeActivity.
        Backend.start();
        Screens.login();
        Intent loggedIn = tapOnPush(app);
        assertEquals(HomeActivity.class.getName(), loggedIn.getComponent().getClassName());
        assertEquals(ROUTE, loggedIn.getStringExtra("route"));
    }

    @Test
    public void pushedAdvertImageShowsOnTheScreenInFrontAndItsTapOpensTheH5Link() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"imageUrl\":\"" + ApiConfig.getBaseUrl() + "/img/ad/push.png\",\"h5JumpLink\":\"/pages/event\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog ad = ShadowDialog.getLatestDialog();
        // Clicking dialog_image closes the advert and starts the web screen from the activity in
        // front, so the intent is read from that activity's shadow rather than the application's.
        ad.findViewById(R.id.dialog_image).performClick();
        assertFalse(ad.isShowing());
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/pages/event", web.getStringExtra("url"));
    }
}
