/*
 * One tab page of the coupon screen. It fetches the full coupon list, splits it into unused, used
 * and expired groups, and shows only the group that matches the section number given to
 * newInstance. Loading starts when the page becomes visible and again on swipe-to-refresh, and
 * both API callbacks stop the spinner and close the progress dialog. Receiving a coupon starts
 * from CouponAdapter through receiveCoupon, which reloads the list once the user confirms the
 * success dialog. initViews must run before any load, since it creates the model, the three lists
 * and the adapter.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.CouponModel;
import com.zalbedex.szjy.unit.Coupon;
import com.zalbedex.szjy.unit.Response;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;

import api.ApiCallbacks;

public class CouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_year_year_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout;

    private CouponModel model;

    /**
     * 0 shows unused coupons, 1 used ones, and any other value expired ones.
     */
    private int section;
    private List<Coupon> unusedCoupons;
    private List<Coupon> usedCoupons;
    private List<Coupon> expiredCoupons;

    private CouponAdapter adapter;

    /**
     * A null status filter makes one call return every group. showProgress is false on
     * swipe-refresh, where the spinner already shows that work is going on.
     */
    private void loadCoupons(boolean showProgress) {
        if (showProgress) {
            showLoadingDialog(true, "", false);
        }
        model.getCouponListOfStatus(null, new ApiCallbacks.ApiCallback<Response.CouponList>() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The refresh view may be unbound or idle by the time the callback arrives, hence
                // the null and state checks.
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                dismissLoadingDialog();
                DialogHelper.showErrorDialog(activity, errorMessage);
            }



            @Override
            public void onSuccess(int code, Response.CouponList couponList) {
                showCoupons(couponList.getCoupon());
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                dismissLoadingDialog();
            }
        });
    }

    private void showCoupons(List<Coupon> coupons) {
        // Separate coupons into 3 groups: unused, used, expired
        if (unusedCoupons.size() > 0) {
            unusedCoupons.clear();
        }
        if (usedCoupons.size() > 0) {
            usedCoupons.clear();
        }
        if (expiredCoupons.size() > 0) {
            expiredCoupons.clear();
        }

        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);
            // Both unexpired statuses, received or not, count as unused. Every other status apart
            // from used, including unknown ones, goes to the expired group.
            if (coupon.statusType() == Coupon.StatusType.StatusTypeUsed) {
                usedCoupons.add(coupon);
            } else if (coupon.statusType() == Coupon.StatusType.StatusTypeUnExpireAndUnReceive || coupon.statusType() == Coupon.StatusType.StatusTypeUnExpireAndReceiveAndUnUsed) {
                unusedCoupons.add(coupon);
            } else {
                expiredCoupons.add(coupon);
            }
        }

        // An empty group still replaces the adapter data, so rows from an earlier load disappear.
        if (section == 0) {
            if (unusedCoupons.size() == 0) {
                adapter.setNewData(unusedCoupons);
                // The data is now empty, so a non-zero count means the empty view is already
                // attached; this way it is set only once.
                if (adapter.getEmptyViewCount() != 0) return;
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(unusedCoupons);
            }
        } else if (section == 1) {
            if (usedCoupons.size() == 0) {
                adapter.setNewData(usedCoupons);
                if (adapter.getEmptyViewCount() != 0) return;
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(usedCoupons);
            }
        } else {
            if (expiredCoupons.size() == 0) {
                adapter.setNewData(expiredCoupons);
                if (adapter.getEmptyViewCount() != 0) return;
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(expiredCoupons);
            }
        }
    }

    /**
     * The section number lives in the arguments so that it survives re-creation of the fragment;
     * initViews reads it back, defaulting to 0.
     */
    public static CouponFragment newInstance(int sectionNumber) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        loadCoupons(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycleview;
    }

    @Override
    protected void initViews(View contentView) {
        section = getArguments() != null ? getArguments().getInt("section_number") : 0;
        model = new CouponModel(activity);
        unusedCoupons = new ArrayList<>();
        usedCoupons = new ArrayList<>();
        expiredCoupons = new ArrayList<>();

        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        //设置RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        if (section == 0) {
            adapter = new CouponAdapter(activity, this);
        } else if (section == 1) {
            adapter = new CouponAdapter(activity, this);
        } else {
            adapter = new CouponAdapter(activity, this);
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page that is already visible when created, because its setUserVisibleHint call
        // can come before the view and model exist.
        if (getUserVisibleHint()) {
            loadCoupons(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() stops a load before the fragment is shown and set up; after that, every
        // switch to this page reloads it.
        if (isVisibleToUser && isVisible()) {
            loadCoupons(true);
        }
    }

    /**
     * couponView is the Get button card of the adapter row that was tapped.
     */
    public void receiveCoupon(Coupon coupon, View couponView) {
        model.receiveCouponOf_id(coupon.getId(), new ApiCallbacks.SignUpCallback() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Leaves the button showing so the user can try again.
                couponView.setVisibility(View.VISIBLE);
                DialogHelper.showErrorDialog(activity, errorMessage);
            }

            private void onConfirmed(View couponView, DialogInterface dialog, int which) {
                // Hides the button at once, then reloads so the coupon is regrouped under its new
                // status.
                couponView.setVisibility(View.INVISIBLE);
                dialog.dismiss();
                loadCoupons(true);
            }

            @Override
            public void onSuccess(int code) {
                DialogHelper.showOkDialog(activity, "領取優惠券成功！", (dialog, which) -> onConfirmed(couponView, dialog, which));
            }
        });
    }

}
