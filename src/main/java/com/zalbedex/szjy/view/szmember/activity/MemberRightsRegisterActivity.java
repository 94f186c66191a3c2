/*
 * Starts with an empty list of privilege types, so the pager has no pages, then loads them through
 * MemberModel.MemberDescription and notifies the adapter to rebuild the pages and tabs. Each page
 * is a new MemberRegisterFragment whose arguments are copied from its DataBean: type, title, the
 * items as a parcelable list, and is_call_pre_api set to true. The adapter reads the types field
 * on every call, so replacing the field on success is what the notify picks up.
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
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.unit.MemberDes;
import com.zalbedex.szjy.view.szmember.fragment.MemberRegisterFragment;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;

/**
 * Member rights: one tab per privilege type from /memberDescription, each a MemberRegisterFragment
 * that lists the rights and activates the card.
 */
public class MemberRightsRegisterActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Empty until the request succeeds; null data from the server leaves it empty.
     */
    private List<MemberDes.DataBean> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_rights_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.sz_member_rights_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // getCount, getPageTitle and getItem all read the current types field rather than a copy.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).getTitle();
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a fragment only when none is stored for that
                // position, so a page's arguments are fixed once it is created.
                MemberDes.DataBean type = types.get(position);
                Fragment fragment = new MemberRegisterFragment();
                Bundle args = new Bundle();
                args.putInt("type", type.getType());
                args.putString("title", type.getTitle());
                // putParcelableArrayList requires getItems to be an ArrayList of Parcelables.
                args.putParcelableArrayList("memberdes", type.getItems());
                args.putBoolean("is_call_pre_api", true);
                fragment.setArguments(args);
                return fragment;
            }
        });
        // setupWithViewPager watches the adapter, so notifyDataSetChanged after loading rebuilds
        // the tabs.
        tabLayout.setupWithViewPager(viewPager);
        loadMemberDescription();
    }

    private void loadMemberDescription() {
        showLoading(true, "", false);
        new MemberModel(this).MemberDescription(new ApiCallbacks.ApiCallback<MemberDes>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(MemberRightsRegisterActivity.this, message);
            }

            @Override
            public void onSuccess(int code, MemberDes data) {
                dismissLoading();
                // With null data the old list stays, and the notify below still runs.
                if (data.getData() != null) {
                    types = data.getData();
                }
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
