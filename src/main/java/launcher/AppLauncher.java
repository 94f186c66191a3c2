/*
 * Starts a VIEW intent for a URI and checks whether apps are installed by package name through
 * AppUtils. When no app handles the URI, the exception is caught and only logged, so the caller
 * gets no sign of it.
 */
package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import common.AppUtils;

/** Opens links that belong to other apps (WeChat, Alipay, the dialler) and tells whether those apps exist. */
public class AppLauncher {

    public static void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each check looks up one fixed package name.
     */
    public static boolean isWeixinInstalled(Context context) {
        return AppUtils.isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return AppUtils.isAppInstalled(context, "com.eg.android.AlipayGphone");
    }
}
