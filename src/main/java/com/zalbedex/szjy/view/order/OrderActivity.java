/*
 * Shows order lists in a ViewPager, with one tab for each entry of the order_type string array,
 * under a toolbar that shows an up arrow. Each page is a new OrderListFragment that gets its page
 * index in the "position" argument. The TabLayout takes its tab labels from the adapter's page
 * titles.
 */
package com.zalbedex.szjy.view.order;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.order.fragment.OrderListFragment;

import app.ui.base.BaseActivity;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tl_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String[] orderTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Loaded before the adapter is set, because getCount and getPageTitle read it.
        orderTypes = getResources().getStringArray(R.array.order_type);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return orderTypes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return orderTypes[position];
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
                // position, and the index bundled here is the only per-page data given.
                Fragment fragment = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        // Called after setAdapter so the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
