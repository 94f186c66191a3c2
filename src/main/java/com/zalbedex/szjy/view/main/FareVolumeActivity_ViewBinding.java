/*
 * Fills FareVolumeActivity's eight view fields from its root view, routes the calculate button to
 * onClick, and undoes both on unbind. Each lookup uses findRequiredViewAsType, so a missing id or
 * a view of the wrong class fails at construction rather than later in the activity. The
 * activity's fields are assigned directly, which is why they are package-private there. unbind
 * clears the stored target before nulling the fields and the button listener, so a second call
 * throws IllegalStateException.
 */
package com.zalbedex.szjy.view.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbedex.szjy.R;

public class FareVolumeActivity_ViewBinding implements Unbinder {

    private FareVolumeActivity target;

    /**
     * Held only so unbind can remove the button's listener; the button is not stored on the
     * activity.
     */
    private View calculateButton;

    public FareVolumeActivity_ViewBinding(FareVolumeActivity target, View source) {
        this.target = target;

        // These assignments must finish before the activity's initViews runs, since initViews
        // writes to several of these views without null checks.
        target.et_widht = Utils.findRequiredViewAsType(source, R.id.et_widht, "field 'et_widht'", AppCompatEditText.class);
        target.et_wide = Utils.findRequiredViewAsType(source, R.id.et_wide, "field 'et_wide'", AppCompatEditText.class);
        target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", AppCompatEditText.class);
        target.tv_fare_title = Utils.findRequiredViewAsType(source, R.id.tv_fare_title, "field 'tv_fare_title'", TextView.class);
        target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", AppCompatEditText.class);
        target.text_try_msg = Utils.findRequiredViewAsType(source, R.id.text_try_msg, "field 'text_try_msg'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_caculate_result, "field 'mRecyclerView'", RecyclerView.class);
        target.txt_title_name = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txt_title_name'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.btn_caculate, "method 'onClick'");
        calculateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be nulled after this.target is cleared as the
        // once-only guard.
        FareVolumeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.et_widht = null;
        target.et_wide = null;
        target.et_height = null;
        target.tv_fare_title = null;
        target.et_result = null;
        target.text_try_msg = null;
        target.mRecyclerView = null;
        target.txt_title_name = null;

        // Detaching the listener stops a late click from calling onClick on an activity whose view
        // fields are now null.
        calculateButton.setOnClickListener(null);
        calculateButton = null;

    }

}
