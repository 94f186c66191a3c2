/*
 * Collects an optional message, then builds a BaseDialog from the loading layout. show() builds
 * and shows the dialog in one call and returns it so the caller can dismiss it.
 */
package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbedex.szjy.R;

/** Builds and shows the loading dialog: a spinner with a message, not cancelled by a touch outside. */
public class LoadingDialogBuilder {
    private final Context context;
    private CharSequence message;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public BaseDialog create() {
        BaseDialog dialog = new BaseDialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        TextView text = dialog.findViewById(R.id.tv_loading_message);
        // If the layout has no message view, the dialog is returned as it is. A null or empty
        // message hides the view, so only the spinner shows.
        if (text != null) {
            text.setText(message);
            text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return dialog;
    }

    /**
     * Each call creates a new dialog.
     */
    public BaseDialog show() {
        BaseDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
