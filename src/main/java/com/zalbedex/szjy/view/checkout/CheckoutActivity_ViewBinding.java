package com.zalbedex.szjy.view.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the view fields of CheckoutActivity and routes both button clicks to its onClick.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
    private CheckoutActivity target;

    private View viewOnePackage;

    private View viewNextStep;

    public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = ViewFinder.requireViewAsType(source, R.id.recycler_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.line_layout = ViewFinder.requireViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        view = ViewFinder.requireView(source, R.id.btn_one_package, "field 'btn_one_package' and method 'onClick'");
        target.btn_one_package = ViewFinder.castView(view, R.id.btn_one_package, "field 'btn_one_package'", Button.class);
        viewOnePackage = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View forView) {
                target.onClick(forView);
            }
        });
        target.text_fee_weight = ViewFinder.requireViewAsType(source, R.id.text_fee_weight, "field 'text_fee_weight'", TextView.class);
        // btn_next_step has no field in the activity. Only its click is bound, and the view is
        // kept here so unbind can detach the listener.
        view = ViewFinder.requireView(source, R.id.btn_next_step, "method 'onClick'");
        viewNextStep = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View forView) {
                target.onClick(forView);
            }
        });
    }

    @Override
    public void unbind() {
        CheckoutActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.line_layout = null;
        target.btn_one_package = null;
        target.text_fee_weight = null;

        // Removing the listeners drops their references to the activity, which is nulled above.
        viewOnePackage.setOnClickListener(null);
        viewOnePackage = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
