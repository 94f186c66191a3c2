/*
 * Computes volumetric weight from the length, width and height the user enters. In Hong
 * Kong/Macau/Taiwan mode it also fetches a list of trial prices for that volume. The HK_express
 * extra, read in initViews during onCreate, decides the divisor (6000 or 5000), the titles and
 * whether the reminder text shows. It also decides whether the GoodsModel and list adapter are
 * created at all. The calculate button clears the old result, checks the three fields, shows
 * volume divided by the divisor with two decimals, and in HK mode calls loadTrialVolume, whose
 * callback fills or empties the adapter. adapter and goodsModel stay null in international mode,
 * so each use of adapter is either null-checked or reached only in HK mode.
 */
package com.zalbedex.szjy.view.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.adapter.TryCaculateAdapter;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.model.TryCaculateModel;

import java.text.DecimalFormat;

import api.ApiCallbacks;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;

/**
 * 体积重试算
 */
public class FareVolumeActivity extends BaseActivity {

    //region 字段

    private DecimalFormat decimalFormat;
    /**
     * Created only when hkExpress is true; null in international mode.
     */
    private TryCaculateAdapter adapter;
    private GoodsModel goodsModel;
    private boolean hkExpress;//是否为港澳台集运，否则为国际件集运

    //endregion

    //region 系统

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fare_volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Must follow initViews because it reads hkExpress, which is still false before initViews
        // sets it and would give the international title.
        updateFareTitle();
    }

    //endregion

    //region 更新显示

    //更新运费显示的标题文字
    private void updateFareTitle() {
        // Example: in HK mode the title reads "港澳台件體積重量 (普通會員：L*W*H/6000)"; international mode
        // drops the member prefix and uses 5000.
        tv_fare_title.setText(String.format("%s件體積重量 (%sL*W*H/%d)",
                hkExpress ? "港澳台" : "國際",
                hkExpress ? "普通會員：" : "",
                hkExpress ? 6000 : 5000));
    }

    //加载，回显试算列表
    private void loadTrialVolume(double volume) {//计算出体积，用于状态回显
        // Receives the raw product L*W*H, not the divided weight, and hands it to the adapter as
        // its weight only after a successful response.
        showLoading(true, "", false);
        goodsModel.getTrialvolume(new ApiCallbacks.ApiCallback<TryCaculateModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                // Emptying the list on failure keeps results for an earlier volume from staying on
                // screen beside the new weight.
                adapter.setNewData(null);
                DialogHelper.showErrorDialog(FareVolumeActivity.this, message);
            }

            @Override
            public void onSuccess(int code, TryCaculateModel result) {
                dismissLoading();
                adapter.setWeight(volume);
                adapter.setNewData(result.getData());
            }
        });
    }

    //初始化视图
    private void initViews() {
        decimalFormat = new DecimalFormat("0.00");

        //设置标题
        hkExpress = getIntent().getBooleanExtra("HK_express", true);//默认港澳台集运
        setTitle(String.format("%s%s",
                hkExpress ? "港澳台集運" : "國際轉運",
                getString(R.string.main_sz_fare_volume)));
        if (hkExpress)
            txt_title_name.setText("普通會員體積重：");
        if (hkExpress) {//只有港澳台集运才有快速试算
            goodsModel = new GoodsModel(this);

            //设置 RecyclerView 的 layoutManager 和 adapter
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TryCaculateAdapter(this, decimalFormat);
            mRecyclerView.setAdapter(adapter);

            //设置提示文字
            String title = String.format("%s：", getString(R.string.sz_reminder));
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.append("因會員卡權益的不同享有不同的優惠，所有試算結果僅供參考，請以下單時候最終價格為準！");
            // Both spans cover only the prefix from 0 to the title's length, so only the reminder
            // label is colored and sized at 16 dp; the appended sentence keeps the view's own
            // style.
            int start = 0;
            int end = title.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(16, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text_try_msg.setText(builder);
        } else {
            // International mode hides the reminder and never sets an adapter on the list.
            text_try_msg.setVisibility(View.GONE);
        }
    }

    //endregion

    //region 控件
    //试算
    @OnClick
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // The shown result is reset to "0.00" first, so any early return or parse failure
                // below leaves "0.00" rather than a previous value.
                case R.id.btn_caculate:

                    //初始化试算结果
                    if (!TextUtils.equals(et_result.getText(), "0.00"))
                        et_result.setText("0.00");
                    //检测长
                    if (TextUtils.isEmpty(et_widht.getText())) {
                        // Length, width and height are checked in that order; the first empty
                        // field takes focus, clears any earlier quick-trial list and stops the
                        // calculation with an error.
                        et_widht.requestFocus();
                        //清除之前的试算结果
                        if (adapter != null)
                            adapter.setNewData(null);
                        DialogHelper.showErrorDialog(this, "計算長度不能為空！");
                        return;
                    }
                    //检测宽
                    if (TextUtils.isEmpty(et_wide.getText())) {
                        et_wide.requestFocus();
                        //清除之前的试算结果
                        if (adapter != null)
                            adapter.setNewData(null);
                        DialogHelper.showErrorDialog(this, "計算寬度不能為空！");
                        return;
                    }
                    //检测高
                    if (TextUtils.isEmpty(et_height.getText())) {
                        et_height.requestFocus();
                        //清除之前的试算结果
                        if (adapter != null)
                            adapter.setNewData(null);
                        DialogHelper.showErrorDialog(this, "計算高度不能為空！");
                        return;
                    }

                    // Example: 30, 20 and 10 give 6000; HK mode shows 6000/6000 as 1.00 and
                    // international mode shows 6000/5000 as 1.20. Text that is not a number throws
                    // NumberFormatException, handled by the first catch.
                    double resultVolume = Double.parseDouble(et_widht.getText().toString())
                            * Double.parseDouble(et_wide.getText().toString())
                            * Double.parseDouble(et_height.getText().toString());//积
                    double result = resultVolume / (hkExpress ? 6000 : 5000);//港澳台集运为 6000分母，国际转运为 5000分母
                    et_result.setText(decimalFormat.format(result));//显示试算结果

                    //获取快速试算数据
                    if (hkExpress)//只有港澳台集运才有快速试算
                        loadTrialVolume(resultVolume);
                    // Reached only after a valid calculation; the list request is asynchronous, so
                    // the keyboard hides before the results arrive.
                    hideKeyboard();
                    break;
            }
        } catch (NumberFormatException e) {
            //清除之前的试算结果
            if (adapter != null)
                adapter.setNewData(null);
            // A parse failure leaves et_result at "0.00" from the reset above and empties any
            // earlier list.
            DialogHelper.showErrorDialog(this, "請輸入有效的數字！");
        } catch (Exception e) {
            // Any other exception is only printed. The list is not reloaded and the keyboard stays up.
            e.printStackTrace();
        }
    }

    //以下为控件对应的字段

    @BindView(R.id.et_height)
    AppCompatEditText et_height;//高

    /**
     * These fields are package-private so FareVolumeActivity_ViewBinding can assign them directly;
     * they are null before binding and after unbind.
     */
    @BindView(R.id.et_wide)
    AppCompatEditText et_wide;//宽

    @BindView(R.id.et_widht)
    AppCompatEditText et_widht;//长

    @BindView(R.id.tv_fare_title)
    TextView tv_fare_title;//运费标题

    /**
     * Displays the computed weight formatted to two decimals.
     */
    @BindView(R.id.et_result)
    AppCompatEditText et_result;

    @BindView(R.id.text_try_msg)
    TextView text_try_msg;//提示

    @BindView(R.id.rv_caculate_result)
    RecyclerView mRecyclerView;//快速试算

    /**
     * Its text is replaced only in HK mode; otherwise it keeps whatever the layout gives it.
     */
    @BindView(R.id.txt_title_name)
    TextView txt_title_name;

    //endregion
}
