/*
 * Covers the message tab of the home screen and the notice web page. The first test takes the
 * first unread message without a link from the list in the child SubMessageFragment. It opens that
 * message and waits for its status to turn read. The second test checks that the page's JavaScript
 * bridge gives user data to a page on the API base address and gives an empty string to any other
 * host. find picks a fragment by type from a fragment manager's list.
 */
package com.zalbedex.szjy.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Noti;
import com.zalbedex.szjy.view.Screens;
import com.zalbedex.szjy.view.StartSteps;
import com.zalbedex.szjy.view.main.HomeActivity;
import com.zalbedex.szjy.view.notification.NotificationDetailActivity;
import com.zalbedex.szjy.view.notification.NotificationDetailWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * Returns the first fragment of the given type, or null when none is attached yet, which is
     * why callers poll it inside Backend.await.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    @Test
    public void openingAnUnreadMessageShowsItAndMarksItRead() {
        HomeActivity home = StartSteps.loginToHome();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_msg);
        MessageFragment messages = find(home.getSupportFragmentManager().getFragments(), MessageFragment.class);
        // The sub-fragment and its adapter appear only after the tab switch and the load, so the
        // lambda checks each for null or emptiness before use.
        Backend.await(() -> {
            SubMessageFragment sub = find(messages.getChildFragmentManager().getFragments(), SubMessageFragment.class);
            return sub != null && sub.notiAdapter != null && sub.notiAdapter.getData().size() > 0;
        });
        SubMessageFragment sub = find(messages.getChildFragmentManager().getFragments(), SubMessageFragment.class);
        int row = 0;
        // && binds tighter than ||, so a row is skipped when its status is not 0 or its url is
        // non-empty. The row chosen is therefore unread and opens the plain detail screen, and the
        // data must hold at least one such row.
        while (sub.notiAdapter.getData().get(row).getStatus() != 0 || sub.notiAdapter.getData().get(row).getUrl() != null
                && !sub.notiAdapter.getData().get(row).getUrl().isEmpty()) {
            row++;
        }
        Noti noti = sub.notiAdapter.getData().get(row);
        RecyclerView list = sub.getView().findViewById(R.id.recycler_noti);
        // Adapter positions count header views ahead of data rows. For example, with one header,
        // data row 2 sits at position 3.
        int position = row + sub.notiAdapter.getHeaderLayoutCount();
        // Scrolling makes the RecyclerView bind that row, so a view holder exists to click.
        list.scrollToPosition(position);
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_noti).performClick();
        assertEquals(NotificationDetailActivity.class.getName(), StartSteps.nextStarted(home));
        // noti is the object from the adapter's own list, so its status turns 1 once the mark-read
        // request returns.
        Backend.await(() -> noti.getStatus() == 1);
    }

    @Test
    public void aNoticePageGetsTheUserAndAnOutsidePageDoesNot() throws Exception {
        // Starts the backend and logs in directly, without going through the home screen.
        Backend.start();
        Screens.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailWebViewActivity.class);
        intent.putExtra("h5LinkUrl", ApiConfig.getBaseUrl() + "/noti/n2");
        NotificationDetailWebViewActivity page = Screens.start(NotificationDetailWebViewActivity.class, intent);
        // The web view is the first child of the first child of fragment_container.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.fragment_container)).getChildAt(0)).getChildAt(0);
        // The bridge is registered under the name Android. Because the test holds it only as
        // Object, getUserData is called through reflection with setAccessible.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method userData = bridge.getClass().getMethod("getUserData");
        userData.setAccessible(true);
        // Fires the web view client's success callbacks, as a real page load would.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();

        web.loadUrl(ApiConfig.getBaseUrl() + "/noti/n2");
        // Idling the main looper lets the load and its callbacks run before the bridge is asked.
        shadowOf(Looper.getMainLooper()).idle();
        // On the base address the bridge returns JSON that contains a token key.
        assertTrue(String.valueOf(userData.invoke(bridge)).contains("\"token\""));
        web.loadUrl("http://elsewhere.example/noti/n2");
        shadowOf(Looper.getMainLooper()).idle();
        // For any other host it returns an empty string.
        assertEquals("", userData.invoke(bridge));
    }
}
