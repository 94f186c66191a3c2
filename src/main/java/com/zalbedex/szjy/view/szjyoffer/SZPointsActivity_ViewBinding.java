/*
 * Connects SZPointsActivity's three text views and three redeem buttons to its layout by id, and
 * routes each button's click to the matching redeem method. Clicks pass through Butterknife's
 * DebouncingOnClickListener, which ignores further clicks until the main thread has handled the
 * current one. The button views are also kept here so that unbind can remove their listeners.
 * unbind nulls the activity's fields, clears the listeners and the stored views, and throws if it
 * is run twice.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SZPointsActivity_ViewBinding implements Unbinder {
    private SZPointsActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View onePointView;
    private View threePointsView;
    private View eightPointsView;

    public SZPointsActivity_ViewBinding(SZPointsActivity target, View source) {
        this.target = target;

        target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class);
        target.textPoint = Utils.findRequiredViewAsType(source, R.id.text_point, "field 'textPoint'", TextView.class);
        target.text_points_desc = Utils.findRequiredViewAsType(source, R.id.text_points_desc, "field 'text_points_desc'", TextView.class);
        View view;
        // The view is found once and serves both the button field and the click listener; if it is
        // missing, the failure message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.button_one_point, "field 'btnOnePoint' and method 'redeemOnePoint'");
        target.btnOnePoint = Utils.castView(view, R.id.button_one_point, "field 'btnOnePoint'", Button.class);
        onePointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redeemOnePoint();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_three_points, "field 'btnThreePoints' and method 'redeeemThreePoints'");
        target.btnThreePoints = Utils.castView(view, R.id.button_three_points, "field 'btnThreePoints'", Button.class);
        threePointsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redeeemThreePoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_eight_points, "field 'btnEightPoints' and method 'redeemEightPoints'");
        target.btnEightPoints = Utils.castView(view, R.id.button_eight_points, "field 'btnEightPoints'", Button.class);
        eightPointsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redeemEightPoints();
            }
        });
    }

    @Override
    public void unbind() {
        SZPointsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textWeight = null;
        target.textPoint = null;
        target.text_points_desc = null;
        target.btnOnePoint = null;
        target.btnThreePoints = null;
        target.btnEightPoints = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // old target.
        onePointView.setOnClickListener(null);
        onePointView = null;
        threePointsView.setOnClickListener(null);
        threePointsView = null;
        eightPointsView.setOnClickListener(null);
        eightPointsView = null;
    }
}
