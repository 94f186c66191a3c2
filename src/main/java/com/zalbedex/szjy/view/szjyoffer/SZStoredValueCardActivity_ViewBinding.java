/*
 * Built with the activity and its root view, it looks up each required view by id, stores it in
 * the activity's bound fields, and wires the recharge button to showRechargeDialog through a
 * DebouncingOnClickListener. unbind nulls those fields and removes the click listener from the
 * kept button, so the activity no longer holds the views.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Puts the views into the activity by id. unbind clears them, and calling it twice throws
 * IllegalStateException.
 */
public class SZStoredValueCardActivity_ViewBinding implements Unbinder {
    private SZStoredValueCardActivity target;

    /**
     * Kept only so unbind can remove the click listener from the button.
     */
    private View clickView;

    public SZStoredValueCardActivity_ViewBinding(final SZStoredValueCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type; the quoted
        // text names the field in that message.
        target.textBalanceFull = Utils.findRequiredViewAsType(source, R.id.text_balance_full, "field 'textBalanceFull'", TextView.class);
        target.textBalanceKg = Utils.findRequiredViewAsType(source, R.id.text_balance_kg, "field 'textBalanceKg'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_recharge, "method 'showRechargeDialog'");
        clickView = view;
        // The debouncing listener drops a quick second tap, so a double tap does not open two
        // recharge dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRechargeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        SZStoredValueCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind fails the null check above.
        this.target = null;

        target.textBalanceFull = null;
        target.textBalanceKg = null;
        target.tabLayout = null;
        target.mRecyclerView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
