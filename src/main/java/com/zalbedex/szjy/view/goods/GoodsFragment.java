/*
 * Shows one section's goods in a pull-to-refresh RecyclerView and lets each item be edited, or
 * deleted outside section 0, through a dialog. newInstance stores the section number, and
 * initViews turns it into isFirstSection, which picks the GoodsAdapter mode and is passed to every
 * GoodsModel call. Loads start from initViews, pull-to-refresh and becoming visible, and all go
 * through loadGoodsList, which replaces the adapter data and reports the count. Item clicks reach
 * onModify and open showUpdateDialog; the update and delete replies come back through
 * GoodsUpdateCallback and GoodsDeleteCallback, which read this fragment's package-visible fields.
 */
package com.zalbedex.szjy.view.goods;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.szviewkit.SpaceItemDecoration;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;
import util.DimensionUtils;

import api.ApiCallbacks;

public class GoodsFragment extends BaseFragment implements GoodsAdapter.OnModifyListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_year_year_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_year_refreshlayout)
    SwipeRefreshLayout mSwiperereshlayout; //下拉刷新

    /**
     * Package-visible, like isFirstSection and countListener, because GoodsDeleteCallback removes
     * rows and reports counts directly.
     */
    GoodsAdapter adapter;

    /**
     * Boxed and null until initViews sets it; initViews sets it before creating goodsModel, so the
     * goodsModel null check in setUserVisibleHint also means this is set.
     */
    Boolean isFirstSection;  //  区间编号为 0 时为 true
    private GoodsModel goodsModel;

    /**
     * Replaced by the server list on each successful load and handed to the adapter.
     */
    private List<Goods> goodsList;

    /**
     * Receives the section index (0 for the first section, 1 otherwise) and the item count after
     * each successful load and delete.
     */
    OnCountChangedListener countListener;

    // 添加一个Handler来处理延迟任务
    private Handler handler = new Handler();

    public interface OnCountChangedListener {
        void onCountChanged(int section, int count);
    }

    // EditText 输入过滤设置
    private void addInputFilter(EditText editText) {
        // Strips disallowed characters as the user types and caps the text at 15 characters.
        editText.addTextChangedListener(new TextWatcher() {
            private int textLength = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textLength = (before + count);
                // When filtering changes the text, setText runs this watcher again with the
                // filtered text, which passes unchanged, so it recurses only once. The cursor is
                // then moved to the end because replacing the text moves it.
                String currentText = editText.getText().toString();
                String filteredText = filterInput(currentText);
                if (!currentText.equals(filteredText)) {
                    editText.setText(filteredText);
                    editText.setSelection(editText.length());  // 设置光标到文本末尾
                }
                // Overwrites the before+count value with the length after filtering, which
                // afterTextChanged compares with 15.
                textLength = editText.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 18 characters and the cursor at 10, excess is 3 and indices 7 to
                // 10 are deleted, which are the characters just before the cursor. If the cursor
                // sits before index 3, everything past 15 is cut instead. If delete throws, the
                // error is printed and the text is left as it is.
                if (textLength > 15) {
                    selectionEnd = editText.getSelectionEnd();
                    int excess = s.length() - 15;
                    try {
                        if (selectionEnd >= excess)
                            s.delete(selectionEnd - excess, selectionEnd);
                        else
                            s.delete(15, s.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Used with uncheckPayForAnother so that clicking one box clears the other; the two can never
     * both be checked, but both may be unchecked.
     */
    private static void uncheckRejectionBox(CheckBox rejectionCheckBox, View view) {
        rejectionCheckBox.setChecked(false);
    }

    private static void uncheckPayForAnother(CheckBox payForAnotherCheckBox, View view) {
        payForAnotherCheckBox.setChecked(false);
    }

    private void moveCursorToEnd(EditText editText) {
        // Opens the keyboard first, then puts the cursor after the existing name so the user can
        // add to it.
        showKeyboard(editText);
        editText.setSelection(editText.getText().length());
    }

    // 对话框显示后延迟弹出键盘并移动光标
    private void moveCursorToEndDelayed(EditText editText, DialogInterface dialog) {
        // Waits 250 ms after the dialog is shown; onDestroyView drops the task if the view goes
        // away first.
        handler.postDelayed(() -> moveCursorToEnd(editText), 250);
    }

    /**
     * 更新商品
     */
    private void submitGoodsUpdate(EditText inputGoodsName, Goods item, EditText inputRemarks, AlertDialog dialog, View view) {
        // An empty name flags the field and returns without a request. The dialog stays open
        // because showUpdateDialog replaced its positive button listener after show.
        if (TextUtils.isEmpty(inputGoodsName.getText())) {
            inputGoodsName.requestFocus();
            inputGoodsName.setError("*註意：貨件內容不能為空");
            return;
        }
        showLoadingDialog(false, activity.getString(R.string.goods_updating), true);
        // The checkbox states are read from the dialog at submit time. On error
        // GoodsUpdateCallback clears the loading dialog; on success the list reload clears it.
        CheckBox payForAnotherCheckBox = dialog.findViewById(R.id.payForAnotherCheckBox);
        CheckBox rejectionCheckBox = dialog.findViewById(R.id.rejectionCheckBox);
        goodsModel.updateGoods(item.getId(), isFirstSection, inputGoodsName.getText().toString(),
                inputRemarks.getText().toString(), payForAnotherCheckBox.isChecked(), rejectionCheckBox.isChecked(),
                new GoodsUpdateCallback(this, dialog));
    }

    /**
     * 删除商品
     */
    private void deleteGoods(Goods item, AlertDialog dialog, int position, DialogInterface dialog1, int which) {
        showLoadingDialog(false, activity.getString(R.string.goods_deleting), true);
        // position is the row index from when the update dialog opened; GoodsDeleteCallback
        // removes that row on success.
        goodsModel.deleteGoods(item.getId(), isFirstSection, new GoodsDeleteCallback(this, dialog, position));
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirm(Goods item, AlertDialog dialog, int position, View view) {
        // Confirmation shown on top of the update dialog; cancel closes only the confirmation, and
        // OK sends the delete.
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.sz_delete))
                .setMessage(String.format("是否要刪除貨品：%s", item.getGoodsName()))
                .setPositiveButton(getString(R.string.dialog_okay), (dialogI, which) ->
                        deleteGoods(item, dialog, position, dialogI, which))
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .show();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 初始化 Fragment
     */
    public static GoodsFragment newInstance(int section) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        // initViews reads this key and falls back to section 0 when there are no arguments.
        args.putInt("section_number", section);
        fragment.setArguments(args);
        return fragment;
    }

    // input 净化
    private static String filterInput(String input) {
        // Removes every character except ASCII letters and digits, CJK ideographs U+4E00 to
        // U+9FA5, '*', '$', '￥', full-width and ASCII commas, and '×'; for example "ab-c 1"
        // becomes "abc1". The pattern is compiled again on each call.
        String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\*\\$\\￥\\，\\,\\×]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.replaceAll("");
    }

    /**
     * 加载商品列表
     */
    public void loadGoodsList() {
        goodsModel.getGoodsList(isFirstSection, new ApiCallbacks.ApiCallback<Response.GoodsList>() {
            @Override
            public void onFailure(int code, String message) {
                // On failure the spinner and loading dialog are stopped and the message is shown;
                // the adapter keeps its previous list.
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
                dismissLoadingDialog();
                DialogHelper.showErrorDialog(activity, message);
            }

            @Override
            public void onSuccess(int code, Response.GoodsList response) {
                dismissLoadingDialog();
                goodsList = response.getGoods();
                // The server list replaces the adapter data; a zero count shows the empty view
                // before the spinner stops and the listener is told.
                adapter.setNewData(goodsList);
                if (adapter.getData().size() == 0)
                    adapter.setEmptyView(emptyView);
                if (mSwiperereshlayout != null && mSwiperereshlayout.isRefreshing())
                    mSwiperereshlayout.setRefreshing(false);
                if (countListener != null)
                    countListener.onCountChanged(isFirstSection ? 0 : 1, adapter.getData().size());
            }
        });
    }

    /**
     * 显示商品项弹窗(更新)
     */
    public void showUpdateDialog(Goods item, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_goods_update, null);
        final EditText inputGoodsName = view.findViewById(R.id.input_goods_name);
        final EditText inputRemarks = view.findViewById(R.id.input_remarks);
        CheckBox payForAnotherCheckBox = view.findViewById(R.id.payForAnotherCheckBox);
        CheckBox rejectionCheckBox = view.findViewById(R.id.rejectionCheckBox);

        payForAnotherCheckBox.setOnClickListener(checkView -> uncheckRejectionBox(rejectionCheckBox, checkView));
        rejectionCheckBox.setOnClickListener(checkView -> uncheckPayForAnother(payForAnotherCheckBox, checkView));

        addInputFilter(inputGoodsName);
        if (!TextUtils.isEmpty(item.getGoodsName())) inputGoodsName.setText(item.getGoodsName());
        if (!TextUtils.isEmpty(item.getGoodsRemark()))
            inputRemarks.setText(item.getGoodsRemark());

        // For inAgent "A1" and sub bill code "S2", the title is the goods_title text followed by
        // "(A1 - S2)", or by "(A1)" when the sub bill code is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.my_dialog)
                .setTitle(String.format("%s%s", getString(R.string.goods_title), String.format("(%s%s)", item.getInAgent(), TextUtils.isEmpty(item.getSubBillcode()) ? "" : String.format(" - %s", item.getSubBillcode()))))
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.goods_update, null);

        // Only items outside the first section get a delete button; first-section items can only
        // be updated.
        if (!isFirstSection)
            builder.setNegativeButton(R.string.goods_delete, null);

        builder.setNeutralButton(R.string.dialog_cancel, null);

        AlertDialog dialog = builder.create();
        // The dialog is shown and wired only while the activity is alive; otherwise it is built
        // and dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (dialog.getWindow() != null)
                dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
            dialog.setOnShowListener(d -> moveCursorToEndDelayed(inputGoodsName, d));
            dialog.show();
            // The builder set null listeners, and the real ones are attached here after show,
            // because getButton returns the buttons only once the dialog is shown. Clicks then do
            // not close the dialog on their own: each handler or its callback dismisses it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> submitGoodsUpdate(inputGoodsName, item, inputRemarks, dialog, v));
            if (!isFirstSection)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> showDeleteConfirm(item, dialog, position, v));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> dismissDialog(dialog, v));
        }
    }

    /**
     * 设置数量变化监听器
     */
    public void setCountListener(OnCountChangedListener listener) {
        this.countListener = listener;
    }

    /**
     * 物件点击
     */
    @Override
    public void onModify(Goods item, int position) {
        showUpdateDialog(item, position);
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        loadGoodsList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycleview;
    }

    @Override
    protected void initViews(View view) {
        // A missing argument bundle counts as section 0.
        int section = (getArguments() != null) ? getArguments().getInt("section_number") : 0;
        isFirstSection = (section == 0);

        mSwiperereshlayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwiperereshlayout.setOnRefreshListener(this);
        // The spinner starts on before the first load; loadGoodsList turns it off on both
        // outcomes.
        mSwiperereshlayout.setRefreshing(true);

        View toastTitle = LayoutInflater.from(activity).inflate(R.layout.toast_top_title, null);
        TextView txtView = toastTitle.findViewById(R.id.txt_context);
        txtView.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(activity, DimensionUtils.dpToPx(activity, 4.0f)));

        goodsList = new ArrayList<>();
        adapter = new GoodsAdapter(activity, isFirstSection);
        mRecyclerView.setAdapter(adapter);

        adapter.setListener(this);

        // Created last, so setUserVisibleHint reloads only after all the views and the adapter
        // exist.
        goodsModel = new GoodsModel(activity);

        onRefresh();
    }

    @Override
    protected void loadData() {
        // Only redraws the rows already held; it does not fetch.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 移除所有未完成的延迟任务
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after initViews has run, the list is reloaded,
        // with the spinner on until loadGoodsList stops it.
        if (isVisibleToUser && goodsModel != null) {
            if (mSwiperereshlayout != null && !mSwiperereshlayout.isRefreshing()) {
                mSwiperereshlayout.setRefreshing(true);
            }

            onRefresh();
        }
    }

}
