package com.zalbedex.szjy.szviewkit;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalbedex.szjy.R;

/** A bottom input box for a reply: the hint names whom one replies to; send hands over the text. */
public class ReplyInputDialog extends DialogFragment {

    public interface OnReplyListener {
        void onReply(String content);
    }

    private Activity activity;
    private String hint;
    private OnReplyListener listener;

    /** The system re-creates a shown dialog through this after a rotation or a restore. */
    public ReplyInputDialog() {
    }

    public ReplyInputDialog(Activity activity, String hint, OnReplyListener listener) {
        this.activity = activity;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created copy has no one to hand the reply to, so it closes instead of showing.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.LoadingDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_reply_input, null);
        EditText input = view.findViewById(R.id.et_reply_content);
        Button send = view.findViewById(R.id.btn_reply_send);
        input.setHint(hint);
        send.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                listener.onReply(content);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        return dialog;
    }
}
