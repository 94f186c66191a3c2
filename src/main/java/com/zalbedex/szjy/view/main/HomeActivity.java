/*
 * Hosts the main screen: a ViewPager with three fragments kept in step with a bottom navigation
 * bar, plus startup work run from onCreate. That work checks for unclaimed coupons and shows a
 * dialog when any exist, fetches the startup ad and the dialog ad, and checks for an app update.
 * It also opens the activity named by a notification's "route" extra and adds an unread-count
 * badge to the second navigation item. On Android 13 and above it requests notification
 * permission. Navigation taps move the pager, and page changes check the matching menu item.
 * Response.NotiList events on the main thread show or hide the badge, and the dialog ad is posted
 * as a String array event for other subscribers.
 */
package com.zalbedex.szjy.view.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.CouponModel;
import com.zalbedex.szjy.model.PushAdvModel;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.view.goods.TestUrlActivity;
import com.zalbedex.szjy.view.main.fragment.JYFragment;
import com.zalbedex.szjy.view.main.fragment.MessageFragment;
import com.zalbedex.szjy.view.main.fragment.MineFragment;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiCallbacks;
import util.ImageLoader;
import common.PermissionChecker;

import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import app.util.PreferenceHelper;
import app.util.UpdateManager;
import config.ApiConfig;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    //region 字段

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to UpdateManager for its update check.
     */
    private PermissionChecker settingHelper;
    private CouponModel couponModel;
    /**
     * Set only near the end of onCreate from the inflated badge; onReadMsg needs it set, since it
     * uses it without a null check.
     */
    private TextView msgCountView;

    //endregion

    //region 系统初始化

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Updates flow both ways: taps move the pager, and page changes check the matching menu
        // item.
        vp_banner.addOnPageChangeListener(this);
        navView.setOnNavigationItemSelectedListener(this);
        settingHelper = new PermissionChecker(this);
        couponModel = new CouponModel(this);

        //加载 fragment
        fragments.add(new JYFragment());
        // This order fixes pager positions: 0 is JYFragment, 1 is MessageFragment, 2 is
        // MineFragment, matching the indexes used in onNavigationItemSelected and onPageSelected.
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        // As shown, getCount() returns the page count and getItem() returns the stored fragment for a position,
        // so the same instances are reused.
        vp_banner.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        //设置双击退出
        doubleBackToExit = true;

        //检查优惠卷
        checkCoupon();

        //加载启动广告
        loadStartupAds();

        //检查版本更新
        SettingService service = new SettingService(this);
        UpdateManager.getInstance().checkUpdate(this, service, settingHelper, false);

        //点击通知栏消息时打开对应的界面
        try {
            // route is a class name from the notification. A name with no matching class lands in
            // the catch, and the badge setup below still runs.
            String route = getIntent().getStringExtra("route");
            // Only a non-empty route starts anything; h5LinkUrl and content are forwarded only
            // when present in the launching intent.
            if (!TextUtils.isEmpty(route)) {
                Intent intent = new Intent(this, Class.forName(route));
                String h5Link = getIntent().getStringExtra("h5LinkUrl");
                if (!TextUtils.isEmpty(h5Link)) {
                    intent.putExtra("h5LinkUrl", h5Link);
                }
                String content = getIntent().getStringExtra("content");
                if (!TextUtils.isEmpty(content)) {
                    intent.putExtra("content", content);
                }
                startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //在消息菜单项上添加未读数量角标
        BottomNavigationItemView
                menuView = (BottomNavigationItemView) ((BottomNavigationMenuView) navView.getChildAt(0)).getChildAt(1);
        // The badge is inflated with navView as parent for layout params but not attached. It is
        // then added inside the item view fetched above, the child at index 1 of the bar's first
        // child, i.e. the second item.
        View badge = LayoutInflater.from(this).inflate(R.layout.activity_msg_num, navView, false);
        menuView.addView(badge);
        msgCountView = badge.findViewById(R.id.tv_msg_count);

        // API 33 is the first level with the POST_NOTIFICATIONS runtime permission, so older
        // versions skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            //权限通过
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            // The dialog pointing to notification settings appears only when never
                            // is true.
                            if (never) {
                                //没有授权通知
                                DialogHelper.showConfirmDialog(HomeActivity.this,
                                        getString(R.string.sz_open_push_permission), this::openNotificationSettings);
                            }
                        }

                        private void openNotificationSettings(DialogInterface dialog, int which) {
                            // Used as the confirm dialog's click listener; the dialog and button
                            // index it receives are not read.
                            JPushInterface.goToAppNotificationSettings(HomeActivity.this);
                        }
                    });
        }
    }

    //在进入主页面前加载启动广告
    private void loadStartupAds() {
        //加载首页广告
        loadStartAd();
        //加载对话框广告
        loadAdDialog();
    }

    //检查优惠卷
    private void checkCoupon() {
        // A failed request is ignored; only a count above zero shows the coupon dialog.
        couponModel.getCouponNotGetCount(new ApiCallbacks.ApiCallback<Response.CouponNotGet>() {
            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(int code, Response.CouponNotGet result) {
                if (result.getCounts() > 0) {
                    showCouponDialog();
                }
            }
        });
    }

    //展示优惠卷的弹框
    private void showCouponDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CouponDialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.getcoupondialog, null);
        ImageView imageView = dialogView.findViewById(R.id.dialog_image);
        // ImageLoader gets a server-relative path, with the bundled asd23 drawable given as the
        // placeholder.
        ImageLoader.loadImage(this, "/img/frontend/user_618_alert/asd23.png", imageView, R.drawable.asd23);
        ImageButton imageButton = dialogView.findViewById(R.id.close_imageButton);
        Dialog d = builder.create();
        if (d.getWindow() != null)
            d.getWindow().setWindowAnimations(R.style.TopAnimStyle);//设置窗口弹出动画
        if (!isFinishing())//检查当前Activity是否还存在，否则无法显示
            d.show();//显示对话框
        // The window content is replaced with dialogView only after show(); requireNonNull throws
        // if the dialog has no window.
        Window window = d.getWindow();
        Objects.requireNonNull(window);
        window.setContentView(dialogView);
        // Tapping the image dismisses the dialog and opens SZCouponActivity, while the close
        // button only cancels it.
        imageView.setOnClickListener(v -> {
            onCouponClick(d, v);
        });
        imageButton.setOnClickListener(v -> {
            onCouponCloseClick(d, v);
        });
    }

    //endregion

//region 广告

    //确定显示优惠卷
    private void onCouponClick(Dialog d, View v) {
        // The dismiss is skipped once the activity is finishing, but the coupon screen is still
        // started.
        if (!isFinishing())
            d.dismiss();
        startActivity(new Intent(HomeActivity.this, SZCouponActivity.class));
    }

    //不显示优惠卷
    private void onCouponCloseClick(Dialog d, View v) {
        if (!isFinishing())
            d.cancel();
    }

    //app启动广告
    private void loadStartAd() {
        couponModel.getAppStartAd(new ApiCallbacks.ApiCallback<PushAdvModel>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
            }

            @Override
            public void onSuccess(int code, PushAdvModel result) {
                // Each stored path is rewritten as base URL, a slash and the path before saving,
                // so "img/a.png" becomes the base URL followed by "/img/a.png".
                List<PushAdvModel.ObjBean.ImagesBean> images = result.getObj().getImages();
                for (int i = 0; i < images.size(); i++) {
                    PushAdvModel.ObjBean.ImagesBean bean = images.get(i);
                    bean.setImageUrl(String.format("%s/%s", ApiConfig.getBaseUrl(), bean.getImageUrl()));
                }
                saveSplashAdv(result);
            }
        });
    }

    //加载广告
    private void loadAdDialog() {
        couponModel.getAppAdDialog(new ApiCallbacks.ApiCallback<PushAdvModel.ObjBean.ImagesBean>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("TAG", msg);
            }

            @Override
            public void onSuccess(int code, PushAdvModel.ObjBean.ImagesBean result) {
                // A null ad or an empty image URL does nothing and leaves the stored count and URL
                // untouched.
                if (result == null)
                    return;
                if (!TextUtils.isEmpty(result.getImageUrl())) {
                    //换了广告图片时重新计算弹窗次数
                    String imageUrl = PreferenceHelper.getString(HomeActivity.this, "imageUrl");
                    if (!TextUtils.equals(result.getImageUrl(), imageUrl)) {
                        PreferenceHelper.remove(HomeActivity.this, "dialogCount");
                    }
                    int dialogCount = PreferenceHelper.getInt(HomeActivity.this, "dialogCount");
                    // The ad shows while the limit exceeds the stored count. With a limit
                    // of 3 and a start of 0, it shows three times (0→1, 1→2, 2→3), then stops at 3.
                    if (result.getDialogCount() > dialogCount) {
                        PreferenceHelper.putInt(HomeActivity.this, "dialogCount", dialogCount + 1);
                        EventBus.getDefault().post(new String[]{result.getImageUrl(), result.getH5JumpLink()});
                    }
                    // Stored after the comparison so the next launch compares against this URL; it
                    // is written even when the display limit has been reached.
                    PreferenceHelper.putString(HomeActivity.this, "imageUrl", result.getImageUrl());
                }
            }
        });
    }
//endregion

    //region 加载同自定义方法

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Known items return true so the bar marks them selected, and any other id returns false;
        // the mall item opens TestUrlActivity and also moves the pager to position 1.
        switch (item.getItemId()) {
            case R.id.navigation_jy:
                vp_banner.setCurrentItem(0, false);
                return true;
            case R.id.navigation_msg:
                vp_banner.setCurrentItem(1, false);
                return true;
            case R.id.navigation_mall:
                startActivity(new Intent(this, TestUrlActivity.class));
                vp_banner.setCurrentItem(1, false);
                return true;
            case R.id.navigation_my:
                vp_banner.setCurrentItem(2, false);
                return true;
        }
        return false;
    }

    /**
     * ViewPage页面事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * ViewPage页面事件
     */
    @Override
    public void onPageSelected(int position) {
        // position indexes the menu directly, so pager page n checks the nth menu item.
        navView.getMenu().getItem(position).setChecked(true);
    }

    /**
     * ViewPage页面事件
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    //endregion

    //region 消息

    //消息列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadMsg(Response.NotiList result) {
        // A null event or zero unread hides the badge; for example, 5 unread shows "5".
        if (result != null && result.getUnread_count() > 0) {
            //显示未读消息红点
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(String.valueOf(result.getUnread_count()));
        } else {
            //隐藏未读消息红点
            msgCountView.setVisibility(View.GONE);
        }
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ads are fetched again when request code 202 returns with any result code other than
        // 1.
        if (requestCode == 202 && resultCode != 1) {
            loadStartAd();
            loadAdDialog();
        }
    }

    //region 控件

    //以下为控件对应的字段

    @BindView(R.id.vp_banner)
    ViewPager vp_banner;

    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    //endregion
}
