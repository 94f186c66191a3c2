/*
 * Connects MyEvaluateListDescActivity's bound fields and click handler to views found in the
 * source view, and undoes it in unbind. Both buttons call target.onClick through ButterKnife's
 * DebouncingOnClickListener, so rapid repeat taps are dropped; the button views are kept so unbind
 * can clear their listeners. unbind can run once only, as a second call throws
 * IllegalStateException.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyEvaluateListDescActivity_ViewBinding implements Unbinder {
    private MyEvaluateListDescActivity target;
    private View appendButtonView;
    private View replyButtonView;

    public MyEvaluateListDescActivity_ViewBinding(MyEvaluateListDescActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView_reply = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_reply, "field 'mRecyclerView_reply'", RecyclerView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.editText_evaluate = Utils.findRequiredViewAsType(source, R.id.editText_evaluate, "field 'editText_evaluate'", AppCompatEditText.class);
        // btn_append is both a field and a click target, so it is looked up once, cast for the
        // field and kept for unbind.
        View btnAppend = Utils.findRequiredView(source, R.id.btn_append, "field 'btn_append' and method 'onClick'");
        target.btn_append = Utils.castView(btnAppend, R.id.btn_append, "field 'btn_append'", Button.class);
        this.appendButtonView = btnAppend;
        btnAppend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", FrameLayout.class);
        // btn_reply has only a click binding and no field.
        View btnReply = Utils.findRequiredView(source, R.id.btn_reply, "method 'onClick'");
        this.replyButtonView = btnReply;
        btnReply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyEvaluateListDescActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind throw.
        this.target = null;
        target.mRecyclerView = null;
        target.mRecyclerView_reply = null;
        target.rvImage = null;
        target.editText_evaluate = null;
        target.btn_append = null;
        target.line_layout = null;
        target.include_layout = null;
        this.appendButtonView.setOnClickListener(null);
        this.appendButtonView = null;
        this.replyButtonView.setOnClickListener(null);
        this.replyButtonView = null;
    }
}
