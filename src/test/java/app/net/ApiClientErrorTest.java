/*
 * Checks how ApiClient reports errors by sending its requests to a local HTTP server started for
 * each test on a free port. setUp uses reflection to swap ApiClient's private static requestQueue
 * for a Volley queue whose HurlStack rewrites each URL. tearDown stops the server and resets the
 * field to null. The shared callback stores the code and message it receives; the tests wait until
 * code is set and then compare.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.OrderModel;
import com.zalbedex.szjy.testing.Backend;
import com.zalbedex.szjy.unit.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiCallbacks;
import config.ApiConfig;

/**
 * ApiClient's error rules, against a throwaway local listener: the shared request queue is
 * replaced by one whose URLs are moved from the base URL to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SzjyApplication.class)
public class ApiClientErrorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts requests that reach the server, so a test can show that none was sent.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer listener;
    /**
     * Boxed, so null means no callback has run yet; the tests wait on that.
     */
    private Integer code;
    private String message;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the target
        // URL.
        listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"message\":\"驗證碼錯誤\"}".getBytes(StandardCharsets.UTF_8);
            // Every path answers 422 with the same JSON message body.
            exchange.sendResponseHeaders(422, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        listener.start();
        String base = ApiConfig.getBaseUrl();
        String target = "http://127.0.0.1:" + listener.getAddress().getPort();
        // The rewrite replaces the base URL text in each request URL; a URL not built on the base
        // URL goes out unchanged.
        setQueue(Volley.newRequestQueue(context, new HurlStack(url -> url.replace(base, target))));
    }

    @After
    public void tearDown() throws Exception {
        listener.stop(0);
        // Clears the static field so no queue pointing at this test's port is left in it.
        setQueue(null);
    }

    private static void setQueue(Object queue) throws Exception {
        Field field = ApiClient.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        field.set(null, queue);
    }

    private final ApiClient.Callback<Object> callback = new ApiClient.Callback<Object>() {
        @Override
        public void onError(int c, String m) {
            code = c;
            message = m;
        }

        @Override
        public void onSuccess(Object result) {
            code = 200;
        }
    };

    @Test
    public void errorBodyGivesItsMessageAndTheHttpStatus() {
        ApiClient.post(context, "/update-password-captcha", null, null, null, callback);

        // The reply arrives asynchronously, so the test waits for the callback before asserting.
        Backend.await(() -> code != null);
        assertEquals(422, (int) code);
        assertEquals("驗證碼錯誤", message);
    }

    @Test
    public void noResponseGives503AndTheConnectivityMessage() {
        // Stopping the server first makes the connection fail with no response at all.
        listener.stop(0);

        ApiClient.get(context, "/getBeginnerGuide", null, null, callback);

        Backend.await(() -> code != null);
        assertEquals(503, (int) code);
        assertEquals("網絡連接故障，請檢查網絡！", message);
    }

    @Test
    public void modelCallWithoutUserFailsWith400AndSendsNothing() {
        // Without a logged-in user the model is expected to fail at once, with code 400, an empty
        // message and no request counted.
        new OrderModel(context).getOrderList(1, 0, new ApiCallbacks.ApiCallback<Response.Order>() {
            @Override
            public void onSuccess(int c, Response.Order data) {
                code = c;
            }

            @Override
            public void onFailure(int c, String m) {
                code = c;
                message = m;
            }
        });

        // Checked with no wait, so the failure has to be reported synchronously.
        assertEquals(400, (int) code);
        assertEquals("", message);
        assertEquals(0, requests.get());
    }
}
