/*
 * Walks the user through a three-level address pick of region, then area, then location, with each
 * level shown by a new instance of this activity. The intent carries the whole region tree as JSON
 * under addressList and the current level's entries under newAddresslList. It also carries the
 * parent's level under pageIndex, and the ids and path text chosen so far under select_id and
 * select_address. A tap at level 0 or 1 builds the next list and starts another instance, while a
 * tap at the last level posts the chosen ids and path on EventBus and finishes the stacked
 * screens. Search filters the current list by name, and refresh restores it.
 */
package com.zalbedex.szjy.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectAddressAdapter;
import com.zalbedex.szjy.data.model.AddressModel;
import com.zalbedex.szjy.eventbus.AddressCallBack;
import com.zalbedex.szjy.view.main.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import app.navigation.ActivityNavigator;
import app.ui.base.BaseActivity;
import app.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.text_area)
    TextView text_area;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SelectAddressAdapter addressAdapter;
    /**
     * Holds the selectedRegion and selectedArea ids as they are picked; each level passes a copy
     * on through select_id, so ids chosen on earlier screens reach the last one.
     */
    private JSONObject selectedIds;
    /**
     * addressList is the whole region tree and is used for lookups, while newAddressList is what
     * this level shows and what refresh and search work on.
     */
    private List<AddressModel> addressList, newAddressList;
    /**
     * Stays -1 only until initViews reads the intent; after that 0 means regions, 1 means areas,
     * and anything higher means the last level.
     */
    private int selectedLevel = -1;
    private SearchView searchView;

    private void setupSearchView(Menu menu) {

        MenuItem item = menu.findItem(R.id.menu_search_view);

        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.sz_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {

                // Filters newAddressList rather than the adapter's data, so each search starts
                // from the full level list; matching is a plain substring test on the name, e.g.
                // "Ea" matches "East" but not "east".
                List<AddressModel> queryAddress = new ArrayList<>();
                for (AddressModel addressModel : newAddressList) {
                    if (addressModel.getName().contains(newText)) {
                        queryAddress.add(addressModel);
                    }
                }
                addressAdapter.setNewData(queryAddress);
                if (queryAddress.size() == 0) {
                    addressAdapter.setEmptyView(emptyView);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    private void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressAdapter = new SelectAddressAdapter(this);
        addressAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(addressAdapter);

        try {
            // The first screen is opened without pageIndex, so -1 + 1 gives level 0; later screens
            // receive their parent's level and add one, e.g. 0 becomes 1.
            selectedLevel = getIntent().getIntExtra("pageIndex", -1) + 1;

            Type addressType = new TypeToken<List<AddressModel>>() {
            }.getType();
            addressList = GsonUtils.fromJsonList(this.getIntent().getStringExtra("addressList"), addressType);
            // At level 0 the list to show is the region tree itself, so newAddresslList is read
            // only on later screens.
            newAddressList = selectedLevel > 0
                    ? GsonUtils.fromJsonList(this.getIntent().getStringExtra("newAddresslList"), addressType)
                    : addressList;

            String selectedValue = this.getIntent().getStringExtra("select_address");
            if (!TextUtils.isEmpty(selectedValue)) {
                text_area.setText(selectedValue);
            } else {
                // An empty path means no choice has been made yet, so the label is hidden; its
                // text is still an empty string when the path is built on click.
                text_area.setVisibility(View.GONE);
            }

            String selectedIdsValue = this.getIntent().getStringExtra("select_id");
            if (!TextUtils.isEmpty(selectedIdsValue)) {
                selectedIds = new JSONObject(selectedIdsValue);
            } else {
                selectedIds = new JSONObject();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to newAddressList undoes any search filter, and onCreate also calls this to
        // fill the list for the first time.
        addressAdapter.setNewData(this.newAddressList);

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // searchView is still null on the first call from onCreate, because the options menu is
        // created afterwards, so the check is needed.
        if (searchView != null) {
            searchView.setQuery("", false);
            if (searchView.hasFocus()) {
                searchView.clearFocus();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_selection_area);

        initViews();
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_search_view, menu);
        setupSearchView(menu);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            List<AddressModel> selectedAddressList = new ArrayList<>();

            // Rows are read from addressAdapter.getData(), so a tap on a filtered search result
            // picks the entry actually shown at that position.
            switch (this.selectedLevel) {
                case 0: //选择区域，列出其下的地区
                    selectedIds.put("selectedRegion", addressAdapter.getData().get(position).getId());
                    // Regions are matched by name against the tapped row, and only the first
                    // region with that name supplies the areas for the next screen.
                    for (AddressModel addressRegionModel : addressList) {
                        if (!TextUtils.equals(addressAdapter.getData().get(position).getName(),
                                addressRegionModel.getName())) {
                            continue;
                        }

                        for (AddressModel.AreaModel region : addressRegionModel.getArea()) {
                            AddressModel addressModel = new AddressModel();
                            addressModel.setId(region.getId());
                            addressModel.setName(region.getName());
                            selectedAddressList.add(addressModel);
                        }
                        break;
                    }
                    break;
                case 1: //选择地区，列出其下的地点
                    selectedIds.put("selectedArea", addressAdapter.getData().get(position).getId());

                    All:
                    for (AddressModel addressRegionModel : addressList) {
                        // The region is found by the id stored at level 0, then the area inside it
                        // by the tapped row's name, and that area's locations become the next
                        // list.
                        if (addressRegionModel.getId() != selectedIds.optInt("selectedRegion")) {
                            continue;
                        }
                        for (AddressModel.AreaModel area : addressRegionModel.getArea()) {
                            if (!TextUtils.equals(addressAdapter.getData().get(position).getName(),
                                    area.getName())) {
                                continue;
                            }

                            for (AddressModel.LocationModel location : area.getLocation()) {
                                AddressModel addressModel = new AddressModel();
                                addressModel.setId(location.getId());
                                addressModel.setName(location.getName());
                                selectedAddressList.add(addressModel);
                            }
                            break All;
                        }
                    }
                    break;
                default: //最后一级，返回选择的结果
                    // The path here always gets a slash before the new name, e.g. "North/Central"
                    // plus "Market" gives "North/Central/Market".
                    String selectedValue = String.format("%s/%s", text_area.getText(),
                            this.addressAdapter.getData().get(position).getName());
                    int selectedRegion = selectedIds.optInt("selectedRegion");
                    int selectedArea = selectedIds.optInt("selectedArea");
                    int selectedLocation = this.addressAdapter.getData().get(position).getId();

                    EventBus.getDefault().post(new AddressCallBack(selectedRegion, selectedArea, selectedLocation, selectedValue));
                    // Every level is a SelectAddressActivity, so all of them share the simple name
                    // handed to finishActivities.
                    ActivityNavigator.finishActivities(this.getClass().getSimpleName());
                    return;
            }

            // Only levels 0 and 1 reach here; the new screen receives the unchanged tree, the list
            // just built, this screen's level as its pageIndex, and the ids and path so far.
            Intent intent = new Intent(this, SelectAddressActivity.class);
            intent.putExtra("addressList", GsonUtils.toJson(addressList));
            intent.putExtra("newAddresslList", GsonUtils.toJson(selectedAddressList));
            intent.putExtra("pageIndex", this.selectedLevel);
            intent.putExtra("select_id", selectedIds.toString());
            // A slash is added only when the path already has text, e.g. "" and "North" give
            // "North", then "North" and "Central" give "North/Central".
            intent.putExtra("select_address",
                    String.format("%s%s%s", text_area.getText().toString(),
                            TextUtils.isEmpty(text_area.getText()) ? "" : "/", addressAdapter.getData().get(position).getName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_home) {
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
