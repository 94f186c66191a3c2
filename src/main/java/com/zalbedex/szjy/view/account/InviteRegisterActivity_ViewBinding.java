/*
 * Binds InviteRegisterActivity's image_invite and pb_load fields to their views in the inflated
 * layout, throwing if either id is missing or has the wrong type, and clears both fields again on
 * unbind.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class InviteRegisterActivity_ViewBinding implements Unbinder
{
    private InviteRegisterActivity target;

    public InviteRegisterActivity_ViewBinding(InviteRegisterActivity target, View source)
    {
        this.target = target;

        target.image_invite = Utils.findRequiredViewAsType(source, R.id.image_invite, "field 'image_invite'", ImageView.class);
        target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        InviteRegisterActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException, so each
        // binding can be released only once.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image_invite = null;
        target.pb_load = null;
    }
}
