/*
 * Hosts the coupon screen: a toolbar with an up button, and three tabs paged by a ViewPager, each
 * page a CouponFragment. The tab index becomes the fragment's section number, so tab 0 lists
 * unused coupons, tab 1 used ones and tab 2 expired ones, in line with the titles.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import app.ui.base.BaseActivity;

public class SZCouponActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private void initViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // The titles read unused, used and expired; their order must match the section numbers
            // CouponFragment uses.
            private String[] titles = new String[] {"未使用", "已使用", "已過期"};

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
                // FragmentPagerAdapter calls this only when it has no fragment yet for the
                // position, and keeps the pages it has created.
                return CouponFragment.newInstance(position);
            }
        });
        // Builds the tabs from getPageTitle and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.checkout_confirm_coupon);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initViewPager();
    }
}
