/*
 * Connects CheckoutActivity's layout to its fields and click handler. The constructor looks up
 * four required views by id, assigns them to the activity, and routes clicks on the one-package
 * and next-step buttons to onClick through debouncing listeners. unbind undoes this by clearing
 * the fields and listeners and dropping the target.
 */
package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutActivity_ViewBinding implements Unbinder {
    private CheckoutActivity target;

    private View viewOnePackage;

    private View viewNextStep;

    public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist in the layout; the text names the field in the
        // error raised when it does not.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_one_package, "field 'btn_one_package' and method 'onClick'");
        target.btn_one_package = Utils.castView(view, R.id.btn_one_package, "field 'btn_one_package'", Button.class);
        viewOnePackage = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View forView) {
                target.onClick(forView);
            }
        });
        target.text_fee_weight = Utils.findRequiredViewAsType(source, R.id.text_fee_weight, "field 'text_fee_weight'", TextView.class);
        // btn_next_step has no field; the view is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View forView) {
                target.onClick(forView);
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.line_layout = null;
        target.btn_one_package = null;
        target.text_fee_weight = null;

        viewOnePackage.setOnClickListener(null);
        viewOnePackage = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
