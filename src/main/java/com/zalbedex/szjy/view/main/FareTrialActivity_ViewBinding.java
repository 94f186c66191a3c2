package com.zalbedex.szjy.view.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

/**
 * Wires FareTrialActivity's four trial buttons to its onClick method when built with the activity
 * and its root view, and removes that wiring on unbind. Each button is looked up as a required
 * view, so a layout missing any of the four ids fails here at construction. The listeners are
 * ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks and passes the
 * clicked view to target.onClick. There the view id picks the action. unbind works once: it clears
 * target first, so a second call throws IllegalStateException.
 */
public class FareTrialActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses it as the guard against clearing twice.
     */
    private FareTrialActivity target;

    /**
     * The button references are kept only so unbind can detach their listeners and drop the
     * references.
     */
    private View hkButton;//港澳台集运运费试算
    private View volumeHkButton;//港澳台集运体积重试算
    private View interButton;//国际转运运费试算
    private View volumeInterButton;//国际转运体积重试算

    public FareTrialActivity_ViewBinding(FareTrialActivity target, View source) {
        this.target = target;

        hkButton = Utils.findRequiredView(source, R.id.mov_jy_fare_hk, "method 'onClick'");
        hkButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share this handler; onClick tells them apart only by view id.
                target.onClick(p0);
            }
        });

        volumeHkButton = Utils.findRequiredView(source, R.id.mov_jy_volume_hk, "method 'onClick'");
        volumeHkButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        interButton = Utils.findRequiredView(source, R.id.mov_jy_fare_inter, "method 'onClick'");
        interButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        volumeInterButton = Utils.findRequiredView(source, R.id.mov_jy_volume_inter, "method 'onClick'");
        volumeInterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        hkButton.setOnClickListener(null);
        hkButton = null;

        volumeHkButton.setOnClickListener(null);
        volumeHkButton = null;

        interButton.setOnClickListener(null);
        interButton = null;

        volumeInterButton.setOnClickListener(null);
        volumeInterButton = null;

    }
}
