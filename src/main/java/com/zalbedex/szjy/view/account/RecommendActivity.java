/*
 * Hosts a toolbar with an up arrow and two swipeable tabs, both backed by RecommendFragment. The
 * pager adapter takes its page count and titles from tabTitles and gives each page a new fragment
 * whose arguments carry its index under "position", so the fragment can tell which tab it serves.
 */
package com.zalbedex.szjy.view.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.account.fragment.RecommendFragment;

import app.ui.base.BaseActivity;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Array order fixes each page's index: 0 for the first title, 1 for the second.
     */
    private String[] tabTitles = new String[]{"直屬粉絲", "裂變粉絲"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page and labels it from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
    }

    public class RecommendPagerAdapter extends FragmentPagerAdapter {
        private RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment for that position exists yet in
         * the FragmentManager, so each new page receives its position argument here.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new RecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
