package config;

import android.content.Context;
import android.os.Build;

import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

/**
 * What ApiClient puts in an error report about this device and user.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in user's uid, or -1 when nobody is logged in.
     */
    public int getUid() {
        User user = SzjyApplication.getInstance().getUser();
        return user != null ? user.getUid() : -1;
    }

    public String getPhoneBrand() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public String getPlatform() {
        return "Android";
    }

    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
