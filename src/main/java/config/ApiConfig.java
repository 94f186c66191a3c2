package config;

import android.net.Uri;
import android.text.TextUtils;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;

/**
 * Server addresses. The base URL is the string resource api_base_url (no trailing slash: callers
 * append paths that start with "/"); the web pages below are paths on it.
 */
public class ApiConfig {

    public static String getBaseUrl() {
        return SzjyApplication.getInstance().getString(R.string.api_base_url);
    }

    /** True for a page on the app's own server: the web views hand the user's id and token to no other. */
    public static boolean isOwnPage(String url) {
        Uri page = Uri.parse(url == null ? "" : url);
        Uri base = Uri.parse(getBaseUrl());
        return TextUtils.equals(page.getScheme(), base.getScheme()) && TextUtils.equals(page.getHost(), base.getHost())
                && page.getPort() == base.getPort();
    }

    public static String getEventUrl() {
        return getBaseUrl() + "/event";
    }

    public static String getPaymentPostUrl() {
        return getBaseUrl() + "/payment/post";
    }

    public static String getPaymentPageUrl() {
        return getBaseUrl() + "/payment/page";
    }

    public static String getPaymentFinishUrl() {
        return getBaseUrl() + "/payment/finish";
    }

    public static String getPaymentReturnUrl() {
        return getBaseUrl() + "/payment/return";
    }

    public static String getPaymentResultUrl() {
        return getBaseUrl() + "/payment/result";
    }
}
