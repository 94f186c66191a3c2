/*
 * Lets the user pick stored goods to pack into one shipment, then sends the picked sub-bill codes
 * on to a shipping-method, address or quick-order confirmation screen. With a "goodslist" extra it
 * only shows those goods read-only; otherwise it requests the packable goods and the last order
 * for selectedType from the server without waiting on either. Taps toggle items and keep the
 * select-all menu title and the chargeable weight total in step, while tapping an item that has no
 * name opens a dialog to fill the name in first. submitCheckout checks the selection (at least one
 * non-gift item, a merge prompt when items are left behind) before taking the method/address path
 * or, from the one-package button, a confirm dialog built from lastOrder.
 */
package com.zalbedex.szjy.view.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.GoodsPackAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.model.QuickOrderModel;
import com.zalbedex.szjy.unit.Goods;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.account.AddressSettingActivity;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

public class CheckoutActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra keys shared with the next checkout screens: the chosen sub-bill codes go under
     * EXTRA_ITEM_KEY, and goToConfirm uses the rest to pass the quick-order details.
     */
    public static String EXTRA_ITEM_KEY = "checkout_item";
    public static String EXTRA_METHOD_KEY = "checkout_method";
    public static String EXTRA_ADDRESS_CHOICE_KEY = "checkout_address_choice";
    public static String EXTRA_RECIPIENT_KEY = "checkout_recipient";
    public static String EXTRA_MOBILE_KEY = "checkout_mobile";
    public static String EXTRA_ADDRESS_KEY = "checkout_address";
    /**
     * Filled by CheckoutActivity_ViewBinding, which looks each view up by the id given here.
     */
    @BindView(R.id.recycler_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.btn_one_package)
    Button btn_one_package;
    @BindView(R.id.text_fee_weight)
    TextView text_fee_weight;

    /**
     * Shows every goods item from the server, including those with is_optional set that cannot be
     * packed; goodsList holds only the packable subset, so selection checks and the merge prompt
     * use goodsList while the weight total reads the adapter's data.
     */
    private GoodsPackAdapter goodsAdapter;
    private GoodsModel goodsModel;
    /**
     * Created only when no goods list is passed in, so loadLastOrder and goToMethodOrAddress run
     * only in that mode.
     */
    private JyMethodService methodService;

    // 是否从仓库列表进入
    private boolean fromGoodsList;
    // 上次订单信息
    private QuickOrderModel lastOrder;
    // 选中类型
    private String selectedType;
    // 选中货品编码列表
    private ArrayList<String> selectedSubBillcodes;
    // 可打包的货品列表
    private List<Goods> goodsList;
    /**
     * Stored only when the menu is inflated; onItemClick reads its first item to keep the
     * select-all title current.
     */
    private Menu optionsMenu;

    // 绑定监听器
    private void bindInputFilter(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            private int lastLength = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastLength = before + count;
                String result = input.getText().toString();
                // setText fires this watcher again, but the second pass finds nothing left to
                // strip, so the rewrite does not loop; the caret is then put back at the end.
                String str = filterInput(result);
                if (!result.equals(str)) {
                    input.setText(str);
                    input.setSelection(input.length());
                }
                // afterTextChanged reads this final length, so the 15-character limit is checked
                // against the already filtered text.
                lastLength = input.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the characters beyond 15 that sit just before the cursor. With the cursor
                // at the end, a 16th typed character (end 16) is deleted and the text stays at 15.
                // Any exception from delete is only logged.
                if (lastLength > 15) {
                    int end = selectionEnd = input.getSelectionEnd();
                    try {
                        s.delete(Math.max(end - (s.length() - 15), 0), end);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 获取上次下单的信息
    private void loadLastOrder() {
        // Fills lastOrder, which the one-package path needs; lastOrder is stored even when it is
        // null or has tid 0, but the button only becomes visible for a positive tid.
        methodService.getLastOrderInfo(selectedType, new ApiClient.Callback<ResultModel<Object, QuickOrderModel>>() {
            @Override
            public void onError(int code, String message) {
                DialogHelper.showErrorDialog(CheckoutActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel<Object, QuickOrderModel> resultModel) {
                lastOrder = resultModel.getObj();
                // 展示一键打包选项
                if (lastOrder != null && lastOrder.getTid() > 0)
                    btn_one_package.setVisibility(View.VISIBLE);
            }
        });
    }

    // 跳转选择配送方式或填写地址
    private void goToMethodOrAddress() {
        // Asks which delivery methods apply to selectedType. A non-empty list opens
        // TransMethodActivity with the methods, history and banner; an empty one goes straight to
        // AddressSettingActivity with the server's id and require_address set. Both screens
        // receive the selected sub-bill codes.
        showLoading(true, "", true);
        methodService.getSelectOrderMethod(selectedType, new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(CheckoutActivity.this, message);
            }

            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> resultModel) {
                dismissLoading();
                List<OrderMethodModel.DataBean> data = resultModel.getData();
                Intent intent;
                // 服务器返回有选择配送方式
                if (data.size() > 0) {
                    intent = new Intent(CheckoutActivity.this, TransMethodActivity.class);
                    intent.putExtra("_id", selectedType);
                    intent.putParcelableArrayListExtra("historyList", (ArrayList<? extends Parcelable>) resultModel.getObj().getHistory_list());
                    intent.putExtra("title", resultModel.getObj().getBanner());
                    intent.putStringArrayListExtra(EXTRA_ITEM_KEY, selectedSubBillcodes);
                    intent.putParcelableArrayListExtra("order_method_list", (ArrayList<? extends Parcelable>) data);
                } else {
                    OrderMethodModel.ObjBean objBean = resultModel.getObj();
                    intent = new Intent(CheckoutActivity.this, AddressSettingActivity.class);
                    intent.putExtra("_id", objBean.get_id());
                    intent.putExtra("require_address", true);
                    intent.putStringArrayListExtra(EXTRA_ITEM_KEY, selectedSubBillcodes);
                }
                startActivity(intent);
            }
        });
    }

    // 选择不合并后继续下单
    private void onMergeChoice(boolean goToMethod, DialogInterface dialog, int which) {
        // Runs when the user answers "不需要" to the merge prompt and continues on the path
        // submitCheckout would have taken: method or address when goToMethod is true, otherwise
        // the quick-order confirm dialog.
        if (goToMethod)
            goToMethodOrAddress();
        else
            showConfirmDialog();
    }

    // 代付与拒签互斥
    private static void uncheckPayForAnother(CheckBox box, View v) {
        // Clears the partner box; onItemClick wires each box to clear the other when clicked, so
        // at most one of the two stays checked.
        box.setChecked(false);
    }

    private static void uncheckRejection(CheckBox box, View v) {
        box.setChecked(false);
    }

    // 调整光标至文本末端
    private void moveCursorToEnd(EditText input) {
        // Opens the keyboard for the input and puts the caret after any text already in it.
        showSoftKeyboard(input);
        input.setSelection(input.getText().length());
    }

    // 延迟处理
    private void moveCursorToEndDelayed(EditText input, DialogInterface d) {
        // Runs 250 ms after the dialog's show callback rather than inside it; new Handler() binds
        // to the calling thread's looper, which here is the UI thread.
        new Handler().postDelayed(() -> moveCursorToEnd(input), 250);
    }

    // 点击“更新货品”
    private void saveGoodsUpdate(EditText input, Goods goods, EditText remarks, AlertDialog dialog, MenuItem item, View view) {
        // An empty name keeps the dialog open with an error on the field, because the positive
        // button's listener is replaced after show and no longer closes the dialog by itself.
        if (TextUtils.isEmpty(input.getText())) {
            input.requestFocus();
            input.setError("*註意：貨件內容不能為空");
            return;
        }
        showLoading(false, getString(R.string.goods_updating), true);
        // The dialog and menu item go to UpdateGoodsCallback, which closes the dialog and reloads
        // the list on success and leaves the dialog open on error.
        goodsModel.updateGoods(goods.getId(), true, input.getText().toString(), remarks.getText().toString(),
                false, false, new UpdateGoodsCallback(this, dialog, item));
    }

    // 关闭dialog
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    // 创建下单
    private void goToConfirm(DialogInterface dialog, int which) {
        // Reached only from the confirm dialog, which is only built after onClick has checked
        // lastOrder for null. Copies the last order's method, recipient, address, region ids and
        // names into the extras, with selectedAddress defaulting to -1 and quick_order set to 1.
        Intent result = new Intent(CheckoutActivity.this, CheckoutConfirmActivity.class);
        result.putStringArrayListExtra(EXTRA_ITEM_KEY, selectedSubBillcodes);
        result.putExtra(EXTRA_METHOD_KEY, lastOrder.getTid());
        result.putExtra(EXTRA_RECIPIENT_KEY, lastOrder.getRecipient());
        result.putExtra(EXTRA_MOBILE_KEY, lastOrder.getMobile());
        result.putExtra(EXTRA_ADDRESS_KEY, lastOrder.getAddress());
        result.putExtra("lid", lastOrder.getLid());
        result.putExtra("lid_reserve", lastOrder.getLid_reserve());
        result.putExtra("region", lastOrder.getRegion());
        result.putExtra("region_name", lastOrder.getRegion_name());
        result.putExtra("area", lastOrder.getArea());
        result.putExtra("area_name", lastOrder.getArea_name());
        result.putExtra("location", lastOrder.getLocation());
        result.putExtra("location_name", lastOrder.getLocation_name());
        result.putExtra(EXTRA_ADDRESS_CHOICE_KEY, getIntent().getIntExtra("selectedAddress", -1));
        result.putExtra("quick_order", 1);
        startActivity(result);
    }

    // 下单弹窗
    private void showConfirmDialog() {
        String region_name = lastOrder.getRegion_name();
        String area_name = lastOrder.getArea_name();
        String location_name = lastOrder.getLocation_name();
        // Fills the quick-order template with a bold name, recipient, mobile and full address,
        // plus an optional pink method tip in parentheses. Empty region, area or location parts
        // become empty strings, so region "A", an empty area, location "C" and address "D" show as
        // "ACD".
        String message = String.format(getString(R.string.sz_jy_quick_order),
                String.format("<b>%s</b>", lastOrder.getName()),
                String.format("<b>%s</b>", lastOrder.getRecipient()),
                String.format("<b>%s</b>", lastOrder.getMobile()),
                String.format("<b>%s</b>", String.format("%s%s%s%s",
                        TextUtils.isEmpty(region_name) ? "" : region_name,
                        TextUtils.isEmpty(area_name) ? "" : area_name,
                        TextUtils.isEmpty(location_name) ? "" : location_name, lastOrder.getAddress())),
                String.format("<font color='#FF4081'>%s</font>", TextUtils.isEmpty(lastOrder.getMethod_tip()) ? "" :
                        "(" + lastOrder.getMethod_tip() + ")"));
        // Newlines become <br/> because Html.fromHtml treats a plain newline as whitespace. Cancel
        // does nothing; confirm calls goToConfirm.
        DialogHelper.showChoiceDialog(CheckoutActivity.this, getString(R.string.sz_reminder),
                Html.fromHtml(message.replaceAll("\n", "<br/>")), getString(R.string.dialog_cancel),
                getString(R.string.dialog_confirm), null, this::goToConfirm, true);
    }

    // 过滤输入
    private static String filterInput(String s) {
        // Removes every character other than ASCII letters and digits, CJK ideographs from U+4E00
        // to U+9FA5 and the symbols * $ ￥ ， , ×; for example "ab-12 #中" becomes "ab12中".
        final String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\*\\$\\￥\\，\\,\\×]";
        final Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(s).replaceAll("");
    }

    // 更新重量信息
    private void updateWeightText() {
        // For each checked item in the adapter, adds the larger of actual and dimensional weight:
        // items of 2.0/3.5 kg and 1.2/0.8 kg give 3.5 + 1.2 = 4.7.
        double sum = 0.00;
        final List<Goods> goods = goodsAdapter.getData();
        for (int i = 0; i < goods.size(); i++) {
            if(goods.get(i).isChecked()){
                sum += (Math.max(goods.get(i).getWeight(), goods.get(i).getDimWeight()));
            }
        }
        text_fee_weight.setText(String.format(getString(R.string.item_goods_kg), sum));
    }

    // 选择货品后操作
    public void submitCheckout(boolean goToMethod) {
        // Rebuilt on every call from goodsList, so only packable ticked items count and the list
        // passed on matches the current ticks.
        selectedSubBillcodes = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isChecked()) {
                Goods _goods = goodsList.get(i);
                selectedSubBillcodes.add(_goods.getSubBillcode());
            }
        }
        if (selectedSubBillcodes.size() > 0) {
            // Ticked items with a non-null category count as gifts, and at least one ticked item
            // must not be a gift: two ticked items that both have a category give 2 - 2 = 0 and
            // stop here.
            int gifts = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isChecked() && goodsList.get(i).getCategory() != null) {
                    gifts++;
                }
            }
            if (selectedSubBillcodes.size() - gifts <= 0) {
                Toast.makeText(this, "不能單獨選擇贈品，請至少選擇一件普通貨品", Toast.LENGTH_LONG).show();
                return;
            }
            // Packable items left unticked trigger the merge prompt, where "不需要" continues through
            // onMergeChoice and "再核實一遍" only closes the prompt. With 3 packable items and 2 ticked
            // the prompt shows; with all 3 ticked the flow goes on directly.
            if (goodsList.size() > selectedSubBillcodes.size()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.sz_reminder);
                builder.setMessage("您還有貨品在遠航倉庫，是否需要一起合併發貨？");
                builder.setPositiveButton("不需要", (dialog, which) -> CheckoutActivity.this.onMergeChoice(goToMethod, dialog, which));
                builder.setNegativeButton("再核實一遍", null);
                builder.show();
            } else if (goToMethod)
                goToMethodOrAddress();
            else
                showConfirmDialog();
        } else {
            // Nothing is ticked, so only an alert is shown and nothing opens.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.sz_reminder);
            builder.setMessage(getString(R.string.checkout_please_select_goods));
            builder.setPositiveButton(R.string.dialog_confirm, null);
            builder.show();
        }
    }

    // 加载可用货品列表
    public void loadGoods() {
        // Also called by UpdateGoodsCallback after a name is saved; the loading indicator opened
        // here is closed on either outcome.
        showLoading(true, "", false);
        goodsModel.getAvailGoodsList(new ApiCallbacks.ApiCallback<Response.GoodsList>() {
            @Override
            public void onSuccess(int status, Response.GoodsList response) {
                // goodsList is refilled with only is_optional == 0 items while the adapter gets
                // the whole response, so non-packable items are still listed but never counted or
                // submitted.
                goodsList.clear();
                final List<Goods> goods = response.getGoods();
                for (Goods good : goods)
                    if (good.getIs_optional() == 0)
                        goodsList.add(good);
                goodsAdapter.setNewData(goods);
                if (goodsAdapter.getData().size() == 0)
                    goodsAdapter.setEmptyView(emptyView);
                // Recomputed from the new data so the total matches the reloaded ticks.
                updateWeightText();
                dismissLoading();
            }

            @Override
            public void onFailure(int status, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(CheckoutActivity.this, message);
            }
        });
    }

    @OnClick({R.id.btn_next_step, R.id.btn_one_package})
    public void onClick(View v) {
        // Next step goes through method or address selection; one-package reuses lastOrder and
        // needs it loaded, otherwise only an error tip is shown.
        switch (v.getId()) {
            case R.id.btn_next_step:
                submitCheckout(true);
                break;
            case R.id.btn_one_package:
                if (lastOrder == null)
                    TipDialogHelper.getInstance().showTip(getString(R.string.sz_jy_error));
                else
                    submitCheckout(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建空容器
        goodsList = new ArrayList<>();
        final ArrayList<Goods> goodsData = getIntent().getParcelableArrayListExtra("goodslist");
        // A "goodslist" extra puts the screen in read-only mode: no server calls, no checkout
        // menu, no ticks, and onItemClick ignores taps; goodsList stays empty then.
        fromGoodsList = goodsData != null;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        goodsAdapter = new GoodsPackAdapter(this, fromGoodsList);
        mRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);

        goodsModel = new GoodsModel(this);
        // Only pick mode puts the passed name in the title.
        setTitle(fromGoodsList ? getString(R.string.checkout_title) : String.format("%s(%s)",
                getString(R.string.main_box_pack), getIntent().getStringExtra("name")));
        if (fromGoodsList) {
            // 根据货品列表显示信息
            line_layout.setVisibility(View.GONE);
            goodsAdapter.setTickVisible(false);
            goodsAdapter.setNewData(goodsData);
        } else {
            // 根据选中请求信息
            selectedType = getIntent().getStringExtra("selectedType");
            methodService = new JyMethodService(this);
            loadLastOrder();
            // 加载商品列表
            loadGoods();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!fromGoodsList) {
            getMenuInflater().inflate(R.menu.menu_checkout, menu);
            // The second item is hidden; the first is the item onItemClick retitles through
            // optionsMenu.
            menu.getItem(1).setVisible(false);
            optionsMenu = menu;
        }
        return super.onCreateOptionsMenu(menu);
    }

    // item被选中
    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (fromGoodsList)
            return;
        MenuItem item = optionsMenu.getItem(0);
        List<Goods> goods = goodsAdapter.getData();
        Goods g = goods.get(position);
        // 该货品不支持打包
        if (g.getIs_optional() == 1) {
            TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_warning, "該件貨品暫不支持打包");
            return;
        }
        // Named items are toggled; an unnamed item must be given a name before it can be ticked,
        // so it opens the edit dialog instead.
        if (!TextUtils.isEmpty(g.getGoodsName())) {
            g.setChecked(!g.isChecked());
            goodsAdapter.notifyItemChanged(position);
            // 先判断当前是否全部选择
            int selected = 0;
            // With 3 named packable items of which 2 are ticked, 3 != 2 and the title offers
            // select all.
            int valid = 0;
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i).getIs_optional() != 0)
                    continue;
                if (goods.get(i).isChecked())
                    selected++;
                if (!TextUtils.isEmpty(goods.get(i).getGoodsName()))
                    valid++;
            }
            // Counts run over packable adapter items only. When every named packable item is
            // checked, the menu offers "unselect all".
            item.setTitle(valid == selected ? R.string.unselect_all : R.string.select_all);
            updateWeightText();
        } else {
            View layout =
                    getLayoutInflater().inflate(R.layout.dialog_goods_update, null);
            EditText input = layout.findViewById(R.id.input_goods_name);
            EditText remark = layout.findViewById(R.id.input_remarks);

            CheckBox checkPayForAnother = layout.findViewById(R.id.payForAnotherCheckBox);
            CheckBox checkRejection = layout.findViewById(R.id.rejectionCheckBox);
            checkPayForAnother.setOnClickListener(e -> uncheckPayForAnother(checkRejection, e));
            checkRejection.setOnClickListener(e -> uncheckRejection(checkPayForAnother, e));
            bindInputFilter(input);

            // 如果包含备注，则进行展示
            if (!TextUtils.isEmpty(g.getGoodsRemark())) {
                remark.setText(g.getGoodsRemark());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog);
            builder.setTitle(String.format("%s%s", getString(R.string.goods_title), String.format("(%s - %s)", g.getInAgent(), g.getSubBillcode())));
            builder.setView(layout);
            // Not cancelable, so the dialog closes only through its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goods_update, null);
            builder.setNeutralButton(R.string.dialog_cancel, null);
            AlertDialog dialog = builder.create();
            // Showing a dialog for a finishing or destroyed activity fails, so the dialog is
            // skipped in that case.
            if (!this.isFinishing() && !this.isDestroyed()) {
                if (dialog.getWindow() != null)
                    dialog.getWindow().setWindowAnimations(R.style.ScaleAnimStyle);
                dialog.setOnShowListener(d -> moveCursorToEndDelayed(input, d));
                dialog.show();
                // The buttons exist only after show, so their listeners are set here; replacing
                // the positive one also stops AlertDialog from closing on tap, which lets
                // saveGoodsUpdate keep it open on empty input.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(e -> saveGoodsUpdate(input, g, remark, dialog, item, e));
                // 监听取消
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(e -> dismissDialog(dialog, e));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_select:
                // Counts run over goodsList. When every named item is ticked they are all unticked
                // and the title becomes select all; otherwise every named item is ticked and it
                // becomes unselect all. With 4 named and 1 ticked, all 4 end up ticked; unnamed
                // items are left as they are.
                int selected = 0;
                int validCount = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).isChecked())
                        selected++;
                    if (!TextUtils.isEmpty(goodsList.get(i).getGoodsName()))
                        validCount++;
                }
                item.setTitle(validCount == selected ? R.string.select_all : R.string.unselect_all);
                for (Goods g : goodsList)
                    if (!TextUtils.isEmpty(g.getGoodsName()))
                        g.setChecked(validCount != selected);
                goodsAdapter.notifyDataSetChanged();
                updateWeightText();
                break;
            case R.id.menu_next:
                submitCheckout(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
