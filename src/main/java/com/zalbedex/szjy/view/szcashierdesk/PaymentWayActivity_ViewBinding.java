/*
 * Finds the amount text, the payment list and the confirm button by id in the root view and
 * assigns them to the activity's fields; unbind sets those fields back to null.
 */
package com.zalbedex.szjy.view.szcashierdesk;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class PaymentWayActivity_ViewBinding implements Unbinder {
    private PaymentWayActivity target;

    public PaymentWayActivity_ViewBinding(PaymentWayActivity target, View source) {
        this.target = target;

        // Each lookup fails if no view has the id or the view is of another type, so the layout
        // must contain all three.
        target.totalPayMoneyTextView = Utils.findRequiredViewAsType(source, R.id.totalPayMoney_textView, "field 'totalPayMoneyTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.paymentWay_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.surePaymentBtn = Utils.findRequiredViewAsType(source, R.id.surePayment_button, "field 'surePaymentBtn'", Button.class);
    }

    @Override
    public void unbind() {
        PaymentWayActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalPayMoneyTextView = null;
        target.mRecyclerView = null;
        target.surePaymentBtn = null;
    }
}
