/*
 * Connects the layout's views and the two buttons' click handling to a CheckoutV2Activity and
 * later releases them. The constructor assigns five fields by id and routes clicks on
 * btn_one_package and btn_next_step to the activity's onClick. unbind() nulls the fields and
 * removes both listeners, and may run only once.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class CheckoutV2Activity_ViewBinding implements Unbinder {

    private CheckoutV2Activity target;

    /**
     * Kept so unbind can remove the click listeners from exactly the views that received them.
     */
    private View target_onClick1;
    private View target_onClick2;

    public CheckoutV2Activity_ViewBinding(CheckoutV2Activity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        target.txtSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'txtSelectCount'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_one_package, "field 'btn_one_package' and method 'onClick'");
        target.btn_one_package = Utils.castView(view, R.id.btn_one_package, "field 'btn_one_package'", Button.class);
        target_onClick1 = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive in the same
        // frame, so a double tap does not run checkoutSelected twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.text_fee_weight = Utils.findRequiredViewAsType(source, R.id.text_fee_weight, "field 'text_fee_weight'", TextView.class);

        // Only the click is bound here. btn_next_step has no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
        target_onClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutV2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.line_layout = null;
        target.txtSelectCount = null;
        target.btn_one_package = null;
        target.text_fee_weight = null;

        // Clearing the listeners drops their references to the activity held by the views.
        target_onClick1.setOnClickListener(null);
        target_onClick1 = null;
        target_onClick2.setOnClickListener(null);
        target_onClick2 = null;
    }
}
