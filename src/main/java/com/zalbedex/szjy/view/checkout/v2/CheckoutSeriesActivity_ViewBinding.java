/*
 * Connects the layout's views to the fields of a CheckoutSeriesActivity and later releases them.
 * The constructor looks up five views by id in the given source view and assigns each to its
 * field. unbind() sets those fields back to null. Each binder can be unbound only once.
 */
package com.zalbedex.szjy.view.checkout.v2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class CheckoutSeriesActivity_ViewBinding implements Unbinder {

    private CheckoutSeriesActivity target;

    /**
     * Butter Knife's findRequiredViewAsType throws if an id is missing from the source view or the
     * view has the wrong class. A layout that lacks any of these five ids therefore fails while
     * binding, not when the view is first used.
     */
    public CheckoutSeriesActivity_ViewBinding(CheckoutSeriesActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year_year_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwiperereshlayout = Utils.findRequiredViewAsType(source, R.id.srl_year_refreshlayout, "field 'mSwiperereshlayout'", SwipeRefreshLayout.class);
        target.includeLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'includeLayout'", LinearLayoutCompat.class);
        target.jv_method = Utils.findRequiredViewAsType(source, R.id.jv_method, "field 'jv_method'", LinearLayoutCompat.class);
        target.text_progress4 = Utils.findRequiredViewAsType(source, R.id.text_progress4, "field 'text_progress4'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckoutSeriesActivity target = this.target;
        // A second call finds target already nulled and throws. Only the first unbind releases the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwiperereshlayout = null;
        target.includeLayout = null;
        target.jv_method = null;
        target.text_progress4 = null;
    }
}
