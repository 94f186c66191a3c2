package com.zalbedex.szjy.szviewkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** A view that inflates the layout of getLayoutId() into itself and hands it to bindViews. */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        bindViews(view);
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view);
}
