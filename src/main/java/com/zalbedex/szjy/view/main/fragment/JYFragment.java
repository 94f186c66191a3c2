/*
 * Runs the main home screen: a banner carousel loaded from the settings service, with two built-in
 * entries as a fallback, a set of buttons that open other screens, two bottom-sheet pickers of
 * order methods loaded from the method service, and an embedded customer-service web view with an
 * unread badge. initViews creates the method service and the packing adapter before any request,
 * because requestJyData, btnPacking and btnSelfPickup all depend on them. Network callbacks fill
 * the adapters and hide the shared progress bar. Dialogs are built on first tap and reused after
 * that. The fragment forwards its resume, pause and destroy callbacks to the web view.
 */
package com.zalbedex.szjy.view.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.just.agentweb.AgentWeb;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.adapter.BottomSheetDialogAdapter;
import com.zalbedex.szjy.data.model.ResultModel;
import com.zalbedex.szjy.data.network.JyMethodService;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.BannerModel;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.model.OrderMethodModel;
import com.zalbedex.szjy.szviewkit.MyCustomView;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.aboutus.NewLearnActivity;
import com.zalbedex.szjy.view.account.AddressSettingActivity;
import com.zalbedex.szjy.view.checkout.CheckoutActivity;
import com.zalbedex.szjy.view.checkout.v2.CheckoutV2Activity;
import com.zalbedex.szjy.view.goods.GoodsActivity;
import com.zalbedex.szjy.view.main.FareTrialActivity;
import com.zalbedex.szjy.view.main.QueryStScActivity;
import com.zalbedex.szjy.view.main.TrasStationAddrActivity;
import com.zalbedex.szjy.view.order.LogisticsQueryActivity;
import com.zalbedex.szjy.view.order.OrderActivity;
import com.zalbedex.szjy.view.register.RegisterActivity;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;
import com.zalbedex.szjy.view.szjyoffer.SZCouponActivity;
import com.zalbedex.szjy.view.szjyoffer.SZStoredValueCardActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import adapter.ImageBannerAdapter;
import app.net.ApiClient;
import app.ui.base.BaseFragment;
import app.util.DialogHelper;

import org.greenrobot.eventbus.ThreadMode;

import config.ApiConfig;

import org.greenrobot.eventbus.Subscribe;

import listener.UnreadListener;

import app.ui.dialog.TipDialogHelper;

/**
 * Acts as the banner click listener and as the unread-message listener of the embedded chat view.
 */
public class JYFragment extends BaseFragment implements OnBannerListener<String>, UnreadListener {

    /**
     * Shared by both method requests; every callback null-checks it before changing its
     * visibility.
     */
    @BindView(R.id.pb_dialog)
    ProgressBar pb_dialog;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.mMyCustomView)
    MyCustomView mCustomView;

    @BindView(R.id.text_msg_count)
    TextView textMsgCount;


    /**
     * Read once in initViews; a place-order type of 1 selects the packing sheet, and any other
     * value sends btnPacking straight to the second checkout screen.
     */
    private User user;
    private JyMethodService jyMethodService;
    private SettingService settingService;
    /**
     * Cache of self-pickup methods, filled only by btnSelfPickup's request, so later taps reuse it
     * without a network call.
     */
    private List<JyParentMethodModel> methodList;
    private BottomSheetDialogAdapter packingAdapter, selfPickupAdapter;
    private BottomSheetDialog packingDialog, selfPickupDialog;

    /**
     * dialogView is inflated in initPackingDialog and becomes the packing dialog content on first
     * tap; selfPickupDialogView is inflated on the first self-pickup tap.
     */
    private View dialogView, selfPickupDialogView;

    /**
     * Fallback entries used when the carousel request fails or returns nothing; a non-empty server
     * list replaces them, and OnBannerClick indexes into whichever list is current.
     */
    private List<BannerModel> bannerList = new ArrayList<BannerModel>() {{
        add(new BannerModel(R.mipmap.ic_banner1, "https://www.company.example/about/"));
        add(new BannerModel(R.mipmap.ic_banner2, "https://www.company.example/about/"));
    }};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(View view) {
        // Order matters: initPackingDialog creates jyMethodService and packingAdapter, which
        // requestJyData below and both sheet buttons use.
        user = SzjyApplication.getInstance().getUser();
        settingService = new SettingService(activity);
        //create Menu
        setHasOptionsMenu(true);
        initPackingDialog();
        //广告栏
        loadCarousel();
        //功能列表
        if (user.getPlaceOrderType() == 1) {
            // Only type 1 users get the packing sheet, so only they prefetch its methods.
            requestJyData(null);
        }
        //客服聊天窗口
        mCustomView.closeImage.setOnClickListener(this::hideUnreadBadge);
        // Kept so the lifecycle callbacks below can pause, resume and destroy the chat web view.
        agentWeb = mCustomView.initAgentWeb(getActivity(), user);
        mCustomView.setOnNoReadMessage(this);
    }

    protected AgentWeb agentWeb;


    //region Main Button Event of JYFragment
    @OnClick
    void btnCS() {
        // Reloads the embedded chat view in place; no new screen is opened.
        mCustomView.refreshCustomerService();
    }


    @OnClick
    void btnPacking() {
        if (user.getPlaceOrderType() == 1) {
            // An empty adapter means the earlier fetch failed or returned nothing, so the fetch is
            // retried. The sheet still opens at once, and its list fills when the response
            // arrives.
            if (packingAdapter.getData().size() == 0) {
                requestJyData(null);
            }
            if (packingDialog == null) {
                // Built once and reused; later taps only show it again.
                packingDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
                packingDialog.setContentView(dialogView);
                if (packingDialog.getWindow() != null) {
                    packingDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
                }
                dialogView.findViewById(R.id.text_cancel).setOnClickListener(this::dismissPackingDialog);
            }
            // Skips showing when the activity is finishing or destroyed, since Android rejects
            // adding a dialog window to such an activity.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                if (!packingDialog.isShowing()) {
                    packingDialog.show();
                }
            }
        } else {
            startActivity(new Intent(activity, CheckoutV2Activity.class));
        }
    }

    @OnClick
    void btnStatus() {
        Intent intent = new Intent(activity, GoodsActivity.class);
        // Passes the packing methods loaded so far to the goods screen; before the first fetch
        // completes, this list is empty.
        intent.putParcelableArrayListExtra("jyMethod", (ArrayList<? extends Parcelable>) packingAdapter.getData());
        startActivity(intent);
    }

    @OnClick
    void btnCoupon() {
        startActivity(new Intent(activity, SZCouponActivity.class));
    }

    @OnClick
    void btnCard() {
        startActivity(new Intent(activity, SZStoredValueCardActivity.class));
    }

    @OnClick
    void btnSetAddress() {
        Intent intent = new Intent(activity, AddressSettingActivity.class);
        // Tells the address screen that an address is required.
        intent.putExtra("require_address", true);
        startActivity(intent);
    }

    @OnClick
    void btnAddress() {
        startActivity(new Intent(activity, TrasStationAddrActivity.class));
    }

    @OnClick
    void btnOrder() {
        startActivity(new Intent(activity, OrderActivity.class));
    }

    @OnClick
    void btnCalculator() {
        startActivity(new Intent(activity, FareTrialActivity.class));
    }

    @OnClick
    void btnTracking() {
        startActivity(new Intent(activity, LogisticsQueryActivity.class));
    }

    @OnClick
    void btnRegister() {
        startActivity(new Intent(activity, RegisterActivity.class));
    }

    @OnClick
    void btnTutorial() {
        startActivity(new Intent(activity, NewLearnActivity.class));
    }

    @OnClick
    void btnSelfPickup() {
        // The whole sheet, including its list, adapter and item handler, is set up on the first
        // tap only.
        if (selfPickupDialog == null) {
            selfPickupDialogView = LayoutInflater.from(activity).inflate(R.layout.item_dialog_jymethod, null);
            selfPickupDialogView.findViewById(R.id.text_cancel).setOnClickListener(this::dismissSelfPickupDialog);
            RecyclerView mRecyclerView = selfPickupDialogView.findViewById(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            mRecyclerView.setAdapter(selfPickupAdapter = new BottomSheetDialogAdapter());
            selfPickupAdapter.setOnItemClickListener(this::onSelfPickupItemClick);
            selfPickupDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
            selfPickupDialog.setContentView(selfPickupDialogView);
            if (selfPickupDialog.getWindow() != null) {
                selfPickupDialog.getWindow().setWindowAnimations(R.style.BottomAnimStyle);
            }
        }
        // A fetch happens only when nothing is cached. An empty result is cached as a zero-size
        // list, so the next tap fetches again.
        if (methodList == null || methodList.size() == 0) {
            if (pb_dialog != null) {
                pb_dialog.setVisibility(View.VISIBLE);
            }
            //在线网点自取方式
            jyMethodService.getQueryOrderMethod("-1", new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
                @Override
                public void onError(int status, String info) {
                    if (pb_dialog != null) {
                        pb_dialog.setVisibility(View.GONE);
                    }
                    TipDialogHelper.getInstance().showTip(info);
                }

                @Override
                public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> response) {
                    // Rebuilds the cache from the response, copying id, name, tip and display name
                    // into the shared model type.
                    methodList = new ArrayList<>();
                    for (OrderMethodModel.DataBean method : response.getData()) {
                        methodList.add(new JyParentMethodModel(method.get_id(),
                                method.getName(), method.getMethod_tip(),
                                method.getHtml_name()));
                    }
                    selfPickupAdapter.setNewData(methodList);
                    if (pb_dialog != null) {
                        pb_dialog.setVisibility(View.GONE);
                    }
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (!selfPickupDialog.isShowing()) {
                            // An empty result leaves the sheet closed, so the tap only shows and
                            // then hides the progress bar.
                            if (methodList.size() > 0) {
                                selfPickupDialog.show();
                            }
                        }
                    }
                }
            });
        } else {
            // Cached path: the adapter gets the same list again and the sheet opens with no
            // request.
            selfPickupAdapter.setNewData(methodList);
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                if (!selfPickupDialog.isShowing()) {
                    selfPickupDialog.show();
                }
            }
        }
    }

    private void dismissPackingDialog(View view) {
        packingDialog.dismiss();
    }

    private void dismissSelfPickupDialog(View view) {
        selfPickupDialog.dismiss();
    }

    private void hideUnreadBadge(View v) {
        mCustomView.msgContentFrame.setVisibility(View.GONE);
    }

    /**
     * Called from the tip dialog's confirm button; it closes the sheet and opens checkout with the
     * chosen type and name.
     */
    private void onMethodConfirm(JyParentMethodModel model, DialogInterface dialog, int which) {
        packingDialog.dismiss();
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("selectedType", model.getSelected_type());
        intent.putExtra("name", model.getName());
        startActivity(intent);
    }

    private void onPackingItemClick(BaseQuickAdapter adapter, View view, int position) {
        JyParentMethodModel model = packingAdapter.getData().get(position);
        // A method with a tip asks for confirmation first, and cancelling keeps the sheet open. A
        // method without a tip goes straight to checkout with the same two extras.
        if (!TextUtils.isEmpty(model.getMethod_tip())) {
            DialogHelper.showChoiceDialog(activity, getString(R.string.sz_reminder), model.getMethod_tip(), getString(R.string.dialog_cancel), getString(R.string.dialog_confirm),
                    null, (dialog, which) -> {
                        onMethodConfirm(model, dialog, which);
                    }, true);
        } else {
            packingDialog.dismiss();
            Intent intent = new Intent(activity, CheckoutActivity.class);
            intent.putExtra("selectedType", model.getSelected_type());
            intent.putExtra("name", model.getName());
            startActivity(intent);
        }
    }

    private void onSelfPickupItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current list. The picker closes after the query screen is
        // started.
        JyParentMethodModel model = selfPickupAdapter.getData().get(position);
        Intent intent = new Intent(activity, QueryStScActivity.class);
        intent.putExtra("tName", model.getName());
        intent.putExtra("selectedType", model.getSelected_type());
        startActivity(intent);
        selfPickupDialog.dismiss();
    }

    /**
     * Also an EventBus handler on the main thread: the contents of the posted model are not read,
     * so any JyParentMethodModel event reloads the packing list. initViews and btnPacking call it
     * directly with null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestJyData(JyParentMethodModel event) {
        if (pb_dialog != null) {
            pb_dialog.setVisibility(View.VISIBLE);
        }
        //打包列表
        jyMethodService.getSelectOrderMethod("-1", new ApiClient.Callback<ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean>>() {
            @Override
            public void onError(int code, String info) {
                if (pb_dialog != null) {
                    pb_dialog.setVisibility(View.GONE);
                }
                TipDialogHelper.getInstance().showTip(info);
            }

            @Override
            public void onSuccess(ResultModel<List<OrderMethodModel.DataBean>, OrderMethodModel.ObjBean> response) {
                // This local list shadows the field, so packing results never fill the self-pickup
                // cache.
                List<JyParentMethodModel> methodList = new ArrayList<>();
                for (OrderMethodModel.DataBean method : response.getData()) {
                    methodList.add(new JyParentMethodModel(method.get_id(), method.getName(), method.getMethod_tip(), method.getHtml_name()));
                }
                // Replaces the adapter's whole list, so repeated fetches do not pile up
                // duplicates.
                packingAdapter.setNewData(methodList);
                if (pb_dialog != null) {
                    pb_dialog.setVisibility(View.GONE);
                }
            }
        });
    }

    /* Lister of Banner */
    @Override
    public void OnBannerClick(String object, int position) {
        // position matches bannerList because refreshBanner builds the adapter from the same list
        // in the same order.
        BannerModel model = bannerList.get(position);
        Intent intent;
        // A video URL wins over a web URL. For a URL ending in .mp4, the extension is mp4 and
        // MimeTypeMap gives video/mp4, so the system offers a video player; an extension it does
        // not know yields a null type.
        if (!TextUtils.isEmpty(model.getVideo_url())) {
            intent = new Intent();
            String rUri = model.getVideo_url();
            String extension = MimeTypeMap.getFileExtensionFromUrl(rUri);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(rUri), mimeType);
        } else if (!TextUtils.isEmpty(model.getWeb_url())) {
            intent = new Intent();
            intent.setClass(activity, CommonWebViewActivity.class);
            intent.putExtra("url", model.getWeb_url());
        } else {
            // A banner with neither URL does nothing when tapped.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onMessage(String text) {
        // Incoming chat text is only logged; the badge is driven by onUnreadCount.
        Log.d("TAG", String.format("消息：%s", text));
    }

    @Override
    public void onUnreadCleared() {
        textMsgCount.setText("");
        textMsgCount.setVisibility(View.GONE);

    }

    @Override
    public void onUnreadCount(int number) {
        Log.d("TAG", String.format("未读消息数量：%d", number));
        // For example, 3 shows the badge with "3"; zero or any negative count empties and hides
        // it.
        if (number > 0) {
            textMsgCount.setText(String.valueOf(number));
            textMsgCount.setVisibility(View.VISIBLE);
        } else {
            textMsgCount.setText("");
            textMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment's own resume and paused before its own
        // pause.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            // The web view is destroyed together with the fragment's view, not with the fragment.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    //region Load Data of JYFragment
    private void initPackingDialog() {
        // Also creates the method service, so this must run before requestJyData or either sheet
        // button.
        jyMethodService = new JyMethodService(activity);
        dialogView = LayoutInflater.from(activity).inflate(R.layout.item_dialog_jymethod, null);
        RecyclerView mRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter starts empty and is filled by requestJyData.
        mRecyclerView.setAdapter(packingAdapter = new BottomSheetDialogAdapter());
        packingAdapter.setOnItemClickListener(this::onPackingItemClick);
    }


    private void loadCarousel() {
        settingService.getAppCarousel(new ApiClient.Callback<ResultModel>() {
            @Override
            public void onError(int status, String info) {
                // On failure, the defaults are shown with their stored image values and no base
                // URL.
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        refreshBanner(false);
                    }
                }
            }

            @Override
            public void onSuccess(ResultModel response) {
                // An empty server list keeps the defaults, and refreshBanner then treats them as
                // local. For example, three server banners replace the defaults and load with the
                // base URL prefixed.
                List<BannerModel> bannerList = (List<BannerModel>) response.getData();
                if (bannerList.size() > 0) {
                    JYFragment.this.bannerList = bannerList;
                }
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        refreshBanner(bannerList.size() > 0);
                    }
                }
            }
        });
    }

    /**
     * isNetwork decides whether each image path gets the API base URL in front: a base B and a
     * path img/a.png give B/img/a.png; otherwise the stored value goes to the adapter unchanged.
     */
    private void refreshBanner(boolean isNetwork) {
        List<Object> uriList = new ArrayList<>();
        // The loop variable shadows the banner view field; after the loop, banner refers to the
        // view again.
        for (BannerModel banner : bannerList) {
            if (isNetwork) {
                uriList.add(String.format("%s/%s", ApiConfig.getBaseUrl(), banner.getImg_url()));
            } else {
                uriList.add(banner.getImg_url());
            }
        }
        // Builds a new adapter on every call, ties the carousel to the activity lifecycle and
        // makes this fragment the click listener.
        banner.setAdapter(new ImageBannerAdapter(uriList))
                .addBannerLifecycleObserver(activity)
                .setIndicator(new CircleIndicator(activity))
                .setIndicatorNormalColorRes(R.color.gray)
                .setIndicatorSelectedColorRes(R.color.colorAccent)
                .setOnBannerListener(this);
    }

}
