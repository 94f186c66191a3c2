/*
 * The title comes from the intent's "title" extra, or a string resource when that is absent or
 * empty. One SettingService.getMyTeamFAQ request then fills a ProblemAdapter. The result's data is
 * cast to a list of MemberProblemViewModel item beans; an empty list attaches the base class's
 * emptyView, and an error shows the message in a dialog.
 */
package com.zalbedex.szjy.view.szmember.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.view.szmember.adapter.ProblemAdapter;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberProblemViewModel;

import java.util.List;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;

/**
 * Common questions of the team page (extra "title"), loaded from /getMyTeamFAQ.
 */
public class CommProblemActivity extends BaseActivity {

    @BindView(R.id.rv_problem)
    RecyclerView mRecyclerView;

    private ProblemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comm_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as a CharSequence, so styled text passed as the title is kept.
        CharSequence title = getIntent().getCharSequenceExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.sz_comm_problem_title) : title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new ProblemAdapter();
        mRecyclerView.setAdapter(adapter);
        loadProblems();
    }

    @SuppressWarnings("unchecked")
    private void loadProblems() {
        showLoading(true, "", false);
        new SettingService(this).getMyTeamFAQ(this, new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(CommProblemActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel result) {
                dismissLoading();
                // getData is cast without a check; the suppression on the method covers this cast.
                adapter.setNewData((List<MemberProblemViewModel.ObjBean.ItemsBean>) result.getData());
                // The size is read from the adapter, which holds an empty list when setNewData
                // gets null, so null data also shows the empty view.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(emptyView);
                }
            }
        });
    }
}
