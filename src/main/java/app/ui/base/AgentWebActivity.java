/*
 * Base activity that hosts a web page in a container supplied by the subclass and connects it to
 * the activity lifecycle, the options menu, the back key and file uploads. onCreate first
 * registers the activity as the file compress engine. It then builds the web view from the
 * subclass's URL, container and clients, plus a settings object whose downloader enqueues
 * downloads with its own request options. When the page picks files, compressFile either hands the
 * URIs straight back or runs compressImages on a thread pool, which compresses image files and
 * posts the result to the UI thread. Lifecycle callbacks forward to the web view, and onDestroy
 * clears its cache and unregisters the engine.
 */
package app.ui.base;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.FileCompressor;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;

import app.util.FileExtensionUtils;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;

/**
 * 特征：集成H5、JS，并处理各种事件
 * */
public abstract class AgentWebActivity extends BaseActivity implements FileCompressor.FileCompressEngine {
    /**
     * Null until initWebSettings runs inside onCreate, which is why the lifecycle, menu and key
     * handlers check it before use.
     */
    protected AgentWeb agentWeb;
    /**
     * Taken from agentWeb after it is built; finish reads its history to choose between stepping
     * back and closing.
     */
    protected WebView webView;

    // 获取网址
    protected abstract String getStartUrl();

    // 填充webView容器布局
    protected abstract ViewGroup getWebParent();

    /**
     * Called from onCreate while the web view is built, so it runs before any code a subclass
     * places after its own super.onCreate call.
     */
    protected abstract WebViewClient createWebViewClient();

    /**
     * Called at the same point as createWebViewClient, so the same timing rule applies.
     */
    protected abstract WebChromeClient createWebChromeClient();


    /**  W:1 : 绑定父布局
     *   W.2 : 设置自定义的布局  （//参数1是错误显示的布局，参数2点击刷新控件ID）
     *   W.3 : 监听回调 WebViewClient , WebChromeClient
     *   W.4 : 使用默认进度条
     *   W.5 : 使用默认下载器
     *   W.6 : 创建AgentWeb
     *   W.7 : 设置 Url
     *   W.8 : 设置WebView
     */
    private void initWebSettings() {
        // The web view fills the container from getWebParent in both directions.
        this.agentWeb = AgentWeb.with(this)
                // W.1
            .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // W.4 : 指示器
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorAccent))
                // W.5
            .setAgentWebWebSettings(createAgentWebSettings())
                // W.3
            .setWebViewClient(createWebViewClient())
            .setWebChromeClient(createWebChromeClient())
                // W.2
            .setMainFrameErrorView(R.layout.agentweb_error_page, R.id.btn_retry)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                // W.6
            .createAgentWeb()
            .ready()
                // W.7
            .go(getStartUrl());

        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //             ▼▼▼▼▼▼▲▲▲▲▲▲★★★★★【Web Settings】★★★★★▲▲▲▲▲▲▼▼▼▼▼▼            //
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        this.webView = this.agentWeb.getWebCreator().getWebView();
        // W.8
        WebSettings settings = this.webView.getSettings();
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(false);
        //不显示缩放控件
        settings.setDisplayZoomControls(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //             ▲▲▲▲▲▲▼▼▼▼▼▼★★★★★【Web Settings End】★★★★★▼▼▼▼▼▼▲▲▲▲▲           //
        ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        settings.setJavaScriptEnabled(true);//开启javascript
    }

    /**
     * Hands the final URI array to the page's file chooser callback; compressImages posts this
     * call to the UI thread.
     */
    private static void deliverUris(ValueCallback<Uri[]> callback, Uri[] uris) {
        callback.onReceiveValue(uris);
    }

    /**
     * Used when compression throws, so the page still receives the URIs it originally chose.
     */
    private static void deliverOriginalUris(ValueCallback<Uri[]> callback, Uri[] uris) {
        callback.onReceiveValue(uris);
    }

    /**
     * Runs off the UI thread and expects paths and uris to be parallel arrays of equal length,
     * because resultUris[i] replaces uris[i] position by position. For example, with an image at
     * index 0 and a PDF at index 1, index 0 becomes the URI of the compressed copy and index 1
     * keeps its original URI.
     */
    private static void compressImages(String[] paths, Uri[] uris, ValueCallback<Uri[]> callback) {
        try {
            Uri[] resultUris = new Uri[paths.length];
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                // The MIME type comes from the file extension alone, so an image with an unknown
                // extension is passed through uncompressed.
                String extension = FileExtensionUtils.getFileExtension(path);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
                // TextUtils.isEmpty also covers the null that getMimeTypeFromExtension returns for
                // an unknown extension.
                if (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image")) {
                    //图片文件进行压缩处理
                    File imageFile = Luban.with(SzjyApplication.getInstance()).ignoreBy(100)
                            .setTargetDir(AgentWebUtils.getAgentWebFilePath(SzjyApplication.getInstance()))
                            .get(path);
                    // Turns the compressed file, written to the AgentWeb file directory, into a
                    // URI that the web view can read.
                    Uri imageUri = AgentWebUtils.getUriFromFile(SzjyApplication.getInstance(), imageFile);
                    resultUris[i] = imageUri;
                } else {
                    resultUris[i] = uris[i];
                }
            }
            // The result is delivered on the UI thread; resultUris never changes after the loop,
            // so the lambda can capture it.
            AgentWebUtils.runInUiThread(() -> deliverUris(callback, resultUris));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException on any one file abandons the whole batch, so the original URIs are
            // returned for all files.
            AgentWebUtils.runInUiThread(() -> deliverOriginalUris(callback, uris));
        }
    }

    /**
     * Builds the settings object passed to AgentWeb; it keeps the default behaviour except for the
     * downloader.
     */
    public IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            // Filled in by bindAgentWebSupport; setDownloader reads its permission interceptor, so
            // it relies on the binding having happened first.
            private AgentWeb agentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.agentWeb = agentWeb;
            }

            // 使用自定义下载请求参数的下载器
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // Ignores the passed downloadListener and installs a DefaultDownloadImpl whose
                // request building and enqueueing are overridden.
                return super.setDownloader(webView,
                    new DefaultDownloadImpl(AgentWebActivity.this, webView,
                        this.agentWeb.getPermissionInterceptor()) {
                        @Override
                        protected ResourceRequest createResourceRequest(String url) {
                            // Each request enables the indicator, opens the finished file without
                            // an MD5 check, allows 5 retries and sets a block time limit of
                            // 100000.
                            return DownloadImpl.getInstance(AgentWebActivity.this)
                                .url(url)
                                .quickProgress()
                                .addHeader("", "")
                                .setEnableIndicator(true)
                                .autoOpenIgnoreMD5()
                                .setRetry(5)
                                .setBlockMaxTime(100000L);
                        }

                        @Override
                        protected void taskEnqueue(ResourceRequest downloadTask) {
                            // Every override here only calls super, so progress, start and result
                            // handling keep the adapter's defaults; onResult passes the adapter's
                            // return value through unchanged.
                            downloadTask.enqueue(new DownloadListenerAdapter() {
                                @Override
                                @DownloadingListener.MainThread
                                public void onProgress(String url, long loaded, long length,
                                    long useTime) {
                                    super.onProgress(url, loaded, length, useTime);
                                }

                                @Override
                                public boolean onResult(Throwable throwable, Uri path, String url,
                                    Extra downloadInfo) {
                                    return super.onResult(throwable, path, url, downloadInfo);
                                }

                                @Override
                                public void onStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength, Extra downloadInfo) {
                                    super.onStart(url, userAgent, contentDisposition, mimetype,
                                        contentLength,
                                        downloadInfo);
                                }
                            });
                        }
                    });
            }
        };
    }

    /**
     * Called by FileCompressor with the URIs chosen in the page's file chooser. The callback
     * receives a value either right away on one of the early returns below, or later on the UI
     * thread from compressImages.
     */
    @Override
    public void compressFile(String type, Uri[] originalUris, ValueCallback<Uri[]> callback) {
        // The "system" type skips compression and returns the URIs untouched.
        if ("system".equals(type)) {
            callback.onReceiveValue(originalUris);
            return;
        }

        // Null or empty input is passed straight back, so the callback still receives a value.
        if (originalUris == null || originalUris.length == 0) {
            callback.onReceiveValue(originalUris);
            return;
        }
        String[] paths = AgentWebUtils.uriToPath(this, originalUris);
        // If the URIs cannot be resolved to file paths, the originals are returned unchanged.
        if (paths == null || paths.length == 0) {
            callback.onReceiveValue(originalUris);
            return;
        }
        // 在线程池中执行图片压缩任务
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> compressImages(paths, originalUris, callback));
    }


    /**-----------------------------------------【生命周期】-----------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the web view exists so that uploads from the page can reach
        // compressFile; onDestroy undoes this.
        FileCompressor.getInstance().registerFileCompressEngine(this);
        // Runs after super.onCreate, so whatever BaseActivity sets up is in place before
        // getWebParent and the create methods are called.
        this.initWebSettings();
    }

    @Override
    protected void onResume() {
        if (this.agentWeb != null) {
            // Forwards resume to the web view; the null check covers a call that comes before
            // agentWeb is set.
            this.agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // Clears the WebView cache, including disk files because the argument is true, before
            // AgentWeb destroys the view.
            this.webView.clearCache(true);
        }
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
        // Mirrors the registration in onCreate so the compressor stops calling this activity.
        FileCompressor.getInstance().unregisterFileCompressEngine(this);
        super.onDestroy();
    }

    /**----------------------------------------【 右上角标 】-----------------------------------------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Back-home calls super.finish directly, which skips this class's finish and so closes the
        // activity even when the page has history.
        if (itemId == R.id.menu_backHome) {
            super.finish();
        } else if (itemId == R.id.menu_refresh) {
            if (this.agentWeb != null) {
                // Refresh reloads the current page only once AgentWeb exists.
                this.agentWeb.getUrlLoader().reload();
            }

        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; the activity handles it only when AgentWeb is missing or
        // does not consume it.
        return (this.agentWeb == null || !this.agentWeb.handleKeyEvent(keyCode, event)) ? super
            .onKeyDown(keyCode, event) : true;
    }

    @Override
    public void finish() {
        // While the WebView has history, finish steps back instead of closing. Example: after
        // moving from page A to B to C, the first two calls go back to B and then A, and the third
        // closes the activity.
        if (this.webView == null || !this.webView.canGoBack()) {
            super.finish();
        } else {
            // agentWeb is non-null here, since webView is only ever taken from it.
            this.agentWeb.back();
        }
    }
}
