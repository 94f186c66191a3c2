/*
 * Keeps a process-wide instance of itself, caches the logged-in User, and starts the push and
 * crash-reporting SDKs. The User lives in memory and in preferences as a Gson JSON string under
 * "userinfo". getUser reads that string lazily. saveUser writes the cache, the JSON, "uid" and
 * "token" together, and clearUserData removes them again. getInstance returns null until onCreate
 * has run, because onCreate is what assigns the instance.
 */
package com.zalbedex.szjy;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zalbedex.szjy.unit.User;
import com.tencent.bugly.crashreport.CrashReport;

import androidx.multidex.MultiDex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.util.PreferenceHelper;
import app.navigation.ActivityNavigator;

public class SzjyApplication extends Application {

    private static SzjyApplication instance;
    private User mUser;

    public static synchronized SzjyApplication getInstance() {
        return instance;
    }

    public User getUser() {
        // A failed or absent parse leaves mUser null, so every later call tries the preference
        // read again.
        if (mUser == null) {
            try {
                String user = PreferenceHelper.getString(this, "userinfo");
                mUser = new Gson().fromJson(user, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUser;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed straight after the base context is attached and before the
        // navigator is initialised.
        MultiDex.install(this);
        ActivityNavigator.init(this);
    }

    public void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public void clearUserData() {
        // The in-memory copy is cleared first so getUser cannot hand back the old user once the
        // stored copy is gone.
        mUser = null;
        try {
            PreferenceHelper.remove(this, "userinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceHelper.remove(this, "uid");
        PreferenceHelper.remove(this, "token");
        // SHOWCOUNT is reset to -1 rather than removed.
        PreferenceHelper.putInt(this, "SHOWCOUNT", -1);
    }

    public void saveUser(User user) {
        // The cache is set before persisting, so getUser returns this user even if JSON
        // serialisation throws; user must be non-null, since its uid and token are read below.
        mUser = user;
        try {
            PreferenceHelper.putString(this, "userinfo", new Gson().toJson(user));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceHelper.putInt(this, "uid", user.getUid());
        PreferenceHelper.putString(this, "token", user.getToken());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before the SDKs start, so code they trigger can already reach
        // getInstance.
        instance = this;
        //初始化极光sdk
        initJPush();
        //初始化bugly
        initBugly();
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline, or null on any failure; trim also strips the
     * trailing NUL padding, since String.trim drops every char up to U+0020.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash upload is enabled only in the main process, whose name equals the package name, or
        // when the name could not be read.
        if (processName == null || processName.equals(packageName)) {
            strategy.setUploadProcess(true);//App的异常错误会上报
        } else {
            strategy.setUploadProcess(false);//App的异常错误不会上报
        }
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}
