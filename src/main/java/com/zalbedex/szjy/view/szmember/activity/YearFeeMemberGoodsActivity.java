/*
 * Shows the orders of one member service in two tabs, built from the intent extras read in
 * onCreate. The service name becomes the toolbar title. A pager adapter hands every extra, plus
 * the tab's position, to each fragment it creates. The position is the only argument that differs
 * between the two pages.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szmember.fragment.YearFeeMemberGoodsFragment;

import app.ui.base.BaseActivity;

/**
 * The orders of one member service (extras typeId, typeName, isOperation): tab 0 in progress,
 * tab 1 completed, one YearFeeMemberGoodsFragment each.
 */
public class YearFeeMemberGoodsActivity extends BaseActivity {

    @BindView(R.id.vp_container)
    ViewPager mViewPager;
    @BindView(R.id.tl_layout)
    TabLayout tabLayout;
    @BindView(R.id.t_toolbar)
    Toolbar toolbar;

    /**
     * The tab labels; their length sets the page count, and their indexes 0 and 1 are the
     * positions passed to the fragments.
     */
    private String[] titles = new String[]{"進行中", "已完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_fee_member_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String typeId = getIntent().getStringExtra("typeId");
        String typeName = getIntent().getStringExtra("typeName");
        // A missing isOperation extra reads as false. A missing typeId or typeName reads as null
        // and goes as is to the title and the fragment arguments.
        boolean isOperation = getIntent().getBooleanExtra("isOperation", false);
        toolbar.setTitle(typeName);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new YearFeeMemberGoodsFragment();
                Bundle args = new Bundle();
                args.putString("typeId", typeId);
                args.putString("typeName", typeName);
                args.putBoolean("isOperation", isOperation);
                // Tells the fragment which of the two tabs it fills.
                args.putInt("position", position);
                fragment.setArguments(args);
                return fragment;
            }
        });
        // Linked after the adapter is set, so the tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }
}
