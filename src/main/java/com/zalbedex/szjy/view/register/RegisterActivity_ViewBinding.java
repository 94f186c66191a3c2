/*
 * Connects RegisterActivity's fields to the views in its layout. Clicks on the two checkboxes go
 * to memberYearFeeItemOnClick, and clicks on the register button go to register. Each click
 * listener is a ButterKnife DebouncingOnClickListener, which ignores a click that follows another
 * too closely, so a quick double tap does not call register twice. unbind clears the activity's
 * view fields and detaches all three listeners.
 */
package com.zalbedex.szjy.view.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three click targets are kept so unbind can remove their listeners.
   */
  private View payForAnotherView;
  private View rejectionView;
  private View registerView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.inputBillcode = Utils.findRequiredViewAsType(source, R.id.input_billcode, "field 'inputBillcode'", EditText.class);
    target.inputGoodsName = Utils.findRequiredViewAsType(source, R.id.input_goods_name, "field 'inputGoodsName'", EditText.class);
    target.inputLink = Utils.findRequiredViewAsType(source, R.id.input_link, "field 'inputLink'", EditText.class);
    target.inputRemarks = Utils.findRequiredViewAsType(source, R.id.input_remarks, "field 'inputRemarks'", EditText.class);
    target.inputLayoutBillcode = Utils.findRequiredViewAsType(source, R.id.input_layout_billcode, "field 'inputLayoutBillcode'", TextInputLayout.class);
    target.inputLayoutGoodsName = Utils.findRequiredViewAsType(source, R.id.input_layout_goods_name, "field 'inputLayoutGoodsName'", TextInputLayout.class);
    // A view that has both a field and a click method is looked up once, cast to the field's type,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.payForAnotherCheckBox, "field 'payForAnotherCheckBox' and method 'memberYearFeeItemOnClick'");
    target.payForAnotherCheckBox = Utils.castView(view, R.id.payForAnotherCheckBox, "field 'payForAnotherCheckBox'", CheckBox.class);
    payForAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a CheckBox before handing it on, and throws
        // otherwise.
        target.memberYearFeeItemOnClick(Utils.castParam(p0, "doClick", 0, "memberYearFeeItemOnClick", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectionCheckBox, "field 'rejectionCheckBox' and method 'memberYearFeeItemOnClick'");
    target.rejectionCheckBox = Utils.castView(view, R.id.rejectionCheckBox, "field 'rejectionCheckBox'", CheckBox.class);
    rejectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberYearFeeItemOnClick(Utils.castParam(p0, "doClick", 0, "memberYearFeeItemOnClick", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'registerButton' and method 'register'");
    target.registerButton = Utils.castView(view, R.id.button_register, "field 'registerButton'", MaterialButton.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since register takes no parameter.
        target.register();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputBillcode = null;
    target.inputGoodsName = null;
    target.inputLink = null;
    target.inputRemarks = null;
    target.inputLayoutBillcode = null;
    target.inputLayoutGoodsName = null;
    target.payForAnotherCheckBox = null;
    target.rejectionCheckBox = null;
    target.registerButton = null;
    target.scrollView = null;

    // Listeners are detached after the fields are cleared, so the views no longer hold callbacks
    // into the activity.
    payForAnotherView.setOnClickListener(null);
    payForAnotherView = null;
    rejectionView.setOnClickListener(null);
    rejectionView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
