package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.data.model.VersionModel;
import com.zalbedex.szjy.data.network.SettingService;
import com.zalbedex.szjy.model.PushAdvModel;
import com.zalbedex.szjy.szviewkit.BaseDialog;
import com.zalbedex.szjy.szviewkit.LoadingDialogBuilder;
import com.zalbedex.szjy.view.szjybaseclass.CommonWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Objects;

import app.util.PreferenceHelper;
import app.util.UpdateManager;
import common.PermissionChecker;
import util.ImageLoader;

/**
 * Base of the app's screens: sets the layout of getLayoutId() and binds it, shows the up arrow on
 * the action bar, keeps one loading dialog, and can ask for a second back press before leaving.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Time within which the second back press leaves the screen. */
    static final long EXIT_INTERVAL = 2000L;
    private static final int REQUEST_PICK_IMAGE = 0x1A6;

    public View emptyView;
    /** When true, the first back press only shows a hint; a second one within 2 s leaves. */
    protected boolean doubleBackToExit;
    protected Unbinder unbinder;

    private BaseDialog loadingDialog;
    private long lastBackPressed;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // As in BaseFragment: every screen is registered, the catch-all below keeps EventBus from
        // refusing a screen that has no subscriber of its own.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object msg) {
    }

    //图片广告弹框（首页广告与推送）：图片 url，H5 链接
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDialog(String[] ad) {
        // Every live screen is registered; only the one in front shows the advert.
        if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            return;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.getcoupondialog, null);
        ImageView imageView = dialogView.findViewById(R.id.dialog_image);
        ImageLoader.loadImage(this, ad[0], imageView, 0);
        Dialog d = new AlertDialog.Builder(this, R.style.CouponDialogTheme).create();
        Objects.requireNonNull(d.getWindow()).setWindowAnimations(R.style.TopAnimStyle);
        d.show();
        d.getWindow().setContentView(dialogView);
        // As the banner: the H5 link opens in the web view, no link does nothing.
        imageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(ad[1])) {
                d.dismiss();
                startActivity(new Intent(this, CommonWebViewActivity.class).putExtra("url", ad[1]));
            }
        });
        dialogView.findViewById(R.id.close_imageButton).setOnClickListener(v -> d.cancel());
    }

    //推送的广告：留作下次启动的广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushAdv(PushAdvModel model) {
        saveSplashAdv(model);
    }

    //推送的强制升级：与首页相同的版本检查，在前台的界面上
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdate(VersionModel version) {
        if (!isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            UpdateManager.getInstance().checkUpdate(this, new SettingService(this), new PermissionChecker(this), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExit) {
            long now = SystemClock.uptimeMillis();
            if (lastBackPressed == 0 || now - lastBackPressed > EXIT_INTERVAL) {
                lastBackPressed = now;
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        super.onBackPressed();
    }

    // 单个请求需要显示一次的Dialog
    public BaseDialog showLoading(boolean defaultHint, CharSequence text, boolean forceNew) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog == null || forceNew) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialogBuilder(this)
                        .setMessage(defaultHint ? getString(R.string.loading) : text)
                        .show();
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Paints the divider lines of a NumberPicker in the primary colour. */
    public void setPickerDividerColor(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary)));
            picker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the start advert for the next start. */
    public void saveSplashAdv(PushAdvModel model) {
        PreferenceHelper.putString(this, "splashAdv", new Gson().toJson(model));
    }

    /** Opens the system's image picker; the picked image arrives in onImagePicked. */
    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** The picked image, copied into the cache since a content uri can't be uploaded as a file; null if unreadable. */
    protected void onImagePicked(File file) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            onImagePicked(copyToCache(data.getData()));
        }
    }

    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), String.format("picked_%d.png", System.currentTimeMillis()));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
