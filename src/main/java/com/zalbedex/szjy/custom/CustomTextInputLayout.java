/*
 * Extends TextInputLayout with its own helper text state: a helper TextView that it creates and
 * removes, flags for helper and error, and a stored helper text, colour and appearance. Helper and
 * error are kept exclusive, so enabling either one turns the other off first. Helper text from the
 * XML attribute is applied once an EditText child is added, and applied again when the error is
 * turned off.
 */
package com.zalbedex.szjy.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class CustomTextInputLayout extends TextInputLayout {

    static final Interpolator labelInterpolator = new FastOutSlowInInterpolator();
    private TextView helperTextView;
    private boolean helperEnabled;
    private boolean errorEnabled;
    private int helperTextAppearanceId;
    private ColorStateList helperTextColorList;
    private CharSequence helperTextValue;

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper flag starts from whether a helper view already exists, and the error flag
        // starts from the superclass's own error state.
        helperEnabled = this.helperTextView != null;
        errorEnabled = super.isErrorEnabled();
        helperTextAppearanceId = R.style.HelperTextAppearance;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout, 0, 0);
        try {
            helperTextColorList = typedArray.getColorStateList(R.styleable.CustomTextInputLayout_customHelperTextColor);
            helperTextValue = typedArray.getText(R.styleable.CustomTextInputLayout_customHelperText);
        } finally {
            typedArray.recycle();
        }
        // From API 26, IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS keeps autofill off this
        // layout and every view inside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The stored helper text is applied only when an EditText is added, and only if that text
        // is non-empty.
        if (child instanceof EditText && !TextUtils.isEmpty(this.helperTextValue)) {
            setHelperText(this.helperTextValue);
        }
    }

    public int getHelperTextAppearance() {
        return this.helperTextAppearanceId;
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // Nothing happens when the state already matches, so repeated calls do not toggle the
        // helper or re-send the helper text.
        if (this.errorEnabled != enabled) {
            this.errorEnabled = enabled;
            if (enabled && this.helperEnabled) {
                setHelperTextEnabled(false);
            }
            super.setErrorEnabled(enabled);
            if (!enabled && !TextUtils.isEmpty(this.helperTextValue)) {
                setHelperText(this.helperTextValue);
            }
        }
    }

    @Override
    public void setHelperText(CharSequence s) {
        this.helperTextValue = s;
        if (this.helperEnabled || !TextUtils.isEmpty(s)) {
            // 2048 is AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, sent when the helper is
            // enabled or the new text is non-empty. The text is only stored here and is not
            // written to helperTextView.
            sendAccessibilityEvent(2048);
        }
    }

    /**
     * The appearance is used only when setHelperTextEnabled(true) next creates the helper view,
     * and an existing helper view keeps its current appearance.
     */
    public void setHelperTextAppearance(int appearanceId) {
        this.helperTextAppearanceId = appearanceId;
    }

    @Override
    public void setHelperTextColor(ColorStateList colors) {
        // The colour is only stored, and it colours the helper view the next time one is created.
        this.helperTextColorList = colors;
    }

    @Override
    public void setHelperTextEnabled(boolean enabled) {
        if (this.helperEnabled != enabled) {
            if (enabled && this.errorEnabled) {
                setErrorEnabled(false);
            }
            boolean wasEnabled = this.helperEnabled;
            if (wasEnabled != enabled) {
                if (enabled) {
                    TextView textView = new TextView(getContext());
                    this.helperTextView = textView;
                    textView.setTextAppearance(getContext(), this.helperTextAppearanceId);
                    ColorStateList colorStateList = this.helperTextColorList;
                    if (colorStateList != null) {
                        this.helperTextView.setTextColor(colorStateList);
                    }
                    this.helperTextView.setVisibility(View.INVISIBLE);
                    // addView(View) goes through this class's addView override, but that override
                    // reapplies helper text only for EditText children, so adding this TextView
                    // does not trigger it.
                    addView(this.helperTextView);
                    TextView addedView = this.helperTextView;
                    if (addedView != null && getEditText() != null) {
                        // Aligns the helper text with the field's start and end padding, once an
                        // EditText child exists.
                        ViewCompat.setPaddingRelative(this.helperTextView, ViewCompat.getPaddingStart(getEditText()), 0, ViewCompat.getPaddingEnd(getEditText()), getEditText().getPaddingBottom());
                    }
                } else {
                    // Disabling removes the helper view and drops the reference, so enabling again
                    // builds a fresh view with the current appearance and colour.
                    removeView(this.helperTextView);
                    this.helperTextView = null;
                }
                this.helperEnabled = enabled;
            }
        }
    }
}
