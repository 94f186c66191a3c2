/*
 * Binds gift-coupon items to rows that show the gift's name, value, weight and expiry date, plus
 * an action button. The button's text and colour depend on one coupon state, which is fixed for
 * the whole adapter at construction. A tap goes through handleClick to an optional
 * CouponClickListener, which receives the coupon id and the row position. With no listener set, a
 * tap does nothing. The listener can be set or replaced at any time, because each click reads the
 * field when it happens.
 */
package com.zalbedex.szjy.view.szmember.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.view.szmember.viewmodel.MemberGiftCouponItemViewModel;

import util.ImageLoader;

public class MemberGiftCouponAdapter extends BaseQuickAdapter<MemberGiftCouponItemViewModel.DataBean, BaseViewHolder> {

    /**
     * Shared by every row. A value outside 0 to 3 leaves the button's text and colour as the
     * layout or a recycled row left them.
     */
    private int couponState;
    private Context context;
    private CouponClickListener listener;

    public interface CouponClickListener {
        void onCouponClick(String couponId, int position);
    }

    public MemberGiftCouponAdapter(Context context, int couponState) {
        super(R.layout.item_membergift_coupon);
        this.couponState = couponState;
        this.context = context;
    }

    /**
     * Reads getLayoutPosition at click time, so the listener gets the row's current place in the
     * list rather than its place when it was bound.
     */
    private void handleClick(MemberGiftCouponItemViewModel.DataBean item,
                            BaseViewHolder helper, View view) {
        if (listener != null) {
            listener.onCouponClick(item.get_id(), helper.getLayoutPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberGiftCouponItemViewModel.DataBean item) {
        ImageView imageView = helper.getView(R.id.giftImageView);
        ImageLoader.loadImage(context, null, imageView, R.drawable.icon_coupon_platform);

        helper.setText(R.id.giftNameTextView, String.format("禮品名稱：%s", item.getName()));

        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(String.format("禮品價值：¥%s", item.getDiscount()));
        // Start index 5 is the length of the label "禮品價值：" (four characters plus the full-width
        // colon), so only "¥" and the amount take the primary colour. SPAN_EXCLUSIVE_INCLUSIVE
        // means any text appended at the end would also take the colour.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 5, sp.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.giftPriceTextView, sp);

        helper.setText(R.id.giftWeightTextView, String.format("禮品重量：%sKG", item.getPer_weight()));
        helper.setText(R.id.giftDateTextView, String.format("有效期限：%s截止", item.getExpired_at()));

        // 0: claimable, 1: claimed this month, 2: already in the goods list, 3: expired
        Button button = helper.getView(R.id.sureBtn);
        if (couponState == 0) {
            button.setText("點擊領取禮品");
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else if (couponState == 1) {
            button.setText("下個月又可領取了哦");
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray));
        } else if (couponState == 2) {
            button.setText("請到我的貨物列表查看");
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray));
        } else if (couponState == 3) {
            button.setText("禮品券已過期");
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.darkGray));
        }
        // The listener is reset on every bind, so a recycled button always reports the item it now
        // shows rather than the one it showed before.
        button.setOnClickListener(view -> handleClick(item, helper, view));
    }

    public void setCouponClickListener(CouponClickListener listener) {
        this.listener = listener;
    }
}
