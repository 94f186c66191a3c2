/*
 * Binds membership benefit items to rows showing the benefit's name and its used and remaining
 * counts. For four named benefit types, the row also shows a button that opens
 * YearFeeMemberGoodsActivity. Items with zero times show only their description. The whole bind
 * sits in a catch that prints the stack trace, so a failure leaves the row partly bound instead of
 * crashing.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberGoodsActivity;

public class YearFeeMemberAdapter extends BaseQuickAdapter<User.ItemsBean, BaseViewHolder>{

    private Context context;
    public YearFeeMemberAdapter(Context context) {
        super(R.layout.item_yearfeemember);
        this.context = context;
    }


    /**
     * Sends the item name as typeId and the Chinese name as typeName. isOperation is true only
     * when the type is not LOGISTICS_TAKE_DELIVERY_FEE and uses remain: with times 5, used 3 gives
     * true and used 5 gives false.
     */
    private void onUseButtonClick(final User.ItemsBean item,
                            final View view) {
        Intent intent = new Intent(context, YearFeeMemberGoodsActivity.class);
        intent.putExtra("typeId",item.getName());
        intent.putExtra("isOperation",!TextUtils.equals("LOGISTICS_TAKE_DELIVERY_FEE",item.getName()) && item.getTimes() - item.getUsed_times() != 0);
        intent.putExtra("typeName",item.getChinese_name());
        context.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, final User.ItemsBean item) {

        try {
            helper.setText(R.id.tv_member_type, item.getChinese_name());

            // Zero times means there are no counts to show: the description goes into the
            // remaining-count view, and the used-count view is hidden below.
            if (item.getTimes() == 0){
                helper.setText(R.id.tv_restcount,item.getDescription());
            }else{
                helper.setText(R.id.tv_usercount,String.format("使用%s數：%s%s",item.getUnit(),item.getUsed_times(),item.getUnit()));

                SpannableStringBuilder sp = new SpannableStringBuilder(String.format("剩餘%s數：%s%s",item.getUnit(),(item.getTimes() - item.getUsed_times()),item.getUnit()));
                // Index 5 covers "剩餘", the unit and "數：" only when the unit is one character, as
                // in "剩餘次數：". A longer unit moves the colour start into the label.
                sp.setSpan(new ForegroundColorSpan( ContextCompat.getColor(context, R.color.colorPrimary)), 5, sp.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                helper.setText(R.id.tv_restcount,sp);

            }

            // BaseViewHolder's setGone shows the view when passed true, so the used count is
            // visible only when times is not zero.
            helper.setGone(R.id.tv_usercount,item.getTimes() != 0);


            if (TextUtils.equals("REJECT_ENTRY",item.getName()) || TextUtils.equals("PAY_ON_BEHALF",item.getName()) || TextUtils.equals("EXAMINE_GOODS",item.getName()) || TextUtils.equals("LOGISTICS_TAKE_DELIVERY_FEE",item.getName())){

                helper.setGone(R.id.btn_use,true);

                // Shows "使用" when uses remain and the type is not LOGISTICS_TAKE_DELIVERY_FEE,
                // otherwise "查看歷史". This matches the isOperation extra sent on click.
                helper.setText(R.id.btn_use,(item.getTimes() - item.getUsed_times() != 0 && !TextUtils.equals("LOGISTICS_TAKE_DELIVERY_FEE",item.getName()) ? "使用" : "查看歷史"));
                helper.getView(R.id.btn_use).setOnClickListener(view -> onUseButtonClick(item, view));

            }else{
                // Hides the button for every other type. A listener set earlier on a recycled row
                // stays attached, but the button cannot be tapped while hidden.
                helper.setGone(R.id.btn_use,false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
