/*
 * Lets the user pick one of two member types, 168 or 169, from a list whose rows are rebuilt from
 * FAQ data and each group's fold state, then opens sign-up with the choice. onCreate creates the
 * list and adapter; loadFaqData fetches the FAQ and, on success, rebuildMenuItems fills the list.
 * Taps go through handleItemSelection: type 1 rows set selectedType, type 3 rows flip a group's
 * fold state and trigger a rebuild, and type 2 rows open a detail screen. The confirm button reads
 * only selectedType.
 */
package com.zalbedex.szjy.view.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.RegisterTypeAdapter;
import com.zalbedex.szjy.data.menumodel.RegisterTypeMenuModel;
import com.zalbedex.szjy.model.MemberModel;
import com.zalbedex.szjy.view.SignUpActivity;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberProblemViewModel;

import java.util.ArrayList;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import api.ApiCallbacks;

//定义会员Item类型：1 为 会员类型选项 2为内容选项

public class RegisterTypeActivity extends BaseActivity {

    @BindView(R.id.registerType_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sureRegister_button)
    Button sureRegisterBtn;

    /**
     * Backing list shared with the adapter; each rebuild clears and refills it in place, so row
     * positions shift when a group folds or unfolds.
     */
    private ArrayList<RegisterTypeMenuModel> menuItems;
    private RecyclerView.LayoutManager layoutManager;
    private RegisterTypeAdapter adapter;
    /**
     * Null until the FAQ request succeeds; rebuildMenuItems reads its items for every unfolded
     * group.
     */
    private MemberProblemViewModel.ObjBean faqBean;
    // record user register type
    private int selectedType;
    private MemberModel memberModel;
    /**
     * Current fold toggle rows of the two groups; their isUnfold state chooses which of the four
     * layouts rebuildMenuItems produces.
     */
    private RegisterTypeMenuModel group168;
    private RegisterTypeMenuModel group169;

    /**
     * Every layout gives each group a type 1 header, marked selected when selectedType equals its
     * member type, then the FAQ items if that group is unfolded, then a type 3 toggle row. Example
     * with three FAQ items: both unfolded gives 1+3+1+1+3+1 = 10 rows with the 169 header at
     * position 5; both folded gives 4 rows with it at position 2. Each unfolded group gets the
     * same FAQ item list.
     */
    private void rebuildMenuItems() {
        if (menuItems.size() > 0) {
            menuItems.clear();
        }

        if (group168.isUnfold() && group169.isUnfold()) {
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 168, 168));
            for (MemberProblemViewModel.ObjBean.ItemsBean itemsBean : faqBean.getItems()) {
                menuItems.add(new RegisterTypeMenuModel(2, itemsBean.getTitle(), itemsBean.getDesc(), false, false, 168));
            }
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, true, 168));
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 169, 169));
            for (MemberProblemViewModel.ObjBean.ItemsBean itemsBean : faqBean.getItems()) {
                menuItems.add(new RegisterTypeMenuModel(2, itemsBean.getTitle(), itemsBean.getDesc(), false, false, 168));
            }
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, true, 169));
        } else if (group168.isUnfold() && !group169.isUnfold()) {
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 168, 168));
            for (MemberProblemViewModel.ObjBean.ItemsBean itemsBean : faqBean.getItems()) {
                menuItems.add(new RegisterTypeMenuModel(2, itemsBean.getTitle(), itemsBean.getDesc(), false, false, 168));
            }
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, true, 168));
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 169, 169));
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, false, 169));
        } else if (!group168.isUnfold() && group169.isUnfold()) {
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 168, 168));
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, false, 168));
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 169, 169));
            for (MemberProblemViewModel.ObjBean.ItemsBean itemsBean : faqBean.getItems()) {
                menuItems.add(new RegisterTypeMenuModel(2, itemsBean.getTitle(), itemsBean.getDesc(), false, false, 168));
            }
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, true, 169));
        } else if (!group168.isUnfold() && !group169.isUnfold()){
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 168, 168));
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, false, 168));
            menuItems.add(new RegisterTypeMenuModel(1, selectedType == 169, 169));
            menuItems.add(new RegisterTypeMenuModel(3, "", "", false, false, 169));
        }

        // The adapter was built on this same list, so this mainly tells it to redraw with the new
        // contents.
        adapter.setNewData(menuItems);
    }

    /**
     * Selection is cleared on every type 1 row first, so after a header tap at most one header is
     * marked.
     */
    private void handleItemSelection(int pos) {
        for (int j = 0; j < menuItems.size(); j++) {
            RegisterTypeMenuModel menuItem = menuItems.get(j);
            if (menuItem.getItemType() == 1) {
                menuItem.setSelected(false);
            }
        }

        RegisterTypeMenuModel item1 = menuItems.get(pos);
        if (item1.getItemType() == 1) {
            item1.setSelected(true);
            selectedType = item1.getMemberType();
            adapter.notifyDataSetChanged();
        } else if (item1.getItemType() == 3) {
            // The tapped row's state is flipped and stored as its group's current row before the
            // rebuild, because rebuildMenuItems picks the layout from group168 and group169.
            item1.setUnfold(!item1.isUnfold());
            if (item1.getMemberType() == 168) {
                group168 = item1;
            } else {
                group169 = item1;
            }

            rebuildMenuItems();
            adapter.notifyItemChanged(pos);
        } else if (item1.getItemType() == 2) {
            // FAQ rows pass their title and description to the detail screen as extras.
            Intent intent = new Intent(this, QuestionDetailActivity.class);
            intent.putExtra("titleStr", item1.getTitle());
            intent.putExtra("contentStr", item1.getDescription());
            startActivity(intent);
        }
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(this::onMenuItemClick);
        sureRegisterBtn.setOnClickListener(this::onSureRegisterClick);
    }

    private void initViews() {
        setTitle("會員類型");
        // 使用LinearLayoutManager 设置一个线性布局管理器
        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        // 设置自定义的adapter
        adapter = new RegisterTypeAdapter(menuItems);
        mRecyclerView.setAdapter(adapter);
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        handleItemSelection(position);
    }

    /**
     * loadFaqData resets selectedType to 0 and only a header tap changes it, so until then this
     * shows the prompt instead of opening sign-up.
     */
    private void onSureRegisterClick(View view) {
        if (selectedType == 168 || selectedType == 169) {
            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("registerType", selectedType);
            startActivity(intent);
        } else {
            Toast.makeText(this, "請先選擇會員類型", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the selection and both toggle rows before the request, then rebuilds the list only on
     * success; on failure the list stays as it was and an error dialog shows. The request is sent
     * with selectedType, which is 0 at that point.
     */
    private void loadFaqData() {
        showLoading(true, "", false);
        selectedType = 0;
        group168 = new RegisterTypeMenuModel(3, "", "", false, false, 168);
        group169 = new RegisterTypeMenuModel(3, "", "", false, false, 169);
        memberModel.getFAQ(selectedType, new ApiCallbacks.ApiCallback<MemberProblemViewModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(RegisterTypeActivity.this, message);
            }

            @Override
            public void onSuccess(int code, MemberProblemViewModel data) {
                faqBean = data.getObj();
                rebuildMenuItems();
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registertype;
    }

    /**
     * menuItems must exist before initViews hands it to the adapter, and the adapter must exist
     * before loadFaqData's callback rebuilds the list or setupListeners attaches click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItems = new ArrayList<>();
        memberModel = new MemberModel(this);
        initViews();
        loadFaqData();
        setupListeners();
    }

}
