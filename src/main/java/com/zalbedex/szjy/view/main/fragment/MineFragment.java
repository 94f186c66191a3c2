package com.zalbedex.szjy.view.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.account.AccountSettingActivity;
import com.zalbedex.szjy.view.account.MineTeamActivity;
import com.zalbedex.szjy.view.account.MyEvaluateListActivity;
import com.zalbedex.szjy.view.main.SettingActivity;
import com.zalbedex.szjy.view.main.TrasStationAddrActivity;
import com.zalbedex.szjy.view.main.UpdateAvatarActivity;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;
import com.zalbedex.szjy.view.szjyoffer.SZBeansActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;
import com.zalbedex.szjy.view.szjyoffer.SZPointsActivity;
import com.zalbedex.szjy.view.szjyoffer.SZStoredValueCardActivity;
import com.zalbedex.szjy.view.szmember.activity.MemberGiftCouponActivity;
import com.zalbedex.szjy.view.szmember.activity.MemberRightsRegisterActivity;
import com.zalbedex.szjy.view.szmember.activity.YearFeeMemberActivity;

import java.text.DecimalFormat;

import app.ui.base.BaseFragment;

import app.util.DialogHelper;
import app.util.PreferenceHelper;
import app.util.ShareHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import api.ApiCallbacks;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the current user's profile, balances and rewards, read from the user that SzjyApplication
 * holds. Pull-to-refresh logs in again with the stored uid and token, then rebinds the page.
 */
public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    MaterialToolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_nike)
    TextView tvMemberNike;
    @BindView(R.id.mov_jy_bean)
    TextView movJyBean;
    @BindView(R.id.mov_jy_discount)
    MaterialCardView movJyDiscount;
    @BindView(R.id.mov_jy_points)
    MaterialCardView mov_jy_points;
    @BindView(R.id.text_mov_jy_discount)
    TextView textMovJyDiscount;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_mov_jy_discount_title)
    TextView textMovJyDiscountTitle;

    //Marquee 跑馬燈
    @BindView(R.id.text_marquee)
    TextView text_marquee;
    @BindView(R.id.line_marquee)
    LinearLayout line_marquee;

    @BindView(R.id.movJyPoints)
    TextView movJyPoints;
    @BindView(R.id.text_today_reward)
    TextView text_today_reward;
    @BindView(R.id.text_this_month_reward)
    TextView text_this_month_reward;
    @BindView(R.id.text_total_reward)
    TextView text_total_reward;

    @BindView(R.id.mov_jy_mine_evaluate)
    MaterialCardView mov_jy_mine_evaluate;
    
    /**
     * Snapshot taken by bindUserInfo, null until a user has been saved. Click handlers that need
     * it do nothing while it is null.
     */
    private User user;
    private UserModel userModel;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 202 && resultCode != 1) {
            new ShareHelper(activity, settingService, "register_share");
        }
    }

    /**
     * Created on the first share tap and reused afterwards.
     */
    private SettingService settingService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        userModel = new UserModel(activity);
        
        //可以下拉整个頁面
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // 啟用ToolBar菜單
        setHasOptionsMenu(true);

        // Binds from the cached user at once, before any network call. onResume binds again.
        bindUserInfo();
    }



    @OnClick({R.id.iv_avatar, R.id.mov_jy_member, R.id.mov_jy_ka, R.id.mov_jy_discount, R.id.mov_jy_gift,
            R.id.mov_jy_coupon,R.id.mov_jy_mine_evaluate ,R.id.mov_jy_points, R.id.mov_jy_fee_member, R.id.mov_jy_mine_jy_address, R.id.text_marquee, R.id.image_close, R.id.mov_jy_fee_share, R.id.mov_jy_team,
            R.id.mov_jy_bean, R.id.rl_item_head})
    public void onViewClicked(final View v) {
        Intent intent;
        // Cases that return start nothing. Every case that breaks has set intent, which is started
        // after the switch.
        switch (v.getId()) {
            case R.id.rl_item_head://用户信息更新
                intent = new Intent(activity, AccountSettingActivity.class);
                break;
            case R.id.iv_avatar://用户头像
                if(user != null) {
                    intent = new Intent(activity, UpdateAvatarActivity.class);
                    intent.putExtra("headIcon", user.getAvatar());
                }else{
                    return;
                }
                break;
            case R.id.mov_jy_ka://储值卡
                intent = new Intent(activity, SZStoredValueCardActivity.class);
                break;
            case R.id.mov_jy_member://会员权益
                if(user != null) {
                    intent = new Intent(activity, MemberRightsRegisterActivity.class);
                }else{
                    return;
                }
                break;
            case R.id.mov_jy_gift://礼品兑换
                if(user != null) {
                    // A null or empty privilege list counts as no membership. The user is offered
                    // registration instead of the gift page.
                    if (user.getPrivilege() == null || user.getPrivilege().size() <= 0) {

                        // 没有会员权益时提示用户，可选择稍后或去注册会员
                        DialogHelper.showChoiceDialog(activity,
                                getString(R.string.sz_reminder),
                                getString(R.string.sz_tip_member),
                                getString(R.string.sz_about_later),
                                getString(R.string.sz_go_register),    // 跳转到会员权益注册页
                                null,
                                (dialog, which) -> startMemberRegister(dialog, which),
                                true);
                        return;

                    } else {
                        intent = new Intent(activity, MemberGiftCouponActivity.class);
                    }
                }else{
                    return;
                }
                break;
            case R.id.mov_jy_coupon://优惠券
                intent = new Intent(activity, SZCouponActivity.class);
                break;
            case R.id.mov_jy_points://积分
                intent = new Intent(activity, SZPointsActivity.class);
                break;
            case R.id.mov_jy_bean://豆
                intent = new Intent(activity, SZBeansActivity.class);
                break;
            case R.id.mov_jy_fee_member://年费会员
                if(user != null) {
                    intent = new Intent(activity, YearFeeMemberActivity.class);
                }else{
                    return;
                }
                break;
            case R.id.mov_jy_fee_share: {
                if (settingService == null) {
                    settingService = new SettingService(activity);
                }
                new ShareHelper(activity, settingService, "register_share");
                return;

            }
            case R.id.mov_jy_team: //我的团队
                intent = new Intent(activity, MineTeamActivity.class);
                break;
            case R.id.mov_jy_discount: //刷新用户信息并显示折扣
                loadUserInfo(true);
                return;
            case R.id.mov_jy_mine_jy_address: //地址管理
                intent = new Intent(activity, TrasStationAddrActivity.class);
                break;
            case R.id.text_marquee:  //Marquee 跑马灯
                // A marquee with a URL opens it in the web view. One without a URL shows its text
                // in a dialog. With no user or no marquee the tap does nothing.
                if(user!=null)
                {
                    User.Marquee marquee = user.getMarquee();
                    if( marquee!=null )
                    {
                        if(!TextUtils.isEmpty(marquee.getUrl())) {
                            intent = new Intent(activity, CommonWebViewActivity.class);
                            intent.putExtra("url", marquee.getUrl());
                        }else{
                            DialogHelper.showReminderDialog(activity, marquee.getText());
                            return;
                        }
                        break;
                    }
                }
                return;

            case R.id.image_close: //关闭 Marquee 跑马灯

                // Hidden only until the next bindUserInfo, which shows the bar again whenever the
                // marquee text is non-empty.
                line_marquee.setVisibility(View.GONE);

                return;

            case R.id.mov_jy_mine_evaluate: //我的评论
                intent = new Intent(activity, MyEvaluateListActivity.class);
                intent.putExtra("isMyEvalute",true);
                break;

            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo(boolean isCloseAccountDialogOfCloseAccount) {

        // True only for the discount-card tap. It shows the loading dialog and, on success,
        // updates only the card amount and its description. False, from pull-to-refresh, rebinds
        // the whole page.
        if (isCloseAccountDialogOfCloseAccount) {
            showLoadingDialog(true,"",false);
        }
        int uid = PreferenceHelper.getInt(activity, "uid");
        String token = PreferenceHelper.getString(activity, "token");


        // A successful login returns a fresh user, which is saved globally before any view is
        // touched.
        userModel.loginWithToken(uid, token, new ApiCallbacks.ApiCallback<Response.Login>() {
            @Override
            public void onFailure(int code, String message) {

                // Both callbacks stop the spinner and the dialog, so the page is never left in a
                // loading state.
                dismissLoadingDialog();// 隐藏加载对话框
                if(mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                DialogHelper.showErrorDialog(activity, message);

            }

            @Override
            public void onSuccess(int code, final Response.Login dt) {

                SzjyApplication.getInstance().saveUser(dt.getUser());

                if(mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing()) {

                    mSwipeRefreshLayout.setRefreshing(false);
                }

                dismissLoadingDialog();// 隐藏加载对话框

                if(isCloseAccountDialogOfCloseAccount){
                    // The card is read from the user just saved. The other fields pick it up on
                    // the next bindUserInfo, for example on resume.
                    user = SzjyApplication.getInstance().getUser();
                    if (user == null) {
                        return;
                    }

                    // 显示折扣卡
                    User.CustomerCard customerCard = user.getCustomer_card();
                    if (customerCard == null) {
                        return;
                    }

                    // Two decimals, so 12.5 shows as "¥12.50".
                    textMovJyDiscount.setText(String.format("¥%.2f", customerCard.getNew_register_account()));

                    String account_desc = user.getCustomer_card().getAccount_desc();
                    if(!TextUtils.isEmpty(account_desc)){

                        DialogHelper.showReminderDialog(activity,account_desc);
                    }

                }else {
                    bindUserInfo();
                }

            }
        });
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        // 用户信息
        user = SzjyApplication.getInstance().getUser();

        // Without a user the discount card keeps whatever visibility it already has.
        if (user != null) {
            // 显示折扣卡
            updateDiscountCard();
        }

        Object avatar;
        // No user, or an empty avatar, falls back to the default icon resource.
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            avatar = R.drawable.icon_user_light;
        } else {
            avatar = user.getAvatar();
        }

        // 设置图像
        Glide.with(this)
                .load(avatar)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.icon_user_light)
                        .error(R.drawable.icon_user_light)
                )
                .into(ivAvatar);

        //用户名 + 会员等级
        String strUserName = String.format("%s：%s", getString(R.string.login_username),
                user != null ? String.format("%s", user.getUsername()) : "");
        // With no level name the suffix is a single space. Otherwise it is " <level>".
        String strMemberName = String.format(" %s",
                (user != null && !TextUtils.isEmpty(user.getLevel_name()) ? "<" + user.getLevel_name() + ">" : ""));
        SpannableStringBuilder style=new SpannableStringBuilder();
        style.append(strUserName).append(strMemberName);
        // Only the level suffix, from the end of the username text to the end of the builder, is
        // set to 12dp. The name keeps the view's size. Being end-inclusive, text appended later
        // would also be small.
        style.setSpan(new AbsoluteSizeSpan(12, true), strUserName.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMemberName.setText(style);

        //显示昵称名字
        tvMemberNike.setText(String.format("%s：%s", getString(R.string.account_name),
                user != null ? (!TextUtils.isEmpty(user.getName()) ? user.getName() : user.getUsername()) : ""));

        // 设置豆
        movJyBean.setText(new DecimalFormat("#").format(user != null ? user.getSzBean() : 0.0d));

        // 积分
        movJyPoints.setText(String.valueOf(user != null ? user.getSzPoint() : 0));

        // 今日収益
        text_today_reward.setText(String.valueOf(user != null ? user.getToday_reward() : 0.0d));

        // 本月収益
        text_this_month_reward.setText(String.valueOf(user != null ? user.getThis_month_reward() : 0.0d));

        // 累計收益
        text_total_reward.setText(String.valueOf(user != null ? user.getTotal_reward() : 0.0d));
        
        // 根据配置决定是否显示积分
        boolean is_show_point = PreferenceHelper.getBoolean(activity, "is_show_point");
        // Re-read on every bind, so a change to the stored flag shows on the next resume.
        mov_jy_points.setVisibility(is_show_point ? View.VISIBLE : View.GONE);

        //根据用户设置决定是否显示我的评论
        if(user!=null && user.isIs_show_comment()){
            mov_jy_mine_evaluate.setVisibility(View.VISIBLE);
        }else {
            mov_jy_mine_evaluate.setVisibility(View.GONE);
        }

        //Marquee 跑马灯
        if(user!=null)
        {
            User.Marquee marquee = user.getMarquee();
            if( marquee!=null )
            {
                // Empty text never hides the bar here. A bar already shown stays visible.
                if(!TextUtils.isEmpty(marquee.getText())) {
                    // A TextView scrolls as a marquee only while it is selected.
                    text_marquee.setSelected(true);
                    text_marquee.setText(marquee.getText());
                    line_marquee.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void updateDiscountCard() {
        User.CustomerCard customerCard = user.getCustomer_card();
        if(customerCard!=null) {
            // The card shows only for a positive amount. Zero or below hides it, as does a missing
            // card.
            if (customerCard.getNew_register_account() > 0) {

                textMovJyDiscountTitle.setText(customerCard.getAccount_title());
                textMovJyDiscount.setText(String.format("¥%.2f", customerCard.getNew_register_account()));
                movJyDiscount.setVisibility(View.VISIBLE);

            } else {
                movJyDiscount.setVisibility(View.GONE);
            }
        }else {
            movJyDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }


    /**
     * dialog and which are unused. The signature matches the dialog's click callback.
     */
    private void startMemberRegister(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MemberRightsRegisterActivity.class);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        loadUserInfo(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            Intent intent = new Intent(activity, SettingActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener also opens settings and returns false. onOptionsItemSelected opens
        // settings for R.id.menu_settings too.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                return false;
            }
        });
    }

    @Override
    public void onPause() {

        super.onPause();

        // Stops the pull-to-refresh indicator when leaving, so it does not keep spinning while
        // paused.
        if(mSwipeRefreshLayout!=null&&mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume to pick up the user SzjyApplication holds now, including one
        // saved by a refresh.
        bindUserInfo();
    }

}
