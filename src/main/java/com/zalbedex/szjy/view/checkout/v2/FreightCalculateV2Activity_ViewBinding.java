/*
 * Butter Knife binding for FreightCalculateV2Activity. The constructor looks up each annotated
 * view by its id in the given root view and stores it in the matching activity field. unbind nulls
 * those fields again and can run only once per binding.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;

public class FreightCalculateV2Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, which marks the binding as
     * cleared.
     */
    private FreightCalculateV2Activity target;

    /**
     * Each lookup fails with an error naming the field if the id is missing from the layout or the
     * view has another type. So every id here must exist in the activity's layout.
     */
    public FreightCalculateV2Activity_ViewBinding(FreightCalculateV2Activity target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The field name differs from its id, and the description string uses the field name so
        // errors point to the Java field.
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
        target.line_layout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'line_layout'", LinearLayout.class);
        target.text_main_cabinet = Utils.findRequiredViewAsType(source, R.id.text_main_cabinet, "field 'text_main_cabinet'", TextView.class);
        target.card_jv_method = Utils.findRequiredViewAsType(source, R.id.card_jv_method, "field 'card_jv_method'", MaterialCardView.class);
        target.jv_method = Utils.findRequiredViewAsType(source, R.id.jv_method, "field 'jv_method'", androidx.appcompat.widget.LinearLayoutCompat.class);
        target.text_jv_method = Utils.findRequiredViewAsType(source, R.id.text_jv_method, "field 'text_jv_method'", TextView.class);
        target.text_progress4 = Utils.findRequiredViewAsType(source, R.id.text_progress4, "field 'text_progress4'", TextView.class);
        target.card_receive_info = Utils.findRequiredViewAsType(source, R.id.card_receive_info, "field 'card_receive_info'", MaterialCardView.class);
        target.card_jy_info = Utils.findRequiredViewAsType(source, R.id.card_jy_info, "field 'card_jy_info'", MaterialCardView.class);
        target.text_receive_info = Utils.findRequiredViewAsType(source, R.id.text_receive_info, "field 'text_receive_info'", TextView.class);
        target.text_jy_info = Utils.findRequiredViewAsType(source, R.id.text_jy_info, "field 'text_jy_info'", TextView.class);
        target.includeLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'includeLayout'", androidx.appcompat.widget.LinearLayoutCompat.class);
    }

    /**
     * Releases all view references so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        FreightCalculateV2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call hits the check above and
        // throws.
        this.target = null;

        target.mSearchView = null;
        target.mRecyclerView = null;
        target.mSwiperereshlayout = null;
        target.line_layout = null;
        target.text_main_cabinet = null;
        target.card_jv_method = null;
        target.jv_method = null;
        target.text_jv_method = null;
        target.text_progress4 = null;
        target.card_receive_info = null;
        target.card_jy_info = null;
        target.text_receive_info = null;
        target.text_jy_info = null;
        target.includeLayout = null;
    }
}
