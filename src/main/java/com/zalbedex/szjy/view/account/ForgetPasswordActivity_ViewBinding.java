/*
 * Wires ForgetPasswordActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and installs
 * debouncing click listeners that forward to onViewClicked, and unbind reverses every step. The
 * two button views are kept in their own fields so that unbind can detach their listeners.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder
{
    private ForgetPasswordActivity target;

    private View getCodeButtonView;
    private View nextButtonView;

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequired* throws if the id is missing or the view has the wrong type; the quoted
        // text names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.button_get_code, "field 'btnGetCode'", Button.class);
        getCodeButtonView = view;
        // DebouncingOnClickListener drops a click that follows too closely on the previous one, so
        // one quick double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_next, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.button_next, "field 'btnLogin'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind finds target already null and throws, so unbind must be called only once
        // per binding.
        ForgetPasswordActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.btnGetCode = null;
        target.btnLogin = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        getCodeButtonView.setOnClickListener(null);
        getCodeButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
