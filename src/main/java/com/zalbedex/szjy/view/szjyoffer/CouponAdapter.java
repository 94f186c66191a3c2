/*
 * Renders each Coupon as a list card with an accent colour picked from its discount, showing its
 * code suffix, event name, minimum spend, expiry and status label. The Get button appears only for
 * unexpired coupons not yet received. Its click goes through onReceiveClick to the owning
 * CouponFragment's receiveCoupon, which sends the request. The coupon passed to setSelectedCoupon
 * is matched by id to toggle a tick, and coupons that cannot be used are dimmed and stop taking
 * clicks.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.Coupon;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    private Context context;
    /**
     * Owning fragment and the only receiver of Get-button clicks; when it is null those clicks do
     * nothing.
     */
    private CouponFragment fragment;

    /**
     * Compared by id, not by reference, on each bind; setting it does not redraw any row by
     * itself.
     */
    private Coupon selectedCoupon;
    private int position;

    private void onReceiveClick(Coupon coupon, View view) {
        if (fragment != null) {
            fragment.receiveCoupon(coupon, view);
        }
    }

    public CouponAdapter(Context context, CouponFragment fragment) {
        super(R.layout.item_coupon);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon coupon) {
        // Maps the discount to one accent colour, used for the card stroke, the button background
        // and three text views. For example, 16 picks coupon_sixteen, 10 picks coupon_two, and any
        // unlisted value such as 15 falls to coupon_three.
        int resId;
        switch (coupon.getDiscount()) {
            case 20:
                resId = R.color.coupon_twenty;
                break;
            case 16:
                resId = R.color.coupon_sixteen;
                break;
            case 12:
                resId = R.color.coupon_twelve;
                break;
            case 10:
                resId = R.color.coupon_two;
                break;
            case 8:
                resId = R.color.coupon_yellow;
                break;
            case 5:
                resId = R.color.coupon_one;
                break;
            case 4:
                resId = R.color.coupon_four;
                break;
            default:
                resId = R.color.coupon_three;
                break;
        }

        MaterialCardView cardView = helper.getView(R.id.card_coupon);
        cardView.setStrokeColor(ContextCompat.getColor(context, resId));

        MaterialCardView buttonCardView = helper.getView(R.id.button_get);
        buttonCardView.setCardBackgroundColor(ContextCompat.getColor(context, resId));

        helper.setTextColor(R.id.text_issuer, ContextCompat.getColor(context, resId));
        helper.setTextColor(R.id.text_money, ContextCompat.getColor(context, resId));
        helper.setTextColor(R.id.face_value, ContextCompat.getColor(context, resId));
        // Shows the last six characters of the id as the code, so the id must be at least six
        // characters long.
        helper.setText(R.id.code_title, coupon.getId().substring(coupon.getId().length() - 6));

        // Hides the event line when the coupon carries no event name.
        if (coupon.getEvent_name() == null) {
            helper.setVisible(R.id.use_time, false);
        } else {
            helper.setVisible(R.id.use_time, true);
            helper.setText(R.id.use_time, coupon.getEvent_name());
        }

        // A positive limit becomes a minimum-spend line; for example, limit 100 reads as usable on
        // orders of 100 yuan or more. Zero or a negative limit hides the line.
        if (coupon.getLimit() > 0) {
            helper.setVisible(R.id.use_rule, true);
            helper.setText(R.id.use_rule, String.format("訂單金額滿￥%d元可以使用", coupon.getLimit()));
        } else {
            helper.setVisible(R.id.use_rule, false);
        }

        helper.setText(R.id.face_value, String.format("%d", coupon.getDiscount()));
        helper.setText(R.id.expire_title, coupon.getExpired_at());
        // Maps the status to a label: used, expired, unused (received), not received, and a
        // fallback for any other status.
        String status;
        if (coupon.statusType() == Coupon.StatusType.StatusTypeUsed) {
            status = "已使用";
        } else if (coupon.statusType() == Coupon.StatusType.StatusTypeExpire) {
            status = "已過期";
        } else if (coupon.statusType() == Coupon.StatusType.StatusTypeUnExpireAndReceiveAndUnUsed) {
            status = "未使用";
        } else if (coupon.statusType() == Coupon.StatusType.StatusTypeUnExpireAndUnReceive) {
            status = "未領取";
        } else {
            status = "未知狀態";
        }
        helper.setText(R.id.status_title, status);

        // The listener is set again on every bind because the holder is reused for other coupons.
        buttonCardView.setVisibility(coupon.statusType() == Coupon.StatusType.StatusTypeUnExpireAndUnReceive ? View.VISIBLE : View.GONE);
        buttonCardView.setOnClickListener(v -> onReceiveClick(coupon, v));

        // TextUtils.equals also counts two null ids as a match.
        boolean selected = selectedCoupon != null && TextUtils.equals(coupon.getId(), selectedCoupon.getId());
        helper.setGone(R.id.image_tick, selected);

        // Unusable coupons are drawn at half opacity and take neither clicks nor focus.
        helper.setAlpha(R.id.line_coupon, coupon.isCanUse() ? 1.0f : 0.5f);
        LinearLayoutCompat couponLayout = helper.getView(R.id.line_coupon);
        couponLayout.setClickable(coupon.isCanUse());
        couponLayout.setFocusable(coupon.isCanUse());
    }

    /**
     * Only stores the coupon; the caller must refresh the adapter for the tick to move.
     */
    public void setSelectedCoupon(Coupon coupon) {
        selectedCoupon = coupon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
