/*
 * Binds the profile screen's fields by id and attaches its listeners. The email field's focus
 * changes go to onInputPwd, the save button to saveSettings, and the avatar row to onClick. Views
 * with listeners are kept in fields so that unbind can detach those listeners and clear every
 * bound field.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.custom.CustomTextInputLayout;

public class AccountSettingActivity_ViewBinding implements Unbinder {

    private AccountSettingActivity target;

    /**
     * These hold the views that received listeners, because unbind must remove those listeners
     * after the target's fields are cleared.
     */
    private View emailView;
    private View saveButtonView;
    private View headView;

    public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View sourceView) {
        this.target = target;

        target.inputName = Utils.findRequiredViewAsType(sourceView, R.id.input_name, "field 'inputName'", EditText.class);
        View view;
        // The email view carries both a field and a listener. It is looked up once with
        // findRequiredView, then cast for the field.
        view = Utils.findRequiredView(sourceView, R.id.input_email, "field 'inputEmail' and method 'onInputPwd'");
        target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", EditText.class);
        emailView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onInputPwd(p0, p1);
            }
        });
        target.inputMobile = Utils.findRequiredViewAsType(sourceView, R.id.input_mobile, "field 'inputMobile'", EditText.class);
        target.inputTaobao = Utils.findRequiredViewAsType(sourceView, R.id.input_taobao, "field 'inputTaobao'", EditText.class);
        target.inputReferral = Utils.findRequiredViewAsType(sourceView, R.id.input_referral, "field 'inputReferral'", EditText.class);
        target.input_layout_email = Utils.findRequiredViewAsType(sourceView, R.id.input_layout_email, "field 'input_layout_email'", CustomTextInputLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(sourceView, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
        view = Utils.findRequiredView(sourceView, R.id.button_save, "method 'saveSettings'");
        saveButtonView = view;
        // Both click handlers use ButterKnife's DebouncingOnClickListener, so rapid repeated taps
        // do not each start a save or open the editor more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveSettings();
            }
        });
        view = Utils.findRequiredView(sourceView, R.id.rl_item_head, "method 'onClick'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSettingActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.inputName = null;
        target.inputEmail = null;
        target.inputMobile = null;
        target.inputTaobao = null;
        target.inputReferral = null;
        target.input_layout_email = null;
        target.ivAvatar = null;

        // Removing the listeners stops the views from keeping references to the unbound activity
        // through the anonymous classes.
        emailView.setOnFocusChangeListener(null);
        emailView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        headView.setOnClickListener(null);
        headView = null;
    }
}
