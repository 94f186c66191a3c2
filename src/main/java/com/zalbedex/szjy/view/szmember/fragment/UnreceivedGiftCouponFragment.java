/*
 * Shows a paged list of gift coupons requested with type 0, and lets the user claim one. onRefresh
 * loads page 1, increments refreshGeneration and turns off load-more while that request is
 * pending. The adapter's load-more callback runs loadGiftTickets for the next page. Both paths
 * pass their results to showPageData, which moves currentPage forward. Tapping a coupon either
 * opens a picker of its info entries, when it has two or more, or claims it directly through
 * receiveGift, which removes the row once the success dialog is confirmed. A refresh runs from
 * onActivityCreated when the fragment is visible, and from setUserVisibleHint once the adapter
 * exists.
 */
package com.zalbedex.szjy.view.szmember.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.MemberGiftCouponItemModel;
import com.zalbedex.szjy.view.szmember.adapter.MemberGiftCouponAdapter;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberGiftCouponItemViewModel;

import app.ui.base.BaseFragment;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallbacks;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

public class UnreceivedGiftCouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,MemberGiftCouponAdapter.CouponClickListener {

    @BindView(R.id.memberGiftCoupon_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout swiperereshlayout;
    private MemberGiftCouponAdapter couponAdapter;
    private MemberGiftCouponItemModel giftCouponModel;
    /**
     * The next page to request. onRefresh resets it to 1, and showPageData increments it after
     * each page arrives, so it is 2 once the first page is shown.
     */
    private int currentPage = 1;
    /**
     * Counts refreshes, so a load-more result that returns after a later refresh is ignored.
     */
    private int refreshGeneration;
    /**
     * Created only once. showReminderDialog checks it for null and never clears it, so the
     * reminder appears at most once for each fragment instance.
     */
    private AlertDialog reminderDialog;
    /**
     * Backs the picker and is refilled on each showCategoryPicker call. onCategorySelected reads
     * it by the picker's selected index, so it must still hold the list that was shown.
     */
    private List<CategoryOption> categories;
    

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_membergiftcoupon;
    }

    @Override
    protected void initViews(View view) {
        giftCouponModel = new MemberGiftCouponItemModel(activity);
        swiperereshlayout.setRefreshing(true);  //数据还没有加载就打开刷新动画
        categories = new ArrayList<>();
        setupViews();
    }

    /**
     * Only redraws the rows already loaded; fetching is done by onRefresh.
     */
    @Override
    protected void loadData() {
        if (couponAdapter!=null){
            couponAdapter.notifyDataSetChanged();
        }
    }


    private void setupViews() {
        swiperereshlayout.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorPrimary));
        swiperereshlayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

            //创建adapter
            couponAdapter = new MemberGiftCouponAdapter(activity, 0);
            couponAdapter.setCouponClickListener(this);
            mRecyclerView.setAdapter(couponAdapter);
            // Fires when the list scrolls to its end. It requests currentPage, which showPageData
            // has already moved past the page on screen.
            couponAdapter.setOnLoadMoreListener(() -> {
                        loadGiftTickets();
                    }
                    , mRecyclerView);

    }

    private void loadGiftTickets(){
        // Snapshot of the generation. If onRefresh runs before this response arrives, the two
        // counters differ and the stale page is dropped instead of being appended to the new list.
        final int requestGeneration = refreshGeneration;
        giftCouponModel.getGiftTicketList(0,currentPage, new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
            @Override
            public void onFailure(int code, String message) {
                couponAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int code, MemberGiftCouponItemViewModel data) {
                if (requestGeneration != refreshGeneration) {
                    return;
                }
                // currentPage is 1 only before any page has loaded, so in that case the result
                // replaces the list instead of being appended.
                showPageData(currentPage == 1,data.getData(),data.getPageSize());
            }
        });
    }

    /***
     * 显示分页数据
     * @param isRefresh 是否下拉刷新
     * @param data 数据列表
     * @param pageSize 要求页面数量
     */
    private void showPageData(boolean isRefresh, List<MemberGiftCouponItemViewModel.DataBean> data, int pageSize) {
        // Advanced before rendering so that the next load-more asks for the following page; for
        // example, after page 1 arrives currentPage becomes 2.
        currentPage++;
        // A null list counts as size 0. On refresh, setNewData receives it unchanged; on load-more
        // nothing is added.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            couponAdapter.setNewData(data);
        } else  {
            if(size > 0){
                couponAdapter.addData(data);
            }
        }
        // Fewer rows than the page size marks the last page. With pageSize 10, a page of 7 rows
        // ends loading, while a page of 10 rows leaves load-more open.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            couponAdapter.loadMoreEnd(isRefresh);
        } else {
            couponAdapter.loadMoreComplete();
        }
    }

    public void showCategoryPicker(String ticketId, int position, List<? extends MemberGiftCouponItemViewModel.DataBean.InfoBean> infoList) {
        // Cleared first so options from a previously tapped coupon do not stay in the picker.
        if (categories.size() > 0){
            categories.clear();
        }
        for (MemberGiftCouponItemViewModel.DataBean.InfoBean e : infoList) {
            categories.add(new CategoryOption(e.getCategory(),e.getName()));
        }

        // The picker has a single column, so only options1 is meaningful; it is the index into
        // categories.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, option2, options3, v) -> {
            onCategorySelected(ticketId, position, options1, option2, options3, v);
        })
                .setTitleText("請選擇一件禮品")
                .setSubmitText(activity.getString(R.string.dialog_confirm))//确认按钮文字
                .setSubmitColor(ContextCompat.getColor(activity,R.color.colorAccent))//确定按钮文字颜色
                .setCancelText(activity.getString(R.string.dialog_cancel))//取消按钮文字
                .setCancelColor(ContextCompat.getColor(activity,R.color.colorAccent))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(activity,R.color.gray))
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(Color.BLACK)
                .build();
        // A single list gives a one-column picker; each row's text comes from getPickerViewText.
        pvOptions.setPicker(categories);//添加数据
        pvOptions.show();
    }
    private void onCategorySelected(String ticketId, int position, int options1, int option2, int options3, View v) {
        CategoryOption option = categories.get(options1);
        receiveGift(ticketId, option.getCategory(), position);
    }

    /**
     * Pairs the category value sent with a claim with the name shown in the picker.
     */
    private static class CategoryOption implements IPickerViewData {

        private String category;
        private String name;

        public CategoryOption(String category, String name) {
            this.category = category;
            this.name = name;
        }

        public String getCategory() {
            return category;
        }

        @Override
        public String getPickerViewText() {
            return  name;
        }
    }

    @Override
    public void onCouponClick(String ticketId,int position) {
        // position indexes the adapter's current data, so it must still point at the tapped row
        // when this runs.
        List<MemberGiftCouponItemViewModel.DataBean> data = couponAdapter.getData();
        MemberGiftCouponItemViewModel.DataBean couponItem = data.get(position);
        List<? extends MemberGiftCouponItemViewModel.DataBean.InfoBean> infoList = couponItem.getInfo();
        // Two or more info entries need a choice. A null list or one with 0 or 1 entries is
        // claimed with an empty category.
        if(infoList!=null && infoList.size() >= 2) {
            showCategoryPicker(ticketId, position, infoList);
        }else {
            receiveGift(ticketId, "", position);
        }
    }

    private void receiveGift(String ticketId, String category, int position) {
        // The loading dialog stays up until one of the callbacks below dismisses it.
        showLoadingDialog(true,"",false);
        giftCouponModel.getInventoryByTicket(ticketId, category,new ApiCallbacks.SignUpCallback() {

            // Removes the row at the position captured when the claim started; once the last row
            // is gone, the empty view is shown.
            private void removeReceivedItem(int position, DialogInterface dialog, int which) {
                couponAdapter.remove(position);
                if (couponAdapter.getData().size() == 0){
                    couponAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                DialogHelper.showErrorDialog(activity,msg);
            }

            @Override
            public void onSuccess(int code) {
                dismissLoadingDialog();
                // The row is removed only after the user confirms the success dialog, not as soon
                // as the claim succeeds.
                DialogHelper.showOkDialog(activity, "恭喜您領取成功！", (dialog, which) -> removeReceivedItem(position, dialog, which));
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull gesture has already started the indicator; this branch covers calls from the
        // lifecycle methods below.
        if (swiperereshlayout != null && !swiperereshlayout.isRefreshing()) {
            swiperereshlayout.setRefreshing(true);
        }
        currentPage = 1;
        // Any load-more still pending now carries an older generation and will be ignored.
        refreshGeneration++;
        // Load-more stays off while page 1 loads, so a scroll cannot request a page while
        // currentPage is reset.
        couponAdapter.setEnableLoadMore(false);
        giftCouponModel.getGiftTicketList(0,currentPage, new ApiCallbacks.ApiCallback<MemberGiftCouponItemViewModel>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure, load-more is turned back on and the rows already shown are kept.
                couponAdapter.setEnableLoadMore(true);
                if (swiperereshlayout != null && swiperereshlayout.isRefreshing()) {
                    swiperereshlayout.setRefreshing(false);
                }
                DialogHelper.showErrorDialog(activity,message);
            }

            @Override
            public void onSuccess(int code, MemberGiftCouponItemViewModel data) {
                showPageData(true,data.getData(),data.getPageSize());
                couponAdapter.setEnableLoadMore(true);
                // A non-empty first page shows the reminder; an empty or null page shows the empty
                // view instead.
                if (data.getData() != null && data.getData().size() > 0){
                    showReminderDialog();
                } else {
                    couponAdapter.setEmptyView(emptyView);
                }
                if (swiperereshlayout != null && swiperereshlayout.isRefreshing()) {
                    swiperereshlayout.setRefreshing(false);
                }
            }
        });
    }

    private void showReminderDialog() {
        // Skipped while the activity is finishing, so no dialog window is opened for a closing
        // activity.
        if (reminderDialog == null && !activity.isFinishing()) {
            reminderDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.sz_reminder)
                    .setMessage("請在有效期前領取贈品，逾期後將不予領取。")
                    .setPositiveButton(R.string.sz_tip_iknow, null)
                    .create();
            if (reminderDialog.getWindow() != null) {
                reminderDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
            }
            reminderDialog.show();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation, only a visible fragment loads; hidden ones wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()){
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter is null until initViews has run. A hint that arrives before the views exist
        // is handled by onActivityCreated instead.
        if (isVisibleToUser && couponAdapter != null){
            onRefresh();
        }
    }

}
