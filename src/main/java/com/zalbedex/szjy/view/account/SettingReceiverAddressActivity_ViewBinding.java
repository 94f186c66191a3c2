/*
 * Connects SettingReceiverAddressActivity's annotated fields and click handlers to the views under
 * a given root view. The constructor looks up each id, fails if one is missing, assigns the
 * activity's package-private fields directly and attaches debounced click listeners that forward
 * to the five handlers. The clicked views are kept in fields so that unbind can detach their
 * listeners; unbind then nulls everything it set and may be called only once.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingReceiverAddressActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private SettingReceiverAddressActivity target;

    /**
     * Held only so unbind can detach listeners; button_save and button_code have no field on the
     * activity.
     */
    private View viewInputRegion;
    private View viewButtonDelete;
    private View viewCountryCode;
    private View viewButtonSave;
    private View viewButtonCode;

    public SettingReceiverAddressActivity_ViewBinding(final SettingReceiverAddressActivity target, View source) {
        this.target = target;

        View view;
        target.inputRecipient = Utils.findRequiredViewAsType(source, R.id.input_recipient, "field 'inputRecipient'", EditText.class);
        target.inputLayoutRecipient = Utils.findRequiredViewAsType(source, R.id.input_layout_recipient, "field 'inputLayoutRecipient'", TextInputLayout.class);
        target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", EditText.class);
        target.inputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile, "field 'inputLayoutMobile'", TextInputLayout.class);
        // The description string names the field and method in the error raised when the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.input_region, "field 'inputRegion' and method 'OnInputRegionClick'");
        target.inputRegion = Utils.castView(view, R.id.input_region, "field 'inputRegion'", EditText.class);
        viewInputRegion = view;
        // DebouncingOnClickListener ignores a click that arrives right after another debounced
        // click, so a rapid double tap reaches OnInputRegionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnInputRegionClick(p0);
            }
        });
        target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", EditText.class);
        target.checkboxAddressDefault = Utils.findRequiredViewAsType(source, R.id.checkbox_address_default, "field 'checkboxAddressDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'OnClick'");
        target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
        viewButtonDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam checks that the clicked view is a Button, matching OnClick's parameter
                // type.
                target.OnClick(Utils.castParam(p0, "doClick", 0, "OnClick", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.countryCodeTextView, "field 'countryCodeTextView' and method 'OnCountrtyCodeTextViewClick'");
        target.countryCodeTextView = Utils.castView(view, R.id.countryCodeTextView, "field 'countryCodeTextView'", TextView.class);
        viewCountryCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnCountrtyCodeTextViewClick(p0);
            }
        });
        // Only a listener is wired here; the save button is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.button_save, "method 'save'");
        viewButtonSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_code, "method 'buttonCodeClick'");
        viewButtonCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonCodeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingReceiverAddressActivity target = this.target;
        // A second unbind call throws instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references so the views are no longer reachable through it.
        target.inputRecipient = null;
        target.inputLayoutRecipient = null;
        target.inputMobile = null;
        target.inputLayoutMobile = null;
        target.inputRegion = null;
        target.inputAddress = null;
        target.checkboxAddressDefault = null;
        target.buttonDelete = null;
        target.countryCodeTextView = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        viewInputRegion.setOnClickListener(null);
        viewInputRegion = null;
        viewButtonDelete.setOnClickListener(null);
        viewButtonDelete = null;
        viewCountryCode.setOnClickListener(null);
        viewCountryCode = null;
        viewButtonSave.setOnClickListener(null);
        viewButtonSave = null;
        viewButtonCode.setOnClickListener(null);
        viewButtonCode = null;
    }
}
