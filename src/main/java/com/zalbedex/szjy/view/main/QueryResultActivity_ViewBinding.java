/*
 * Wires QueryResultActivity's search box, label and list to its fields by view id. unbind gives
 * back those references and can run only once per binding.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.Utils;

public class QueryResultActivity_ViewBinding implements Unbinder {
    private QueryResultActivity target;

    public QueryResultActivity_ViewBinding(QueryResultActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here instead of
        // leaving the field null.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
        target.text_try_msg = Utils.findRequiredViewAsType(source, R.id.text_try_msg, "field 'text_try_msg'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QueryResultActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.text_try_msg = null;
        target.mRecyclerView = null;
    }
}
