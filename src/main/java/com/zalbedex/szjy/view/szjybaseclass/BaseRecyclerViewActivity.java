/*
 * Shows a vertical list inside a pull-to-refresh layout, both found in the layout that getLayoutId
 * names. setupRecyclerView reads the useCustLayout and showDivider flags when it runs, so a setter
 * only takes effect if it is called before initBaseView or initData. The class registers itself as
 * the refresh listener, so pull gestures arrive at this object's onRefresh.
 */
package com.zalbedex.szjy.view.szjybaseclass;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.szviewkit.CustLinearLayoutManager;

import app.ui.base.BaseActivity;

public abstract class BaseRecyclerViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_year_year_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    protected SwipeRefreshLayout mSwiperereshlayout;
    /**
     * Read only inside setupRecyclerView; while it is false the plain LinearLayoutManager is used.
     */
    private boolean useCustLayout;
    protected boolean showDivider=false;

    protected void setupRecyclerView(){
        // The spinner takes the app's primary colour, resolved against this activity's theme.
        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        // The custom manager is used only when setUseCustLayout(true) ran earlier; both choices
        // give a vertical list that is not reversed.
        LinearLayoutManager layoutManager = useCustLayout?
                new CustLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false):
                new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if(showDivider){
            // The divider uses the list's own context and the same vertical orientation as the
            // layout manager.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    // Sets up the list and the refresh layout; showDivider draws lines between rows.
    protected void initBaseView(boolean showDivider) {
        this.showDivider = showDivider;
        setupRecyclerView();
    }

    // Screens set up their own views here, after initBaseView.
    protected void setupViews() {
    }

    // Screens read their extras and load here; the base sets up the list first.
    protected void initData() {
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycleview;
    }

    public void setUseCustLayout(boolean useCustLayout) {
        this.useCustLayout = useCustLayout;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
