/*
 * Sends JSON GET and POST requests to paths under ApiConfig's base URL through one shared Volley
 * queue. Each request gets the app headers and a single-attempt policy with a 10-second timeout.
 * Successful responses pass through ResultParser into Callback.onSuccess. A parse failure is
 * posted to /bugRecord and then turned into onError with code 503, and a transport failure is
 * turned into the HTTP status and the server's message.
 */
package app.net;

import android.content.Context;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.unit.User;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;
import config.DeviceInfo;

import com.android.volley.RequestQueue;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class ApiClient {
    /**
     * Shared by all calls. getQueue creates it lazily from the first caller's Context.
     */
    private static RequestQueue requestQueue;

    /**
     * Only the first stack frame is recorded. errMsg reads like "Exception text ->
     * Class.method(File.java:12) -> message". The report is posted with a null class, type and
     * callback, so its own response is dropped early in onPostSuccess and onPostError and can
     * never trigger a further report.
     */
    private static void reportError(Context context, String url, Exception exc, JSONObject params) {
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        JSONObject report = new JSONObject();
        try {
            report.put("uid", deviceInfo.getUid());
            report.put("url", url);
            StackTraceElement stackTraceElement = exc.getStackTrace()[0];
            report.put("errMsg", String.format("%s -> %s -> %s", exc.toString(), String.format("%s.%s(%s:%s)", stackTraceElement.getClassName(), stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement.getLineNumber()), exc.getMessage()));
            report.put("phoneBrand", deviceInfo.getPhoneBrand());
            report.put("versionCode", deviceInfo.getVersionCode(context));
            report.put("param", params != null ? params.toString() : "");
            report.put("platform", deviceInfo.getPlatform());
        } catch (JSONException e) {
            // A failed put is only logged, and whatever fields were already set are still sent.
            e.printStackTrace();
        }
        post(context, "/bugRecord", report, null, null, null);
    }

    public static <T> void get(final Context context, String path, final Class<T> cls, final Type type, final Callback callback) {
        requestQueue = getQueue(context);
        final String url = ApiConfig.getBaseUrl() + path;
        // The callback must be non-null here, unlike in post.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> ApiClient.onSuccess(cls, type, callback, url, context, response), error -> ApiClient.onErrorResponse(callback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                // The headers are built when Volley sends the request, so the user's token is read
                // at send time and not at enqueue time.
                return headers(context);
            }
        };
        // A 10000 ms timeout with 0 retries and a backoff of 0 means each request is tried exactly
        // once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * uid and token are added only while the application has a user. app_version is left out if
     * the package lookup throws.
     */
    public static Map<String, String> headers(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Content-Type", "application/json; charset=UTF-8");
        map.put("platform", "Android");
        User localUser = SzjyApplication.getInstance().getUser();
        if (localUser != null) {
            map.put("uid", String.valueOf(localUser.getUid()));
            map.put("token", localUser.getToken());
        }
        try {
            map.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static RequestQueue getQueue(Context context) {
        // Later calls return the existing queue whatever Context they pass.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    private static void onSuccess(Class cls, Type type, Callback callback, String url, Context context, JSONObject response) {
        // A null response calls neither callback method.
        if (response != null) {
            try {
                callback.onSuccess(ResultParser.parseResult(response, cls, type));
            } catch (Exception e) {
                e.printStackTrace();
                reportError(context, url, e, null);
                callback.onError(503, context.getString(R.string.sz_error_msg));
            }
        }
    }

    /**
     * Without a network response, for example on a timeout, code 503 and the fixed message are
     * used. With a response, the status code is always taken. The body text replaces the message
     * and then its "message" field replaces that. A body that is not JSON is kept as the raw text,
     * and JSON without "message" gives an empty string.
     */
    public static void onErrorResponse(Callback callback, VolleyError volleyError) {
        int code = 503;
        String message = "網絡連接故障，請檢查網絡！";
        if (volleyError != null) {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                if (networkResponse.data != null) {
                    message = new String(volleyError.networkResponse.data);
                    try {
                        message = new JSONObject(message).optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                code = volleyError.networkResponse.statusCode;
            }
        }
        callback.onError(code, message);
    }

    private static void onPostSuccess(Callback callback, Class cls, Type type, String url, Context context, JSONObject body, JSONObject response) {
        // Unlike onSuccess, this tolerates a null callback, which the error reports rely on. It
        // also passes the request body on to the report.
        if (response == null || callback == null) {
            return;
        }
        try {
            callback.onSuccess(ResultParser.parseResult(response, cls, type));
        } catch (Exception e) {
            e.printStackTrace();
            reportError(context, url, e, body);
            callback.onError(503, context.getString(R.string.sz_error_msg));
        }
    }

    private static void onPostError(Callback callback, VolleyError volleyError) {
        // Maps errors the same way as onErrorResponse, but returns silently when no callback was
        // given.
        if (callback == null) {
            return;
        }
        int code = 503;
        String message = "網絡連接故障，請檢查網絡！";
        if (volleyError != null) {
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                if (networkResponse.data != null) {
                    message = new String(volleyError.networkResponse.data);
                    try {
                        message = new JSONObject(message).optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                code = volleyError.networkResponse.statusCode;
            }
        }
        callback.onError(code, message);
    }

    public static <T> void post(final Context context, String path, final JSONObject body, final Class<T> cls, final Type type, final Callback callback) {
        requestQueue = getQueue(context);
        final String url = ApiConfig.getBaseUrl() + path;
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, body, response -> ApiClient.onPostSuccess(callback, cls, type, url, context, body, response), error -> ApiClient.onPostError(callback, error)) {
            @Override
            protected HashMap<String, String> getParams() {
                HashMap<String, String> map = new HashMap<>();
                if (body == null) {
                    return map;
                }
                Iterator<String> keys = body.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        map.put(key, (String) body.get(key));
                    } catch (JSONException ignored) {
                        // keys whose value cannot be read are skipped
                    }
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Builds the same set of headers as headers(context), evaluated at send time.
                HashMap<String, String> map = new HashMap<>();
                map.put("Accept", "application/json");
                map.put("Content-Type", "application/json; charset=UTF-8");
                map.put("platform", "Android");
                User localUser = SzjyApplication.getInstance().getUser();
                if (localUser != null) {
                    map.put("uid", String.valueOf(localUser.getUid()));
                    map.put("token", localUser.getToken());
                }
                try {
                    map.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return map;
            }
        };
        // Uses the same single-attempt, 10-second policy as get.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * onSuccess receives the ResultModel that ResultParser returns. onError receives the HTTP
     * status, or 503 for a parse failure or a missing response.
     */
    public interface Callback<T> {
        void onError(int code, String message);

        void onSuccess(T result);
    }
}
