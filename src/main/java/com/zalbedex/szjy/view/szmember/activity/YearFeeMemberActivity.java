/*
 * Shows the annual-fee member screen, with the current user's level items in a list and a pager
 * holding one tab per member level. onCreate sets up the toolbar, the list adapter and a pager
 * adapter that reads the levels field, and then starts loadLevels. When the reply arrives, the
 * field is replaced and the pager is told to rebuild its tabs. onResume refills the list from the
 * user held by SzjyApplication each time the screen comes back.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.adapter.YearFeeMemberAdapter;
import com.zalbedex.szjy.view.szmember.fragment.YearFeeMemberEquityFragment;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;

/**
 * Annual-fee member: the services of the user's current level (each opens its goods screen), then
 * one equity tab per level from /getMemberConf.
 */
public class YearFeeMemberActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_member_items)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private YearFeeMemberAdapter itemsAdapter;
    /**
     * Starts empty, so the pager shows no tabs before the reply. loadLevels replaces the list
     * rather than filling it, and the pager adapter reads the field on every call, so it sees the
     * new list.
     */
    private List<User.MemberInfoBean> levels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_fee_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.sz_year_member);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemsAdapter = new YearFeeMemberAdapter(this);
        mRecyclerView.setAdapter(itemsAdapter);
        // getCount, getPageTitle and getItem all index into levels at call time; until loadLevels
        // succeeds, the count is 0 and no page is built.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return levels.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return levels.get(position).getMember_name();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets its level as a Parcelable argument, so the fragment manager can
                // rebuild the fragment from its arguments alone.
                Fragment fragment = new YearFeeMemberEquityFragment();
                Bundle args = new Bundle();
                args.putParcelable("memberInfoBean", levels.get(position));
                fragment.setArguments(args);
                return fragment;
            }
        });
        // Linked after the adapter is set, so the tabs take their labels from getPageTitle, which
        // is each level's member name.
        tabLayout.setupWithViewPager(viewPager);
        loadLevels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again, so the counts show an upgrade or a use made meanwhile.
        User user = SzjyApplication.getInstance().getUser();
        // A null list is passed when there is no user or the user has no member info.
        itemsAdapter.setNewData(user != null && user.getMember_info() != null ? user.getMember_info().getItems() : null);
    }

    @SuppressWarnings("unchecked")
    private void loadLevels() {
        showLoading(true, "", false);
        new SettingService(this).getMemberConf(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                // The loading indicator is dismissed first on both outcomes.
                dismissLoading();
                DialogHelper.showErrorDialog(YearFeeMemberActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel result) {
                dismissLoading();
                if (result.getData() != null) {
                    // A null data leaves the current levels in place; the pager is notified in
                    // either case.
                    levels = (List<User.MemberInfoBean>) result.getData();
                }
                // Without this call the pager would keep the count of 0 it had before the reply
                // and show no tabs.
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
