/*
 * Shows the user's feedback records as tabs, one tab per entry of the feedback_type string array.
 * Each page is a FeedBackRecordFragment that receives its tab index as the "position" argument.
 * onCreate sets the toolbar as the action bar with an up button, loads the titles, installs the
 * pager adapter and then links the TabLayout to the ViewPager, so the tab titles come from
 * getPageTitle.
 */
package com.zalbedex.szjy.view.aboutus;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseActivity;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.aboutus.fragment.FeedBackRecordFragment;

public class FeedBackRecordActivity extends BaseActivity {

    @BindView(R.id.tl_layout)
    TabLayout tabLayout;

    private String[] feedbackTypes;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vp_feedback_record)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_record;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setSupportActionBar(this.toolbar);
        // The up arrow is enabled only when an action bar is actually available.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.feedbackTypes = getResources().getStringArray(R.array.feedback_type);
        this.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // A missing array gives zero pages rather than a crash.
                return FeedBackRecordActivity.this.feedbackTypes != null ? FeedBackRecordActivity.this.feedbackTypes.length : 0;
            }

            @Override
            public Fragment getItem(int position) {
                // A new fragment is built on each call; FragmentPagerAdapter calls getItem only
                // when the fragment manager does not already hold a fragment for that position.
                Fragment fragment = new FeedBackRecordFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return FeedBackRecordActivity.this.feedbackTypes[position];
            }
        });
        // This must follow setAdapter, because setupWithViewPager builds the tabs from the pager's
        // current adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }
}
