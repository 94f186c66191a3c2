/*
 * Connects MineTeamActivity's banner and four TextView fields to their views and routes clicks on
 * the two tile views to onClick through debouncing listeners. The tile views have no activity
 * fields; they are kept here only so unbind can detach their listeners. unbind then nulls every
 * field the constructor set.
 */
package com.zalbedex.szjy.view.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalbedex.szjy.R;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineTeamActivity_ViewBinding implements Unbinder
{
    private MineTeamActivity target;

    private View teamView;
    private View shareView;

    public MineTeamActivity_ViewBinding(final MineTeamActivity target, View source)
    {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.text_referral_count = Utils.findRequiredViewAsType(source, R.id.text_referral_count, "field 'text_referral_count'", TextView.class);
        target.text_jy_count = Utils.findRequiredViewAsType(source, R.id.text_jy_count, "field 'text_jy_count'", TextView.class);
        target.text_team_achievement = Utils.findRequiredViewAsType(source, R.id.text_team_achievement, "field 'text_team_achievement'", TextView.class);
        target.text_referral_name = Utils.findRequiredViewAsType(source, R.id.text_referral_name, "field 'text_referral_name'", TextView.class);
        // The tiles are looked up only for their click listeners; a missing id throws, with the
        // quoted text naming the method.
        view = Utils.findRequiredView(source, R.id.mov_jy_team, "method 'onClick'");
        teamView = view;
        // Debouncing ignores a click that arrives too soon after the previous one, so rapid double
        // taps on a tile are filtered.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mov_jy_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        MineTeamActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.banner = null;
        target.text_referral_count = null;
        target.text_jy_count = null;
        target.text_team_achievement = null;
        target.text_referral_name = null;

        // Clearing the listeners drops the references to the activity that they hold.
        teamView.setOnClickListener(null);
        teamView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
