/*
 * Shows rejected goods in a RecyclerView. initViews must call initData, setupRecyclerView and
 * loadRejectedGoods in that order: the adapter is built on the list that initData creates and
 * keeps that reference, and the load needs both goodsModel and the adapter. Results are fetched
 * once per initViews, copied into that same list, and shown through notifyDataSetChanged.
 */
package com.zalbedex.szjy.view.goods;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Response;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

import api.ApiCallbacks;

public class RejectedGoodsFragment extends BaseFragment {

    @BindView(R.id.rejectedGoodsn_recyclerView)
    RecyclerView mRecyclerView;

    private ArrayList<Goods> goodsList;

    private RejectedGoodsAdapter adapter;

    private GoodsModel goodsModel;

    /**
     * 加載拒收貨物
     */
    private void loadRejectedGoods() {
        // The loading dialog opens before the request, and both outcomes dismiss it.
        showLoadingDialog(true, "", false);

        // Passes Boolean.TRUE, the same flag GoodsFragment sends for section 0.
        goodsModel.getGoodsList(Boolean.TRUE, new ApiCallbacks.ApiCallback<Response.GoodsList>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure the list keeps its earlier contents, and no message is shown.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(int code, Response.GoodsList response) {
                // Refilled in place rather than replaced, because the adapter holds this same list
                // object.
                goodsList.clear();
                goodsList.addAll(response.getGoods());
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }
    
    private void initData() {
        goodsList = new ArrayList<>();

        goodsModel = new GoodsModel(activity);
    }
    
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        // The divider is added only while BaseFragment's isDataLoaded is false.
        if (!isDataLoaded){
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),DividerItemDecoration.VERTICAL);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        adapter = new RejectedGoodsAdapter(activity, goodsList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rejectedgoods;
    }

    @Override
    protected void initViews(View source) {
        //1.設置綁定 Data
        initData();

        //2.設置線性管理
        setupRecyclerView();

        //3.後台加載拒收貨物
        loadRejectedGoods();
    }

    @Override
    protected void loadData() {
        // The adapter is created in initViews, so this must run after it.
        adapter.notifyDataSetChanged();
    }
}
