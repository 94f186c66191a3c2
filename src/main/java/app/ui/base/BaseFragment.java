/*
 * Base fragment that inflates its layout once, keeps it across view recreation and loads data
 * lazily, the first time the view exists while the fragment is visible. onAttach stores the host
 * activity and registers with EventBus, and onCreateView inflates and binds the views.
 * onViewCreated and setUserVisibleHint both call lazyLoad, which runs loadData only while
 * isDataLoaded is false. The class also owns a single reusable loading dialog, which onStop
 * dismisses, and adds a slide transition after each activity start.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.szviewkit.BaseDialog;
import com.zalbedex.szjy.szviewkit.LoadingDialogBuilder;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.ApiConfig;

public abstract class BaseFragment extends Fragment {
    /**
     * Inflated without a parent in onCreateView and left for subclasses to attach where needed.
     */
    public View emptyView;
    /**
     * Set in onAttach by casting the context, so the host must be an AppCompatActivity or onAttach
     * throws ClassCastException.
     */
    public AppCompatActivity activity;
    /**
     * Kept after the view is torn down, so a returning fragment reuses the same view tree instead
     * of inflating it again.
     */
    protected View contentView;
    // 视图创建完成后，确保懒加载，懒加载需要用户可见生效
    protected boolean isViewCreated;
    // 懒加载数据Flag
    protected boolean isDataLoaded;
    /**
     * Replaced on every onCreateView and unbound in onDestroy.
     */
    protected Unbinder unbinder;

    /**
     * One dialog per fragment, reused by showLoadingDialog unless forceNew is true.
     */
    private BaseDialog loadingDialog;


    protected abstract int getLayoutId();

    protected abstract void initViews(View v);

    protected abstract void loadData();

    /**
     * Makes the characters from index 11 to the end of sz_member_rule clickable, opening
     * CommonWebViewActivity on the agreement page. For a 20-character string, indices 11 to 19
     * respond to taps; a string shorter than 11 characters makes setSpan throw.
     */
    protected SpannableString buildMemberRuleText() {
        final String msg = getString(R.string.sz_member_rule);
        final SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击member规则
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("title", getString(R.string.sz_rule));
                // The agreement page is the base URL followed by /getAgreement.
                final String url = String.format("%s/getAgreement", ApiConfig.getBaseUrl());
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, 11, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // A visibility change calls lazyLoad. onViewCreated also calls it once the view exists.
            lazyLoad();
        }
    }

    // 懒加载：视图已创建、对用户可见且尚未加载过数据时才加载
    protected void lazyLoad() {
        // 如果视图未初始化，或当前Fragment对于用户不可见，或已经加载过数据 则屏蔽数据的加载
        if (!getUserVisibleHint() || isDataLoaded || !isViewCreated) {
            return;
        }
        // Set before loadData, so a second lazyLoad call during loading returns early instead of
        // loading twice.
        isDataLoaded = true;
        loadData();// 进行数据加载
    }

    /**
     * Returns true when there was nothing to dismiss (no activity, no dialog, or the dialog
     * already hidden) and false when it dismissed a showing dialog.
     */
    public boolean dismissLoadingDialog() {
        final boolean v;
        if (activity == null || loadingDialog == null || !loadingDialog.isShowing()) {
            v = true;
        } else {
            loadingDialog.dismiss();
            v = false;
        }
        return v;
    }

    protected void showKeyboard(View editText) {
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus first, because the soft keyboard is shown for the focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    // 单个请求需要显示一次的Dialog
    protected BaseDialog showLoadingDialog(boolean defaultHint, CharSequence text, boolean forceNew) {
        // While the activity is missing, finishing or destroyed, nothing is shown and the current
        // dialog, possibly null, is returned.
        if (activity != null && !activity.isFinishing()) {
            if (!activity.isDestroyed()) {
                // Otherwise an existing dialog is only shown again with its old message, so the
                // text changes only when forceNew is true or no dialog exists yet.
                if (loadingDialog == null || forceNew) {
                    loadingDialog = new LoadingDialogBuilder(activity)
                            .setMessage(defaultHint ? getString(R.string.loading) : text)
                            .show();
                } else if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
        return loadingDialog;
    }



    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
        // register runs only while isRegistered(this) is false. onDestroy undoes it with unregister under the opposite check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflation, binding and initViews happen only on first creation. On later calls the
        // cached view is removed from its old parent, because a view can have only one parent, and
        // then bound again.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, null);
            initViews(contentView);
        } else {
            final ViewParent viewParent = contentView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(contentView);
            }
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 订阅式调用，在主线程接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msg) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides a dialog left showing when the fragment stops.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready before lazyLoad, which ignores every call until this flag is
        // set.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (activity != null) {
            // Each activity start from this fragment slides in from the left, as does
            // startActivityForResult below.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (activity != null) {
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

}
