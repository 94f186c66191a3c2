package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import q0.b_2;
import q0.c_2;

/**
 * Binds the activity's view fields by id and routes btn_append and btn_reply clicks to onClick.
 * The two button views are kept so their listeners can be detached again.
 */
public class MyEvaluateListDescActivity_ViewBinding implements Unbinder {
    private MyEvaluateListDescActivity target;
    private View appendButtonView;
    private View replyButtonView;

    public MyEvaluateListDescActivity_ViewBinding(MyEvaluateListDescActivity target, View source) {
        this.target = target;
        target.mRecyclerView = c_2.d(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView_reply = c_2.d(source, R.id.mRecyclerView_reply, "field 'mRecyclerView_reply'", RecyclerView.class);
        target.rvImage = c_2.d(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.editText_evaluate = c_2.d(source, R.id.editText_evaluate, "field 'editText_evaluate'", AppCompatEditText.class);
        View btnAppend = c_2.c(source, R.id.btn_append, "field 'btn_append' and method 'onClick'");
        target.btn_append = c_2.b(btnAppend, R.id.btn_append, "field 'btn_append'", Button.class);
        this.appendButtonView = btnAppend;
        btnAppend.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        target.line_layout = c_2.d(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        target.include_layout = c_2.d(source, R.id.include_layout, "field 'include_layout'", FrameLayout.class);
        // btn_reply has no field in the activity, only the click handler.
        View btnReply = c_2.c(source, R.id.btn_reply, "method 'onClick'");
        this.replyButtonView = btnReply;
        btnReply.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Detaches everything and nulls the activity's bound fields. target is cleared first, so a
     * second call throws IllegalStateException.
     */
    @Override
    public void a() {
        MyEvaluateListDescActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
