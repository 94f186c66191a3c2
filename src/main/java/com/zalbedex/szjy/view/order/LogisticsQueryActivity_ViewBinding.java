/*
 * Connects LogisticsQueryActivity's fields and its search button to views in the inflated layout,
 * and undoes that on unbind. The constructor fills the three view fields and routes button_search
 * clicks to btnSearch. unbind nulls those fields and removes the click listener, and it can run
 * only once.
 */
package com.zalbedex.szjy.view.order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class LogisticsQueryActivity_ViewBinding implements Unbinder {
    private LogisticsQueryActivity target;

    private View searchButton;

    public LogisticsQueryActivity_ViewBinding(final LogisticsQueryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type.
        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_search, "method 'btnSearch'");
        searchButton = view;
        // DebouncingOnClickListener drops further clicks until the pending one has been handled,
        // so a quick double tap starts only one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSearch();
            }
        });
    }

    @Override
    public void unbind() {
        LogisticsQueryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.text_title = null;
        target.mSearchView = null;
        target.mRecyclerView = null;

        // The button's listener is removed as well, since it captures the target activity.
        searchButton.setOnClickListener(null);
        searchButton = null;
    }
}
