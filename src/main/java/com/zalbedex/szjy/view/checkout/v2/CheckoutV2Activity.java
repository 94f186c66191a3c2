/*
 * Lists the user's goods so they can tick the ones to pack and then send them on to one of two
 * checkout screens. With a "goodslist" extra the screen only shows the given items. Otherwise it
 * loads the last order and the available goods from the network, and the user ticks packable named
 * items, which updates the count and the chargeable weight. Items without a name open an edit
 * dialog whose callback reloads the list. The Next menu item and the buttons run checkoutSelected,
 * which checks gifts, weight-free items and total weight. It then opens either the series checkout
 * or, after a confirmation, the quick-order confirm page, passing the selected sub-billcodes.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.GoodsPackV2Adapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.model.QuickOrderModel;
import com.zalbedex.szjy.szviewkit.SpaceItemDecoration;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.base.BaseActivity;
import api.ApiCallbacks;
import app.net.ApiClient;
import app.util.DialogHelper;
import util.DimensionUtils;
import app.util.GsonUtils;
import app.ui.dialog.TipDialogHelper;

/**
 * 可打包货品列表
 */
public class CheckoutV2Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.btn_one_package)
    Button btn_one_package;


    @BindView(R.id.tv_select_count)
    TextView txtSelectCount;
    @BindView(R.id.recycler_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.text_fee_weight)
    TextView text_fee_weight;

    /**
     * Intent extra key under which the selected sub-billcodes are passed to both next screens.
     */
    public static String checkoutItemKey = "checkout_item";

    private List<com.zalbedex.szjy.unit.Goods> goodsList;  // 当前可打包订单
    private GoodsPackV2Adapter goodsAdapter;  // 商品列表适配器
    private GoodsModel goodsModel;

    /**
     * True when goods came in through the "goodslist" extra. In that mode no menu is inflated,
     * item clicks are ignored and nothing is loaded from the network.
     */
    private boolean fromGoodsList;

    private Menu menu;

    /**
     * Set by loadLastOrder. Stays null until that request succeeds, and the quick-order path
     * through btn_one_package refuses to continue while it is null.
     */
    private QuickOrderModel quickOrder;

    private JyMethodService methodService;

    /**
     * Rebuilt on every checkoutSelected call and then read by both navigation methods, so
     * checkoutSelected must run before either of them.
     */
    private ArrayList<String> selectedBillcodes;  //选择的打包包裹

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        goodsList = new ArrayList<>();

        // Check if the Intent contains the goods list
        ArrayList<Goods> intentGoodsList = getIntent().getParcelableArrayListExtra("goodslist");
        // Only the presence of the extra matters here. An empty list still counts as coming from
        // the goods list.
        fromGoodsList = (intentGoodsList != null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, DimensionUtils.dpToPx(this, 4)));

        goodsAdapter = new GoodsPackV2Adapter(this, fromGoodsList);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);

        goodsModel = new GoodsModel(this);

        if (fromGoodsList) {
            setTitle(getString(R.string.checkout_title));
            line_layout.setVisibility(View.GONE);

            // 取消tick选择框
            goodsAdapter.setTickVisible(false);
            goodsAdapter.setNewData(intentGoodsList);

        } else {
            // Only this branch creates methodService, so loadLastOrder must not be reached when
            // fromGoodsList is true.
            setTitle(String.format("%s", getString(R.string.main_box_pack)));

            methodService = new JyMethodService(this);
            loadLastOrder();

            // load available goods from API
            loadAvailableGoods();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (!fromGoodsList) {
            getMenuInflater().inflate(R.menu.menu_checkout, menu);
            // Hides the second menu item, leaving index 0 as the one whose title onItemClick
            // toggles between select-all and unselect-all.
            menu.getItem(1).setVisible(false);

            this.menu = menu;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_next:  // 下一步

                checkoutSelected(true);
                break;

            case R.id.menu_select:  // 全选

                // tickCount counts ticked items and skuTotal counts named items in goodsList,
                // which holds only packable goods. If they are equal, everything named is ticked,
                // so this tap unticks all. Otherwise it ticks all. Example: 3 named and 3 ticked
                // sets the title to select-all and clears every tick.
                int tickCount = 0, skuTotal = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isChecked()) {
                        tickCount += 1;
                    }

                    if (!TextUtils.isEmpty(goodsList.get(i).getGoodsName())) {
                        skuTotal += 1;
                    }
                }

                item.setTitle(skuTotal == tickCount ? R.string.select_all : R.string.unselect_all);

                // 遍历反选所有勾选
                for (Goods goods : goodsList) {
                    if (TextUtils.isEmpty(goods.getGoodsName())) {
                        continue;  // 跳过没有填写物品内容的
                    }

                    // Unnamed items are never ticked here, which keeps them out of
                    // checkoutSelected until a name is entered through the dialog.
                    goods.setChecked(skuTotal != tickCount);
                }

                goodsAdapter.notifyDataSetChanged();

                // 更新选中数量提示
                tickCount = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isChecked()) {
                        tickCount += 1;
                    }
                }
                // The denominator is the adapter's full list, which also holds goods that cannot
                // be packed, so a full selection can read, for example, 3/5.
                txtSelectCount.setText(String.format("%s%s/%s", getString(R.string.selected_goods), tickCount, goodsAdapter.getData().size()));

                updateWeightText();
                break;
        }



        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 从已有商品列表进来的，直接过滤逻辑
        if (fromGoodsList) {
            return;
        }

        // menu is only set when fromGoodsList is false, which is the only case that reaches this
        // line.
        MenuItem item = menu.getItem(0);
        List<Goods> dataList = goodsAdapter.getData();
        Goods goods = dataList.get(position);

        // Goods with is_optional == 1 are shown but cannot be ticked or edited.
        if (goods.getIs_optional() == 1) {
            TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_warning, "該件貨品暫不支持打包");
            return;
        }

        if (TextUtils.isEmpty(goods.getGoodsName())) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_goods_update, null);
            EditText editGoodsName = dialogView.findViewById(R.id.input_goods_name);
            EditText editGoodsRemark = dialogView.findViewById(R.id.input_remarks);

            final CheckBox payForAnotherBox = dialogView.findViewById(R.id.payForAnotherCheckBox);
            final CheckBox rejectBox = dialogView.findViewById(R.id.rejectionCheckBox);
            // The two boxes act as a mutually exclusive pair. Clicking one clears the other, and
            // both can still be left unticked.
            payForAnotherBox.setOnClickListener(v -> uncheckRejectionBox(rejectBox, v));

            rejectBox.setOnClickListener(v -> uncheckPayForAnotherBox(payForAnotherBox, v));

            restrictInput(editGoodsName);
            if (!TextUtils.isEmpty(goods.getGoodsRemark())) {
                editGoodsRemark.setText(goods.getGoodsRemark());
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.my_dialog);
            builder.setTitle(String.format("%s%s", getString(R.string.goods_title), String.format("(%s - %s)", goods.getInAgent(), goods.getSubBillcode())));
            builder.setView(dialogView);
            builder.setCancelable(false);
            // A null listener keeps the builder's default click from closing the dialog. The real
            // handlers are attached after show(), so a failed validation leaves the dialog open.
            builder.setPositiveButton(R.string.goods_update, null);
            builder.setNeutralButton(R.string.dialog_cancel, null);

            androidx.appcompat.app.AlertDialog dialog = builder.create();
            if (!isFinishing() && !isDestroyed()) {
                if (dialog.getWindow() != null) {
                    // scale
                    dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
                }

                // 弹出后延时显示软键盘并将光标移到文本末尾
                dialog.setOnShowListener(dialog1 -> placeCursorDelayed(editGoodsName, dialog1));

                dialog.show();

                // AlertDialog buttons exist only once the dialog is shown, so these listeners must
                // be attached after show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onUpdateGoodsConfirm(editGoodsName, goods, editGoodsRemark, dialog, item, v));

                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> dismissDialog(dialog, v));
            }

            return;
        }

        // 反选当前项目
        goods.setChecked(!goods.isChecked());
        goodsAdapter.notifyItemChanged(position);

        // 更新选中数量
        int tickCount = 0, skuTotal = 0;
        // Same rule as the menu toggle: when every named packable item is ticked, the title offers
        // to unselect all. Example: 4 named and 4 ticked gives unselect-all; unticking one gives
        // select-all.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChecked()) {
                tickCount += 1;
            }

            // Unlike the menu toggle, this walks the adapter list, so is_optional must be checked
            // here to leave non-packable goods out of skuTotal.
            if (dataList.get(i).getIs_optional() == 0 && !TextUtils.isEmpty(dataList.get(i).getGoodsName())) {
                skuTotal += 1;
            }
        }

        item.setTitle(skuTotal == tickCount ? R.string.unselect_all : R.string.select_all);
        txtSelectCount.setText(String.format("%s%s/%s", getString(R.string.selected_goods), tickCount, dataList.size()));

        updateWeightText();
    }

    private void updateWeightText() {
        // 更新选中重量
        List<Goods> dataList = goodsAdapter.getData();
        double weight = 0;
        Goods goods;
        for (int i = 0; i < dataList.size(); i++) {
            goods = dataList.get(i);
            if (goods.isChecked() && goods.getIgnore_weight() != 1) {  // 单票免量的不计算重量
                // The chargeable weight of an item is the larger of its actual and dimensional
                // weight. Example: 1.2 actual and 2.0 dimensional adds 2.0. Items with
                // ignore_weight == 1 add nothing.
                weight += Math.max(goods.getWeight(), goods.getDimWeight());
            }
        }

        text_fee_weight.setText(String.format(getString(R.string.item_goods_kg), weight));
    }

    /**
     * 过滤非法字符, 并限制最多输入15个字符
     */
    private void restrictInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private int loc = 0;
            int selectionEnd = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // loc is overwritten below with the final text length, which afterTextChanged then
                // compares with 15.
                loc = before + count;
                String content = editText.getText().toString();
                String ss = stripInvalidChars(content);
                if (!content.equals(ss)) {
                    // setText fires this watcher again, but the text is already stripped, so the
                    // second pass changes nothing and the recursion stops.
                    editText.setText(ss);
                    editText.setSelection(editText.length());
                }
                loc = editText.length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // loc holds the text length here; once it is over 15, text from position 15 to the
                // end is removed. Example: typing a 16th and 17th character at the end trims
                // back to 15.
                if (loc > 15) {
                    selectionEnd = editText.getSelectionEnd();
                    try {
                        // Removes everything from index 15 onward, keeping the first 15
                        // characters, wherever the cursor was when typing.
                        s.delete(15, s.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 加载上次订单信息
     */
    private void loadLastOrder() {
        methodService.getLastOrderInfoV2(new ApiClient.Callback<ResultModel<Object, QuickOrderModel>>() {
            @Override
            public void onError(int errorCode, String message) {
                DialogHelper.showErrorDialog(CheckoutV2Activity.this, message);
            }

            @Override
            public void onSuccess(ResultModel<Object, QuickOrderModel> response) {
                // 获取快递打包方式
                quickOrder = response.getObj();
                // The quick-order button stays hidden unless the last order has a positive method
                // id.
                if (quickOrder != null && quickOrder.getTid() > 0) {
                    btn_one_package.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void goToSeriesCheckout() {
        Intent intent = new Intent(this, CheckoutSeriesActivity.class);
        intent.putStringArrayListExtra(checkoutItemKey, selectedBillcodes);
        startActivity(intent);
    }

    /**
     * isSeries picks the route: true opens the series checkout, false shows the quick-order
     * confirmation.
     */
    public void checkoutSelected(boolean isSeries) {


        // 检查是否有勾选物品
        selectedBillcodes = new ArrayList<>();  //选择的打包包裹
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isChecked()) {
                com.zalbedex.szjy.unit.Goods goods = goodsList.get(i);
                selectedBillcodes.add(goods.getSubBillcode());
            }
        }
        // Nothing ticked: show a reminder and stop, leaving selectedBillcodes empty.
        if (selectedBillcodes.size() <= 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.sz_reminder);
            builder.setMessage(getString(R.string.checkout_please_select_goods));
            builder.setPositiveButton(R.string.dialog_confirm, null);
            builder.show();
            return;
        }

        // 检查是否是免量商品, 计算商品重量, 赠品数量
        int giftCount = 0, freeWeightCount = 0;
        Goods goods;
        float weight = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            goods = goodsList.get(i);

            if (!goods.isChecked()) {
                continue;
            }

            if (goods.getIs_gift() == 1) {
                // A gift is counted once as a gift even if it also ignores weight, and its weight
                // still goes into the total because only the weight-free branch skips it.
                giftCount += 1;

            } else if(goods.getIgnore_weight() == 1) {
                freeWeightCount += 1;
                continue;
            }

            // 取实际重量和体积重量中的大值
            weight += Math.max(goods.getWeight(), goods.getDimWeight());
        }

        // 所有选中都是赠品时不允许下单
        if (selectedBillcodes.size() - giftCount <= 0) {
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder),
                    getString(R.string.gift_single_jy), "", getString(R.string.sz_tip_iknow), null, null, true);
            return;
        }

        // 检查是否有选择免量的, 所有选中都是免量时同样不允许下单
        if (selectedBillcodes.size() - freeWeightCount <= 0) {
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder),
                    getString(R.string.free_shipping_single_jy), "", getString(R.string.sz_tip_iknow), null, null, true);
            return;
        }

        // 总重量不能为0
        if (weight == 0) {
            DialogHelper.showChoiceDialog(this, getString(R.string.sz_reminder),
                    getString(R.string.billing_weight_zero), "", getString(R.string.sz_tip_iknow), null, null, true);
            return;
        }

        // goodsList holds only packable goods, so this asks only when packable items were left
        // unticked. The confirm button continues with the same route.
        if (goodsList.size() > selectedBillcodes.size()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.sz_reminder);
            builder.setMessage("您還有貨品在神州倉庫，是否需要一起合併發貨？");
            builder.setPositiveButton("不需要", (dialog, which) -> proceedAfterDialog(isSeries, dialog, which));
            builder.setNegativeButton("再核實一遍", null);

            builder.show();
        } else {
            if (isSeries) {
                // Proceed with series checkout
                goToSeriesCheckout();
            } else {
                // Show confirmation reminder dialog
                showConfirmReminder();
            }
        }
    }

    private void proceedAfterDialog(boolean isSeries, DialogInterface dialog, int which) {
        if (isSeries) {
            // Proceed with series checkout
            goToSeriesCheckout();
        } else {
            // Show confirmation reminder dialog
            showConfirmReminder();
        }
    }

    private static void uncheckRejectionBox(CheckBox rejectBox, View v) {
        rejectBox.setChecked(false);
    }

    private static void uncheckPayForAnotherBox(CheckBox payForAnotherBox, View v) {
        payForAnotherBox.setChecked(false);
    }

    private void placeCursorAtEnd(EditText editGoodsName) {
        showSoftKeyboard(editGoodsName);
        editGoodsName.setSelection(editGoodsName.getText().length());
    }

    /**
     * The 250 ms delay gives the dialog window time to appear before the keyboard is requested and
     * the cursor moved.
     */
    private void placeCursorDelayed(EditText editGoodsName, DialogInterface dialog1) {
        new Handler().postDelayed(() -> placeCursorAtEnd(editGoodsName), 250);
    }

    private void onUpdateGoodsConfirm(EditText editGoodsName, Goods goods, EditText editGoodsRemark, androidx.appcompat.app.AlertDialog dialog, MenuItem item, View v) {
        if (TextUtils.isEmpty(editGoodsName.getText())) {
            editGoodsName.requestFocus();
            editGoodsName.setError("*註意：貨件內容不能為空");
            return;
        }

        // The loading indicator is closed by UpdateGoodsCallback on error, or by
        // loadAvailableGoods after a successful update.
        showLoading(false, getString(R.string.goods_updating), true);
        goodsModel.updateGoods(goods.getId(), true, editGoodsName.getText().toString(), editGoodsRemark.getText().toString(), false, false, new UpdateGoodsCallback(this, dialog, item));
    }

    private static void dismissDialog(androidx.appcompat.app.AlertDialog dialog, View v) {
        dialog.dismiss();
    }

@OnClick({R.id.btn_one_package, R.id.btn_next_step})
    public void onClick(View v) {
        // Both buttons reach checkoutSelected. btn_one_package first needs a loaded quickOrder and
        // takes the non-series route.
        boolean isSeries = true;
        switch (v.getId()) {
            case R.id.btn_one_package:
                if (quickOrder == null) {
                    TipDialogHelper.getInstance().showTip(getString(R.string.sz_jy_error));
                    return;
                }
                isSeries = false;

                break;

            case R.id.btn_next_step:  // 单件快递
                isSeries = true;
                break;

            default:
                return;
        }

        checkoutSelected(isSeries);
    }

    private void openConfirmPage(DialogInterface dialog, int which) {
        Intent intent = new Intent(CheckoutV2Activity.this, CheckoutConfirmV2Activity.class);
        intent.putStringArrayListExtra(checkoutItemKey, selectedBillcodes);
        // Every value comes from quickOrder, which onClick has already checked for null before
        // this route can be reached.
        intent.putExtra(CheckoutActivity.EXTRA_METHOD_KEY, quickOrder.getTid());
        intent.putExtra(CheckoutActivity.EXTRA_RECIPIENT_KEY, quickOrder.getRecipient());
        intent.putExtra(CheckoutActivity.EXTRA_MOBILE_KEY, quickOrder.getMobile());
        intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_KEY, quickOrder.getAddress());

        // 线路ID
        intent.putExtra("lid", quickOrder.getLid());
        intent.putExtra("lid_reserve", quickOrder.getLid_reserve());

        // 地址
        intent.putExtra("region", quickOrder.getRegion());
        intent.putExtra("region_name", quickOrder.getRegion_name());

        intent.putExtra("area", quickOrder.getArea());
        intent.putExtra("area_name", quickOrder.getArea_name());

        intent.putExtra("location", quickOrder.getLocation());
        intent.putExtra("location_name", quickOrder.getLocation_name());

        intent.putExtra("title", quickOrder.getTitle());

        // 传递手动输入收件地址标记
        intent.putExtra("require_address", quickOrder.isRequire_address());
        // The whole quick order is also sent as JSON under "address", next to the separate fields
        // above.
        intent.putExtra("address", GsonUtils.toJson(quickOrder));

        // 传递选中的地址id
        intent.putExtra(CheckoutActivity.EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra("selectedAddress", -1));

        intent.putExtra("quick_order", 1);
        startActivity(intent);
    }

    private void showConfirmReminder() {
        // Missing region, area or location names become empty strings below rather than "null" in
        // the address line.
        String regionName = quickOrder.getRegion_name();
        String areaName = quickOrder.getArea_name();
        String locationName = quickOrder.getLocation_name();

        // 描述文字上色
        String desc = String.format(
                getString(R.string.sz_jy_quick_order),
                String.format("<b><font color='red'>%s</font></b>", quickOrder.getName()),
                String.format("<b><font color='red'>%s</font></b>", quickOrder.getRecipient()),
                String.format("<b><font color='red'>%s</font></b>", quickOrder.getMobile()),
                String.format("<b><font color='red'>%s</font></b>", String.format("%s%s%s%s", TextUtils.isEmpty(regionName) ? "" : regionName, TextUtils.isEmpty(areaName) ? "" : areaName, TextUtils.isEmpty(locationName) ? "" : locationName, quickOrder.getAddress())),
                String.format("<b><font color='red'>%s</font></b>", !TextUtils.isEmpty(quickOrder.getMethod_tip()) ? "(" + quickOrder.getMethod_tip() + ")" : ""));

        // HTML collapses plain newlines, so they become <br/> to keep the line breaks of the
        // string resource.
        desc = desc.replaceAll("\n", "<br/>");

        Spanned spanned;
        // Html.fromHtml with flags exists from API 24. Older versions use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(desc);
        }

        // 提示用户确认下信息
        DialogHelper.showChoiceDialog(CheckoutV2Activity.this, getString(R.string.sz_reminder),
                spanned, getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), null, (dialog, which) -> {
                    openConfirmPage(dialog, which);
                }, true);
    }

    private static String stripInvalidChars(String str) {
        // Keeps only ASCII letters and digits, characters in the CJK range 4E00 to 9FA5, and the
        // symbols * $ ￥ ， , and ×. Everything else is removed.
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\*\\$\\￥\\，\\,\\×]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 加载可打包货品
     */
    public void loadAvailableGoods() {
        showLoading(true, "", false);
        goodsModel.getAvailGoodsList(new ApiCallbacks.ApiCallback<Response.GoodsList>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading();
                DialogHelper.showErrorDialog(CheckoutV2Activity.this, errorMessage);
            }

            @Override
            public void onSuccess(int errorCode, Response.GoodsList response) {
                // Clearing first makes a reload replace the previous selection state rather than
                // add to it.
                goodsList.clear();

                List<Goods> list = response.getGoods();

                for (Goods goods : list) {
                    // is_optional为1的货品暂不支持打包, 不计入可打包列表
                    if (goods.getIs_optional() == 0) {
                        goodsList.add(goods);
                    }
                }

                // The adapter gets the full response, including goods that cannot be packed, while
                // goodsList keeps only the packable ones.
                goodsAdapter.setNewData(list);

                if (goodsAdapter.getData().size() == 0) {
                    goodsAdapter.setEmptyView(emptyView);
                }

                txtSelectCount.setVisibility(View.VISIBLE);
                // After a load nothing is ticked, so the count starts at 0 over the full list
                // size.
                txtSelectCount.setText(String.format("%s%s/%s", getString(R.string.selected_goods), 0, list.size()));

                updateWeightText();

                dismissLoading();
            }
        });
    }
}
