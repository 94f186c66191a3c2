/*
 * Tests the waybill query screen. A known number, searched with the button, fills the list with
 * steps and shows the title. An empty number shows a toast and leaves the list empty. setUp starts
 * the backend and logs in before each test.
 */
package com.zalbedex.szjy.view.order;

import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.click;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.start;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The logistics query by number. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsQueryTest {

    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    @Test
    public void waybillNumberListsTheParcelSteps() {
        LogisticsQueryActivity screen = start(LogisticsQueryActivity.class);
        ((SearchView) screen.findViewById(R.id.mSearchView)).setQuery("HK88990001", false);
        // setQuery with submit false only fills the field; it is the search button that sends the
        // request.
        click(screen, R.id.button_search);
        awaitRows(screen.findViewById(R.id.mRecyclerView));
        // The title becomes visible once results arrive.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_title).getVisibility());
    }

    @Test
    public void emptyNumberIsRefusedWithoutAsking() {
        LogisticsQueryActivity screen = start(LogisticsQueryActivity.class);
        click(screen, R.id.button_search);
        assertEquals(screen.getString(R.string.sz_input_order_no), ShadowToast.getTextOfLatestToast());
        // Zero items shows that no result reached the list.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
