/*
 * Shows the signed-in user's referral summary: a banner carousel sized to the screen width, three
 * counters from SettingService.referralStat, and the user's name with referral id. bannerModels
 * starts as two built-in drawable entries, and loadReferralStats replaces it with the server's
 * list when that list is non-empty. setupBanner turns the list into adapter items, as full URLs
 * for server data or as raw img_url values otherwise. OnBannerClick indexes bannerModels by the
 * clicked position, so the adapter must be built from the current list. Two tiles open
 * RecommendActivity and InviteRegisterActivity, and the menu opens CommProblemActivity.
 */
package com.zalbedex.szjy.view.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.Glide;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.BannerModel;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;
import com.zalbedex.szjy.view.szmember.activity.CommProblemActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.ui.base.BaseActivity;
import app.util.DialogHelper;
import adapter.ImageBannerAdapter;
import config.ApiConfig;

public class MineTeamActivity extends BaseActivity implements OnBannerListener<String>
{
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.text_referral_count)
    TextView text_referral_count;
    @BindView(R.id.text_jy_count)
    TextView text_jy_count;
    @BindView(R.id.text_team_achievement)
    TextView text_team_achievement;
    @BindView(R.id.text_referral_name)
    TextView text_referral_name;
    private SettingService settingService;

    /**
     * Default carousel content, shown when the stats request fails or returns no banners.
     */
    private List<BannerModel> bannerModels = new ArrayList<BannerModel>()
    {
        {
            add(new BannerModel(R.mipmap.ic_banner1, "https://www.company.example/about/"));
            add(new BannerModel(R.mipmap.ic_banner2, "https://www.company.example/about/"));
        }
    };

    /** 获取屏幕显示对象 */
    private Display getDisplay(Context context)
    {
        // An Activity supplies its own WindowManager, and any other context goes through the
        // system service. In either case null is returned when no manager is available, and
        // adjustBannerSize handles that.
        if (context instanceof Activity)
        {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            return windowManager != null ? windowManager.getDefaultDisplay() : null;
        }
        else
        {
            WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
            return windowManager != null ? windowManager.getDefaultDisplay() : null;
        }
    }

    /** 调整广告轮播组件的高度为屏幕宽度的9/16 */
    private void adjustBannerSize()
    {
        // getRealSize gives the full physical width, including areas covered by system bars.
        // Without a Display the metrics width is used, and 720 if even the metrics are null.
        int screenWidth;
        Display display = getDisplay(this);
        if (display != null)
        {
            Point point = new Point();
            display.getRealSize(point);
            screenWidth = point.x;
        }
        else
        {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            screenWidth = displayMetrics != null ? displayMetrics.widthPixels : 720;
        }
        // The cast requires the banner's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // Integer math truncates: a 1080 px width gives 1080 * 9 / 16 = 607 px height.
        layoutParams.height = screenWidth * 9 / 16;
        banner.setLayoutParams(layoutParams);
    }

    private void loadReferralStats()
    {
        showLoading(true, "", false);
        settingService.referralStat(this, new ApiClient.Callback<ResultModel<List<BannerModel>, Response.referralStat>>()
        {
            @Override
            public void onError(int code, String msg)
            {
                // On error the built-in banners are shown, but only while the activity is not
                // finishing.
                if (!isFinishing())
                {
                    setupBanner(false);
                }
                dismissLoading();
                DialogHelper.showErrorDialog(MineTeamActivity.this, msg);
            }

            @Override
            public void onSuccess(ResultModel<List<BannerModel>, Response.referralStat> result)
            {
                List<BannerModel> arr = result.getData();
                if (arr != null && arr.size() > 0)
                {
                    // A non-empty server list replaces the defaults, and setupBanner(true) then
                    // builds full URLs from each entry's img_url.
                    bannerModels = arr;
                    if (!isFinishing())
                    {
                        setupBanner(arr.size() > 0);
                    }
                }
                else
                {
                    if (!isFinishing())
                    {
                        setupBanner(false);
                    }
                }

                // Each counter falls back when obj is null: the counts to "0" and the achievement
                // to "0.0". Otherwise the double prints through %s; for example 1234.5 gives "¥
                // 1234.5".
                Response.referralStat referralStat = result.getObj();
                String referralCount = referralStat != null ? String.valueOf(referralStat.getReferral_count()) : "0";
                String jyCount = referralStat != null ? String.valueOf(referralStat.getJy_count()) : "0";
                double achievement = referralStat != null ? referralStat.getTeam_achievement() : 0;
                String value = String.format("¥ %s", achievement);
                text_referral_count.setText(referralCount);
                text_jy_count.setText(jyCount);
                text_team_achievement.setText(referralStat != null ? value : "0.0");
                dismissLoading();
            }
        });
    }

    /**
     * Builds a fresh adapter from bannerModels on every call. With bLoadImage true, each item is a
     * String of the base URL, a slash and img_url; with false, img_url is passed unchanged for the
     * adapter to interpret.
     */
    private void setupBanner(boolean bLoadImage)
    {
        List<Object> arrBanner = new ArrayList<>();
        for (BannerModel model : bannerModels)
        {
            Object image = bLoadImage ? String.format("%s/%s", ApiConfig.getBaseUrl(), model.getImg_url()) : model.getImg_url();
            arrBanner.add(image);
        }
        ImageBannerAdapter bannerAdapter = new ImageBannerAdapter(arrBanner);

        // Registering the activity as a lifecycle observer lets the carousel follow the activity's
        // lifecycle, and clicks come back to OnBannerClick.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorNormalColorRes(R.color.gray)
                .setIndicatorSelectedColorRes(R.color.colorAccent)
                .setOnBannerListener(this);
    }

    @OnClick({R.id.mov_jy_team, R.id.mov_jy_share})
    public void onClick(View v)
    {
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.mov_jy_team:
            {
                intent = new Intent(MineTeamActivity.this, RecommendActivity.class);
                break;
            }
            case R.id.mov_jy_share:
            {
                intent = new Intent(MineTeamActivity.this, InviteRegisterActivity.class);
                break;
            }
        }
        // Ids other than the two tiles leave intent null, so nothing starts.
        if (intent == null)
        {
            return;
        }

        startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mine_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        settingService = new SettingService(this);

        User user = SzjyApplication.getInstance().getUser();
        if (user != null)
        {
            // An empty display name falls back to the username, and a missing referral id to an
            // empty string, before both fill the sz_referal_name format.
            String name = TextUtils.isEmpty(user.getName()) ? user.getUsername() : user.getName();
            String referralId = TextUtils.isEmpty(user.getReferral()) ? "" : user.getReferral();
            String sz_referal_name = String.format(getString(R.string.sz_referal_name), name, referralId);
            text_referral_name.setText(sz_referal_name);
        }
        // Sizing happens before the request, so the carousel already has its final height when
        // setupBanner runs.
        adjustBannerSize();
        loadReferralStats();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Glide.with is called only on the main thread, and only when the activity is finishing,
        // to pause its image requests.
        if (isFinishing() && Util.isOnMainThread())
        {
            Glide.with(this).pauseAllRequests();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_faq, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_faq:
            {
                Intent intent = new Intent(this, CommProblemActivity.class);
                // Passes the current screen title to the FAQ screen as the "title" extra.
                intent.putExtra("title", getTitle());
                startActivity(intent);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnBannerClick(String data, int position)
    {
        Intent intent;
        // position indexes bannerModels directly, so it must match the list the adapter was built
        // from. A video URL wins over a web URL. The MIME type comes from the URL's extension, for
        // example ".mp4" gives "video/mp4", and it is null for an unknown extension. With neither
        // URL set, the click does nothing.
        BannerModel model = bannerModels.get(position);
        if (!TextUtils.isEmpty(model.getVideo_url()))
        {
            /// 视频播放
            intent = new Intent();
            String info = model.getVideo_url();
            String extension = MimeTypeMap.getFileExtensionFromUrl(info);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(model.getVideo_url()), type);
        }
        else if (!TextUtils.isEmpty(model.getWeb_url()))
        {
            /// 网页浏览
            intent = new Intent();
            intent.setClass(this, CommonWebViewActivity.class);
            intent.putExtra("url", model.getWeb_url());
        }
        else
        {
            return;
        }
        startActivity(intent);
    }
}
