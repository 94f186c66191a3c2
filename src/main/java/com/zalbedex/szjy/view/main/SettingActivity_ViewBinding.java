/*
 * Wires a settings screen's views to its target. It looks up the version text into the target's
 * field and attaches a debounced click listener to each of the six rows, and every listener calls
 * the same onViewClicked with the tapped view. Each clickable view is kept in a field so that
 * unbind can remove its listener. unbind also clears the target's field and may run only once.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

/**
 * Binds the version text and the six setting rows, which all go to onViewClicked. It keeps each
 * view that carries a listener so unbind can detach it.
 */
public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private SettingActivity target;
    private View updateView;
    private View updatePwdView;
    private View aboutView;
    private View feedbackView;
    private View glueView;
    private View logoutView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from the source view, and the quoted
        // text names the field or method in the message.
        target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.olv_update, "method 'onViewClicked'");
        updateView = view;
        // The debouncing listener ignores further clicks until the main thread has run again, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target tells the six rows apart only by the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.olv_update_pwd, "method 'onViewClicked'");
        updatePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.olv_about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.olv_feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.olv_glue, "method 'onViewClicked'");
        glueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws here instead of failing on the fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call is caught by the check above.
        this.target = null;

        target.textVersion = null;

        // Removing the listeners drops their captured references to the target, so these views no
        // longer reach the activity.
        updateView.setOnClickListener(null);
        updateView = null;
        updatePwdView.setOnClickListener(null);
        updatePwdView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        glueView.setOnClickListener(null);
        glueView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
