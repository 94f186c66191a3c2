/*
 * Looks up the list and the confirm button by id in the given root view and assigns them to the
 * activity's fields; unbind sets those fields back to null.
 */
package com.zalbedex.szjy.view.register;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class RegisterTypeActivity_ViewBinding implements Unbinder {
  private RegisterTypeActivity target;

  public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target, View source) {
    this.target = target;

    // The lookup fails if no view has this id or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.registerType_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sureRegisterBtn = Utils.findRequiredViewAsType(source, R.id.sureRegister_button, "field 'sureRegisterBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterTypeActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sureRegisterBtn = null;
  }
}
