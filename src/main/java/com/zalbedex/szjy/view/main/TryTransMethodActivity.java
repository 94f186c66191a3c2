/*
 * Walks the user down a tree of shipping methods one level per screen, then opens the freight
 * trial for a leaf. onCreate calls initData, which reads the method id, title and path from the
 * intent and calls onRefresh to load that level's children. Tapping a child either shows its tip
 * or calls openMethod. openMethod appends the child's name to methodPath and starts either another
 * instance of this screen or TryFreightCalculateActivity. methodPath and methodOpened are shared
 * with onRestart, which removes the last name again when the user comes back.
 */
package com.zalbedex.szjy.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.SelectJyMethodAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.view.szjybaseclass.BaseRecyclerViewActivity;

import app.net.ApiClient;
import app.util.DialogHelper;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择查价方法，可逐个选择方法直到末级方法，末级方法时打开报价页面
 */
public class TryTransMethodActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemClickListener {

    private JyMethodService jyMethodService;
    private SelectJyMethodAdapter methodAdapter;
    /**
     * methodId is this level's id from "_id" and is sent with each load. remark comes from the
     * last successful load and is passed to a leaf's trial screen.
     */
    private String methodId, remark;
    /**
     * Names of chosen methods joined by "/", for example "A/B". openMethod appends one name and
     * onRestart removes it again after returning from the opened screen.
     */
    private String methodPath;
    /**
     * Set by openMethod and cleared in onRestart, so the path is trimmed only when coming back
     * from a screen this one opened, not on other restarts.
     */
    private boolean methodOpened;


    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.checkout_choose_method);
        jyMethodService = new JyMethodService(this);
        methodId = getIntent().getStringExtra("_id");
        // The title is set three times: a fixed string, then the intent title (empty when absent),
        // then the server banner once the list loads.
        String title = getIntent().getStringExtra("title");
        methodPath = getIntent().getStringExtra("tryMsg");
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        List<OrderMethodModel.MySection> list = new ArrayList<>();
        methodAdapter = new SelectJyMethodAdapter(this, list);
        methodAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(methodAdapter);
        // The spinner is shown by hand because onRefresh is called directly.
        mSwiperereshlayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        jyMethodService.getTrySelectOrderMethod(methodId, new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> data) {
                // remark is overwritten on every load and read later by openMethod for leaf
                // methods.
                remark = data.getObj().getRemark();
                // 刷新列表
                String banner = data.getObj().getBanner();
                setTitle(TextUtils.isEmpty(banner) ? getString(R.string.checkout_choose_method) : banner);
                List<OrderMethodModel.MySection> sectionList = new ArrayList<>();
                // Each method is wrapped as one section item so the sectioned adapter can show it.
                for (OrderMethodModel.DataBean bean : data.getData()) {
                    sectionList.add(new OrderMethodModel.MySection( bean));
                }

                methodAdapter.setNewData(sectionList);

                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing()) {
                    mSwiperereshlayout.setRefreshing(false);
                }
                // Any load error shows the message and finishes this activity.
                DialogHelper.showErrorAndFinish(TryTransMethodActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!methodOpened) {
            return;
        }
        methodOpened = false;
        try {
            // Drops the name appended by openMethod. For example, "A/B" becomes "A", and a path
            // without "/" such as "A" becomes null, so the next openMethod starts from just the
            // new name.
            int index = methodPath.lastIndexOf('/');
            methodPath = index > -1 ? methodPath.substring(0, index) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(0).setTitle(R.string.sz_jy);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_backHome) {
            // 调用工具，转到首页
            ActivityNavigator.backTo(HomeActivity.class.getSimpleName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // t is the section's method, and items with a null t are ignored.
        OrderMethodModel.DataBean bean = methodAdapter.getData().get(position).t;
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getMethod_tip())) {// 直接打开方法
            openMethod(bean);
        } else {// 只显示提示
            // A method with a tip only shows the tip with an acknowledge button and is not opened
            // from here.
            DialogHelper.showChoiceDialog(
                    TryTransMethodActivity.this,
                    getString(R.string.sz_reminder),
                    bean.getMethod_tip(),
                    "",
                    getString(R.string.sz_tip_iknow),
                    null,
                    null
                    , true
            );
        }
    }

    private void openMethod(OrderMethodModel.DataBean bean) {
        // For example, methodPath "A" and name "B" give "A/B", and a null path gives just "B". The
        // new path is sent as tryMsg on both branches.
        methodPath = String.format("%s%s", methodPath == null ? "" : methodPath + "/", bean.getName());
        Intent intent;
        if (bean.isHas_child()) {
            // 还有子菜单，打开子方法选择
            intent = new Intent(this, TryTransMethodActivity.class);
        } else {
            // 菜单选择结束，跳到末级方法的实例报价
            intent = new Intent(this, TryFreightCalculateActivity.class);
            // tid is passed only when it is positive. Otherwise the extra is left out.
            if (bean.getTid() > 0) {
                intent.putExtra("tid", bean.getTid());
            }
            // remark is from this level's last successful load, and the trial screen hides its
            // reminder when it is empty.
            intent.putExtra("remark", remark);
        }
        intent.putExtra("tryMsg", methodPath);
        intent.putExtra("_id", bean.get_id());
        // Set just before starting the next screen so onRestart trims the path on the way back.
        methodOpened = true;
        startActivity(intent);
    }
}
