/*
 * Finds the beans TextView by id in the activity's layout and assigns it to SZBeansActivity,
 * failing if it is absent or not a TextView. unbind clears the field and throws if it is called a
 * second time.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class SZBeansActivity_ViewBinding implements Unbinder {
    private SZBeansActivity target;


    public SZBeansActivity_ViewBinding(SZBeansActivity target, View source) {
        this.target = target;

        target.textBeans = Utils.findRequiredViewAsType(source, R.id.text_beans, "field 'textBeans'", TextView.class);

    }

    @Override
    public void unbind() {
        SZBeansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textBeans = null;
    }
}
