/*
 * A goods screen with two tabs, one per GoodsFragment page, plus a toolbar action that starts an
 * order. onCreate wires the toolbar, the pager and its tabs, loads the user, and prepares a list
 * of methods from the "jyMethod" extra inside an inflated sheet view. The menu action either shows
 * that list as a bottom sheet, built on first use, or opens CheckoutV2Activity directly, depending
 * on the user's place-order type. Picking a sheet entry opens CheckoutActivity with that entry's
 * type and name. Fragments report counts back through the pager adapter, which writes them into
 * the tab titles.
 */
package com.zalbedex.szjy.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.adapter.BottomSheetDialogAdapter;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.checkout.v2.CheckoutV2Activity;

import app.ui.base.BaseActivity;

import java.util.ArrayList;

public class GoodsActivity extends BaseActivity {
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Inflated once in onCreate and reused as the content of the bottom sheet, which is created
     * later on the first menu tap.
     */
    private View dialogView;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Read once in onCreate; the menu handler uses its place-order type on every tap.
     */
    private User user;
    private BottomSheetDialogAdapter dialogAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods;
    }

    /**
     * position indexes dialogAdapter's data. The sheet is dismissed before CheckoutActivity
     * starts, carrying the entry's selected_type and name.
     */
    private void onJyMethodSelected(BaseQuickAdapter adapter, View view, int position) {
        JyParentMethodModel item = dialogAdapter.getData().get(position);
        bottomSheetDialog.dismiss();
        Intent intent = new Intent(GoodsActivity.this, CheckoutActivity.class);
        intent.putExtra("selectedType", item.getSelected_type());
        intent.putExtra("name", item.getName());
        startActivity(intent);
    }

    /**
     * Only hides the sheet, which stays cached and is shown again on the next tap.
     */
    private void onCancelClicked(View view) {
        bottomSheetDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.goods_title);
        // Set up the toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        GoodsPagerAdapter mSectionsPagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout.setupWithViewPager(mViewPager);
        user = SzjyApplication.getInstance().getUser();

        // Inflated without a parent so it can be set as the sheet's content view later.
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog_jymethod, null);
        RecyclerView mRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mRecyclerView.getContext(),
                        DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        dialogAdapter = new BottomSheetDialogAdapter();
        // The list passed from the caller goes straight into the adapter, which sets the rows
        // offered in the sheet.
        ArrayList<JyParentMethodModel> jyMethod = getIntent().getParcelableArrayListExtra("jyMethod");
        dialogAdapter.setNewData(jyMethod);
        mRecyclerView.setAdapter(dialogAdapter);
        dialogAdapter.setOnItemClickListener((adapter, view, position) -> onJyMethodSelected(adapter, view, position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_package, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_package) {
            // Type 1 shows the method sheet; any other value skips it and opens
            // CheckoutV2Activity.
            if (user.getPlaceOrderType() == 1) {
                // Built and given its content and cancel listener only on the first tap, then
                // reused.
                if (bottomSheetDialog == null) {
                    bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
                    bottomSheetDialog.setContentView(dialogView);
                    if (bottomSheetDialog.getWindow() != null) {
                        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
                    }
                    dialogView.findViewById(R.id.text_cancel).setOnClickListener(view -> onCancelClicked(view));
                }
                // Returns without showing only when the activity is both destroyed and finishing.
                if (isDestroyed() && isFinishing()) {
                    return super.onOptionsItemSelected(item);
                }

                // The isShowing check keeps repeated taps from calling show again on a visible
                // sheet.
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
            } else {
                startActivity(new Intent(GoodsActivity.this, CheckoutV2Activity.class));
            }
        }

        // Every path falls through to the superclass result, including the handled menu_package
        // case.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the sheet does not outlive the activity's window.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class GoodsPagerAdapter extends FragmentPagerAdapter implements GoodsFragment.OnCountChangedListener {

        /**
         * Creates the pages and keeps each fragment's count listener pointing at this adapter.
         */
        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            GoodsFragment fragment = GoodsFragment.newInstance(position);
            fragment.setCountListener(this);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment that the FragmentManager restored without
            // calling getItem, so the listener is attached again here as well.
            Object item = super.instantiateItem(container, position);
            if (item instanceof GoodsFragment) {
                ((GoodsFragment) item).setCountListener(this);
            }
            return item;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.goods_inplaced);
                case 1:
                    return getString(R.string.goods_not_inplace);
            }
            return null;
        }

        @Override
        public void onCountChanged(int type, int count) {
            TabLayout tl = GoodsActivity.this.tabLayout;
            if (tl != null) {
                TabLayout.Tab tabAt = tl.getTabAt(type);
                if (tabAt != null) {
                    tabAt.setText(String.format(
                            "%s(%s)",
                            type == 1 ? GoodsActivity.this.getString(R.string.goods_not_inplace) : GoodsActivity.this.getString(R.string.goods_inplaced),
                            count));
                }
            }
        }
    }
}
