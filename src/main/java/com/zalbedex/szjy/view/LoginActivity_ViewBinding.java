/*
 * Connects LoginActivity's annotated fields and click handlers to the views under a given layout
 * root, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the activity's field. For the three buttons it also installs a DebouncingOnClickListener
 * that forwards to login, goToSignUp or goToForgetPassword. It keeps the target and the button
 * views so that unbind can null every field and remove the listeners.
 */
package com.zalbedex.szjy.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    private View loginButtonView;
    private View signUpButtonView;
    private View forgetPasswordButtonView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // class; the quoted text names the field in that error.
        target.inputUsername = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputUsername'", TextInputEditText.class);
        target.inputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.input_layout_username, "field 'inputLayoutUsername'", TextInputLayout.class);
        target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputEditText.class);
        target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
        // The button is looked up as a plain View first, because the same view is both cast into
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'login'");
        target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
        loginButtonView = view;
        // Debouncing drops clicks that follow too quickly, so a double tap cannot send two login
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_signup, "field 'buttonSignUp' and method 'goToSignUp'");
        target.buttonSignUp = Utils.castView(view, R.id.button_signup, "field 'buttonSignUp'", Button.class);
        signUpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToSignUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_forgetPassword, "field 'buttonForgetPassword' and method 'goToForgetPassword'");
        target.buttonForgetPassword = Utils.castView(view, R.id.button_forgetPassword, "field 'buttonForgetPassword'", Button.class);
        forgetPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToForgetPassword();
            }
        });
        target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.text_version_code, "field 'textVersionCode'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputUsername = null;
        target.inputLayoutUsername = null;
        target.inputPassword = null;
        target.inputLayoutPassword = null;
        target.buttonLogin = null;
        target.buttonSignUp = null;
        target.buttonForgetPassword = null;
        target.textVersionCode = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so after
        // unbind the views no longer reach it.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        forgetPasswordButtonView.setOnClickListener(null);
        forgetPasswordButtonView = null;
    }
}
