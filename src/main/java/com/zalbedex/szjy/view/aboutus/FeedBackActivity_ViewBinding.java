/*
 * Connects a FeedBackActivity to the views in its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches a text watcher to the reason
 * field and a debounced click listener to the submit button, and both forward to methods on the
 * activity. The binding keeps the target and the two listened-to views so that unbind can clear
 * the activity's fields and detach both listeners; unbind may run only once, since a second call
 * throws.
 */
package com.zalbedex.szjy.view.aboutus;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    private View editResonView;
    private TextWatcher editResonTextWatcher;
    private View submitView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity feedBackActivity, View view) {
        this.target = feedBackActivity;
        feedBackActivity.text_count = Utils.findRequiredViewAsType(view, R.id.text_count, "field 'text_count'", TextView.class);
        // The reason view is looked up once as a plain View because it serves two uses: it becomes
        // the typed field, and it is the object the watcher is attached to and later removed from.
        // The description names both uses for the error reported when the id is missing.
        View resonView = Utils.findRequiredView(view, R.id.editReson, "field 'editReson' and method 'afterTextChanged'");
        feedBackActivity.editReson = Utils.castView(resonView, R.id.editReson, "field 'editReson'", AppCompatEditText.class);
        this.editResonView = resonView;
        // Only afterTextChanged forwards to the activity; the other two callbacks are required by
        // TextWatcher and do nothing.
        TextWatcher textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                feedBackActivity.afterTextChanged(editable);
            }
        };
        // This watcher instance is kept so that unbind can remove exactly it.
        this.editResonTextWatcher = textWatcher;
        ((TextView) resonView).addTextChangedListener(textWatcher);
        feedBackActivity.editContact = Utils.findRequiredViewAsType(view, R.id.editContact, "field 'editContact'", AppCompatEditText.class);
        feedBackActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View submitButton = Utils.findRequiredView(view, R.id.button_submit, "method 'submit'");
        this.submitView = submitButton;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps do
        // not call submit more than once.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                feedBackActivity.submit();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FeedBackActivity feedBackActivity = this.target;
        // A null target means unbind already ran, so a repeated unbind fails at once.
        if (feedBackActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        feedBackActivity.text_count = null;
        feedBackActivity.editReson = null;
        feedBackActivity.editContact = null;
        feedBackActivity.mRecyclerView = null;
        ((TextView) this.editResonView).removeTextChangedListener(this.editResonTextWatcher);
        this.editResonTextWatcher = null;
        this.editResonView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
