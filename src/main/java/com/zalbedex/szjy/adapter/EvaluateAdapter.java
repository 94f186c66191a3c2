/*
 * Shows one card per rating category, each holding a nested list whose rows are either star
 * ratings or yes/no choices. The row adapter writes every user change back into the ContentBean's
 * sub_value, so the caller reads the results from the data it passed in. When readOnly is set,
 * input is blocked while stored values are still shown.
 */
package com.zalbedex.szjy.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.EvaluateModel;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateModel.ObjBean.FiveStarBean, BaseViewHolder> {
    private Context context;
    private boolean readOnly;

    public EvaluateAdapter(Context context, boolean readOnly) {
        super(R.layout.item_evaluate);
        this.context = context;
        this.readOnly = readOnly;
    }

    /**
     * Maps a score to a label. Values up to 0 give empty text and up to 1 give the lowest label;
     * 2, 3 and 4 must match exactly. Anything else, such as 2.5 or 5, falls to the last label.
     */
    private String getScoreText(float value) {
        return value <= 0 ? "" : value <= 1 ? "非常差" : value == 2 ? "差" : value == 3 ? "一般" : value == 4 ? "好" : "非常好";
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateModel.ObjBean.FiveStarBean item) {
        helper.setText(R.id.text_evaluate, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rv_score);
        // A new layout manager and row adapter are built on every bind, so a recycled card never
        // keeps the previous category's rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EvaluateListAdapter adapter = new EvaluateListAdapter(item.getContent());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Rows use layout 0 for stars and 1 for yes/no, chosen by each ContentBean's item type.
     */
    public class EvaluateListAdapter extends BaseMultiItemQuickAdapter<EvaluateModel.ObjBean.FiveStarBean.ContentBean, BaseViewHolder> {
        EvaluateListAdapter(List<EvaluateModel.ObjBean.FiveStarBean.ContentBean> data) {
            super(data);
            addItemType(0, R.layout.item_evaluate_list);
            addItemType(1, R.layout.item_evaluate_list_checked);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateModel.ObjBean.FiveStarBean.ContentBean item) {
            helper.setText(R.id.text_evaluate_name, item.getSub_item());
            switch (helper.getItemViewType()) {
                case 0:
                    ((RatingBar) helper.getView(R.id.ratingBar)).setOnRatingBarChangeListener(null);
                    RatingBar ratingBar = helper.setRating(R.id.ratingBar, item.getSub_value()).getView(R.id.ratingBar);
                    TextView text_desc = helper.setText(R.id.text_desc, getScoreText(item.getSub_value())).getView(R.id.text_desc);
                    // As an indicator the bar ignores touch, which makes it read-only.
                    ratingBar.setIsIndicator(readOnly);
                    ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                        item.setSub_value(rating);
                        // Passing the item as payload asks for a partial rebind of this row after
                        // the new score is stored.
                        notifyItemChanged(helper.getLayoutPosition(), item);
                        text_desc.setText(getScoreText(rating));

                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_scale_in);
                        ratingBar1.startAnimation(animation);
                    });
                    break;
                case 1:
                    RadioButton rb_yes = helper.getView(R.id.radio_yes);
                    RadioButton rb_no = helper.getView(R.id.radio_no);
                    RadioGroup radioGroup = helper.getView(R.id.radioGroup);
                    // Cleared before the buttons are checked, for the same recycling reason as the
                    // rating bar.
                    radioGroup.setOnCheckedChangeListener(null);
                    // Only 0 means "no"; any other stored value checks "yes".
                    if (item.getSub_value() == 0) {
                        rb_no.setChecked(true);
                    } else {
                        rb_yes.setChecked(true);
                    }
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        // -1 marks a checked id that is neither button, and such changes are
                        // ignored.
                        float value = -1;
                        switch (checkedId) {
                            case R.id.radio_yes:
                                value = 1;
                                break;
                            case R.id.radio_no:
                                value = 0;
                                break;
                        }
                        if (value < 0) {
                            return;
                        }
                        item.setSub_value(value);
                    });
                    // The buttons are made unclickable instead of disabled, so they keep their
                    // normal look in read-only mode.
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        View view = radioGroup.getChildAt(i);
                        view.setClickable(!readOnly);
                    }
                    break;
            }

        }
    }
}
