package com.zalbedex.szjy.szviewkit;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.zalbedex.szjy.R;

/** The app's plain dialog without a title, used for the loading and tip dialogs. */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }
}
