package com.zalbedex.szjy.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;

import app.ui.base.BaseFragment;

/**
 * 消息中心
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.tl_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_noti)
    ViewPager viewPager;

    /**
     * Tab order is fixed by this array. Index 0 is the system list and index 1 is the personal
     * list. The page count, the titles and the unread badge all index into it.
     */
    private String[] titles = {"系統消息", "我的消息"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noti;
    }

    @Override
    protected void initViews(View view) {
        // 启用ToolBar菜单
        setHasOptionsMenu(true);

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            // 在"我的消息"标签上显示未读数量
            private void updateUnreadBadge(int position, int unreadCount) {
                // Only the tab at position 1 carries a badge. tabLayout is set to null on unbind,
                // so a count that arrives after that is dropped.
                if (tabLayout != null && position == 1) {
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null) {
                        // For 3 unread the title becomes "我的消息(3)". A zero or negative count
                        // restores the plain title.
                        tab.setText(String.format(
                            "%s%s",
                            titles[1],
                            unreadCount > 0 ? "(" + unreadCount + ")" : ""
                        ));
                    }
                }
            }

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
                Fragment fragment;
                // Position 0 gets the system list. Every other position gets a SubMessageFragment
                // with its index under "position" and a listener that feeds the badge.
                if (position == 0) {
                    fragment = new SysMessageFragment();
                } else {
                    SubMessageFragment subMessageFragment = new SubMessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    subMessageFragment.setArguments(bundle);
                    // The lambda captures this page's position. With two titles that is always 1,
                    // the only position the badge accepts.
                    subMessageFragment.setUnreadCountListener((unreadCount) -> updateUnreadBadge(position, unreadCount));
                    fragment = subMessageFragment;
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // A page restored after the screen is recreated skips getItem, so its listener is
                // set here too.
                if (item instanceof SubMessageFragment) {
                    ((SubMessageFragment) item).setUnreadCountListener((unreadCount) -> updateUnreadBadge(position, unreadCount));
                }
                return item;
            }
        });
        // Tabs are built from the adapter's page titles, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }

}
