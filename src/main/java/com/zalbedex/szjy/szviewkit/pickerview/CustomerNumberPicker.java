/*
 * Recolours a NumberPicker's text field in the app's text colour by catching the field as the
 * picker adds its child views.
 */
package com.zalbedex.szjy.szviewkit.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.zalbedex.szjy.R;

/** A NumberPicker whose values are written in the app's text colour. */
public class CustomerNumberPicker extends NumberPicker {

    public CustomerNumberPicker(Context context) {
        super(context);
    }

    public CustomerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only EditText children are recoloured, and only after the normal add, so other children
        // and the layout are unchanged.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        }
    }
}
