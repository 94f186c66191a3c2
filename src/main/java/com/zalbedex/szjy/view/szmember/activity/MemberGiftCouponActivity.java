/*
 * Makes the toolbar the action bar with Up enabled, then sets a FragmentPagerAdapter with four
 * fixed pages. Page titles come from the titles array and fragments from a switch on position, and
 * TabLayout.setupWithViewPager builds the tabs from those titles. The array order and the switch
 * order must agree: index 2 is both "已領取" and UsedGiftCouponFragment.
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
import com.zalbedex.szjy.view.szmember.fragment.NextUnreceivedGiftCouponFragment;
import com.zalbedex.szjy.view.szmember.fragment.OutdatedGiftCouponFragment;
import com.zalbedex.szjy.view.szmember.fragment.UnreceivedGiftCouponFragment;
import com.zalbedex.szjy.view.szmember.fragment.UsedGiftCouponFragment;

import app.ui.base.BaseActivity;

/**
 * The member's gift coupons in four tabs: unreceived, next month, used and outdated.
 */
public class MemberGiftCouponActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The page count is the length of this array; a title added without a matching case would get
     * the default fragment.
     */
    private String[] titles = new String[]{"未領取", "下月領取", "已領取", "已過期"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_gift_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.sz_gift_coupon_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the guard before enabling Up.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                // The default branch covers position 3 and any higher position.
                switch (position) {
                    case 0:
                        return new UnreceivedGiftCouponFragment();
                    case 1:
                        return new NextUnreceivedGiftCouponFragment();
                    case 2:
                        return new UsedGiftCouponFragment();
                    default:
                        return new OutdatedGiftCouponFragment();
                }
            }
        });
        // Called after the adapter is set so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
