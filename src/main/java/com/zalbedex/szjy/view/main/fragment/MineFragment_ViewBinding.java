/*
 * Connects a MineFragment to the views of its inflated layout and routes their clicks back to it.
 * The constructor looks up each view by resource ID in the source view and stores it in the
 * fragment's fields. It also attaches a click listener to sixteen views, and every listener
 * forwards the clicked view to the same target.onViewClicked, so that method is where those views
 * are told apart. Each clickable view is also kept in a field here, so that unbind can detach the
 * listeners and drop the references once the fragment's view goes away. Construction must come
 * before unbind, and unbind may run only once.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Each view that needs a fragment field, a click handler, or both gets one lookup call. The
 * description strings passed to Utils only name the field or method in the error thrown when a
 * view is missing or of the wrong type.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * The sixteen view fields exist only so unbind can remove the listeners again. Eleven of those
   * views, image_close through mov_jy_mine_jy_address, have no field on the fragment, so these
   * fields are their only reference.
   */
  private View viewMovJyDiscount;

  private View viewIvAvatar;

  private View viewTextMarquee;

  private View viewMovJyMineEvaluate;

  private View viewMovJyPoints;

  private View viewImageClose;

  private View viewRlItemHead;

  private View viewMovJyBean;

  private View viewMovJyCoupon;

  private View viewMovJyKa;

  private View viewMovJyMember;

  private View viewMovJyGift;

  private View viewMovJyFeeMember;

  private View viewMovJyFeeShare;

  private View viewMovJyTeam;

  private View viewMovJyMineJyAddress;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it in one step, throwing rather than
    // returning null when the layout lacks the ID or holds another view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topAppBar, "field 'toolbar'", MaterialToolbar.class);
    target.movJyPoints = Utils.findRequiredViewAsType(source, R.id.text_member_points, "field 'movJyPoints'", TextView.class);
    target.movJyBean = Utils.findRequiredViewAsType(source, R.id.text_member_beans, "field 'movJyBean'", TextView.class);
    target.textMovJyDiscountTitle = Utils.findRequiredViewAsType(source, R.id.text_member_discount_title, "field 'textMovJyDiscountTitle'", TextView.class);
    target.textMovJyDiscount = Utils.findRequiredViewAsType(source, R.id.text_member_discount, "field 'textMovJyDiscount'", TextView.class);
    // A view that is both a field and a click source is looked up once with findRequiredView and
    // then cast, so the same View object ends up in the fragment field and carries the listener.
    view = Utils.findRequiredView(source, R.id.mov_jy_discount, "field 'movJyDiscount' and method 'onViewClicked'");
    target.movJyDiscount = Utils.castView(view, R.id.mov_jy_discount, "field 'movJyDiscount'", MaterialCardView.class);
    viewMovJyDiscount = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps calling the fragment after unbind nulls this.target; that is why unbind must also
    // remove it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberNike = Utils.findRequiredViewAsType(source, R.id.tv_member_nike, "field 'tvMemberNike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_marquee, "field 'text_marquee' and method 'onViewClicked'");
    target.text_marquee = Utils.castView(view, R.id.text_marquee, "field 'text_marquee'", TextView.class);
    viewTextMarquee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line_marquee = Utils.findRequiredViewAsType(source, R.id.line_marquee, "field 'line_marquee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mov_jy_mine_evaluate, "field 'mov_jy_mine_evaluate' and method 'onViewClicked'");
    target.mov_jy_mine_evaluate = Utils.castView(view, R.id.mov_jy_mine_evaluate, "field 'mov_jy_mine_evaluate'", MaterialCardView.class);
    viewMovJyMineEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text_today_reward = Utils.findRequiredViewAsType(source, R.id.text_today_reward, "field 'text_today_reward'", TextView.class);
    target.text_this_month_reward = Utils.findRequiredViewAsType(source, R.id.text_this_month_reward, "field 'text_this_month_reward'", TextView.class);
    target.text_total_reward = Utils.findRequiredViewAsType(source, R.id.text_total_reward, "field 'text_total_reward'", TextView.class);
    // The fragment's own swipe layout is only bound here; its refresh listener is not set in this
    // class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mov_jy_points, "field 'mov_jy_points' and method 'onViewClicked'");
    target.mov_jy_points = Utils.castView(view, R.id.mov_jy_points, "field 'mov_jy_points'", MaterialCardView.class);
    viewMovJyPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for clicks are looked up without a cast, because nothing on the fragment
    // stores them.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_head, "method 'onViewClicked'");
    viewRlItemHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_bean, "method 'onViewClicked'");
    viewMovJyBean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_coupon, "method 'onViewClicked'");
    viewMovJyCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_ka, "method 'onViewClicked'");
    viewMovJyKa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_member, "method 'onViewClicked'");
    viewMovJyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_gift, "method 'onViewClicked'");
    viewMovJyGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_fee_member, "method 'onViewClicked'");
    viewMovJyFeeMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_fee_share, "method 'onViewClicked'");
    viewMovJyFeeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_team, "method 'onViewClicked'");
    viewMovJyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_jy_mine_jy_address, "method 'onViewClicked'");
    viewMovJyMineJyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field makes the null check the guard: a
    // second call throws IllegalStateException before touching any view field, so the unchecked
    // dereferences below never see null.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding the old view tree after that tree is
    // discarded.
    target.toolbar = null;
    target.movJyPoints = null;
    target.movJyBean = null;
    target.textMovJyDiscountTitle = null;
    target.textMovJyDiscount = null;
    target.movJyDiscount = null;
    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvMemberNike = null;
    target.text_marquee = null;
    target.line_marquee = null;
    target.mov_jy_mine_evaluate = null;
    target.text_today_reward = null;
    target.text_this_month_reward = null;
    target.text_total_reward = null;
    target.mSwipeRefreshLayout = null;
    target.mov_jy_points = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep a
    // listener that still holds the fragment.
    viewMovJyDiscount.setOnClickListener(null);
    viewMovJyDiscount = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTextMarquee.setOnClickListener(null);
    viewTextMarquee = null;
    viewMovJyMineEvaluate.setOnClickListener(null);
    viewMovJyMineEvaluate = null;
    viewMovJyPoints.setOnClickListener(null);
    viewMovJyPoints = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewRlItemHead.setOnClickListener(null);
    viewRlItemHead = null;
    viewMovJyBean.setOnClickListener(null);
    viewMovJyBean = null;
    viewMovJyCoupon.setOnClickListener(null);
    viewMovJyCoupon = null;
    viewMovJyKa.setOnClickListener(null);
    viewMovJyKa = null;
    viewMovJyMember.setOnClickListener(null);
    viewMovJyMember = null;
    viewMovJyGift.setOnClickListener(null);
    viewMovJyGift = null;
    viewMovJyFeeMember.setOnClickListener(null);
    viewMovJyFeeMember = null;
    viewMovJyFeeShare.setOnClickListener(null);
    viewMovJyFeeShare = null;
    viewMovJyTeam.setOnClickListener(null);
    viewMovJyTeam = null;
    viewMovJyMineJyAddress.setOnClickListener(null);
    viewMovJyMineJyAddress = null;
  }
}
