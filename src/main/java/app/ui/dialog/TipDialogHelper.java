package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.szviewkit.BaseDialog;

/**
 * Short tips: a toast of a text, or a small dialog with an icon and a text that closes itself.
 */
public class TipDialogHelper {
    /** How long the icon tip stays on screen. */
    static final long TIP_DURATION = 2000L;

    private static final TipDialogHelper INSTANCE = new TipDialogHelper();

    public static TipDialogHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the text as a toast of the application. */
    public void showTip(CharSequence text) {
        showTip(SzjyApplication.getInstance(), text);
    }

    public void showTip(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the icon and the text in a dialog over the activity, closed after two seconds. */
    public void showTip(Activity activity, @DrawableRes int icon, CharSequence text) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final BaseDialog dialog = new BaseDialog(activity);
        dialog.setContentView(R.layout.dialog_tip);
        ImageView iconView = dialog.findViewById(R.id.iv_tip_icon);
        TextView textView = dialog.findViewById(R.id.tv_tip_message);
        iconView.setImageResource(icon);
        textView.setText(text);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        }, TIP_DURATION);
    }
}
