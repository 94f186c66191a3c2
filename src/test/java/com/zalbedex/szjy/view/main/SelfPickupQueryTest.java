/*
 * Drives the self-pickup query screens end to end under Robolectric against the test backend. The
 * category tree opens a list of points, and a search term narrows that list. A row opens the
 * point's detail, and a button in the same row opens the point's evaluations. The second test
 * reaches the same detail screen through the menu search. setUp starts the backend and logs in
 * before each test, and every test begins by opening the category screen through categories().
 */
package com.zalbedex.szjy.view.main;

import static com.zalbedex.szjy.view.Screens.adapter;
import static com.zalbedex.szjy.view.Screens.awaitRows;
import static com.zalbedex.szjy.view.Screens.clickInRow;
import static com.zalbedex.szjy.view.Screens.clickRow;
import static com.zalbedex.szjy.view.Screens.login;
import static com.zalbedex.szjy.view.Screens.next;
import static com.zalbedex.szjy.view.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.FreightCalculateBean;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.view.account.MyEvaluateListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-pickup query, from the category tree to a point's detail and its evaluations. */
@RunWith(RobolectricTestRunner.class)
public class SelfPickupQueryTest {

    @Before
    public void setUp() {
        Backend.start();
        login();
    }

    /**
     * Builds the intent that the category screen reads, carrying selectedType and tName as extras,
     * then starts it through Screens.start.
     */
    private static QueryStScActivity categories() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryStScActivity.class);
        intent.putExtra("selectedType", "q1");
        intent.putExtra("tName", "自提點查詢");
        return start(QueryStScActivity.class, intent);
    }

    @Test
    public void categoryListFilterDetailAndEvaluations() {
        QueryStScActivity tree = categories();
        RecyclerView treeList = tree.findViewById(R.id.rv_year_year_recycler);
        awaitRows(treeList);
        clickRow(treeList, 0); // 九龍自提點, a leaf
        QueryStScListActivity points = next(tree, QueryStScListActivity.class);
        RecyclerView pointList = points.findViewById(R.id.mRecyclerView);
        awaitRows(pointList);
        // Takes the size before filtering so that the later check shows the search narrowed a
        // longer list, rather than the list holding only one point to begin with.
        int all = adapter(pointList).getData().size();

        ((SearchView) points.findViewById(R.id.mSearchView)).setQuery("旺角", false);
        // setQuery with submit false filters the adapter in place, so the count is checked at once
        // with no wait; exactly one point must match.
        assertEquals(1, adapter(pointList).getData().size());
        assertTrue(all > 1);
        // Kept so the evaluations screen can later be checked for this point's tid.
        FreightCalculateBean point = (FreightCalculateBean) adapter(pointList).getData().get(0);

        clickRow(pointList, 0);
        QueryStInfoActivity info = next(points, QueryStInfoActivity.class);
        // Waiting for the detail's rows shows it loaded. The next click acts on the list screen
        // again, not on the detail.
        awaitRows(info.findViewById(R.id.rv_year_year_recycler));

        clickInRow(pointList, 0, R.id.button_see_more);
        MyEvaluateListActivity evaluations = next(points, MyEvaluateListActivity.class);
        // The default of -1 means a missing extra fails the equality instead of reading as zero.
        assertEquals(point.getTid(), evaluations.getIntent().getIntExtra("tid", -1));
    }

    @Test
    public void searchFromTheMenuFindsAPointByName() {
        QueryStScActivity tree = categories();
        // The search screen opens from an options menu item, not from a view click.
        shadowOf(tree).clickMenuItem(R.id.menu_search_view);
        QueryResultActivity search = next(tree, QueryResultActivity.class);
        ((SearchView) search.findViewById(R.id.mSearchView)).setQuery("旺角", true);
        // setQuery with submit true sends the search, so the results arrive from the backend and
        // have to be awaited.
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        awaitRows(results);
        clickRow(results, 0);
        // Reaching QueryStInfoActivity is the only check on this path.
        next(search, QueryStInfoActivity.class);
    }
}
