// Stand-in for the Downloader library's ResourceRequest (com.download.library): one HTTP download into the app's download folder, with progress callbacks.
package com.download.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The file is fetched on a worker thread, retried up to setRetry times on an I/O failure, and saved
 * under the app's Downloads folder by the name the server gives (or the url's). Callbacks run on the
 * main thread. With autoOpenIgnoreMD5 the file is opened when onResult does not handle it.
 */
public class ResourceRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final Extra extra = new Extra();

    ResourceRequest(Context context, String url) {
        this.context = context;
        this.extra.url = url;
    }

    /** Progress is reported on every chunk instead of about once a second. */
    public ResourceRequest quickProgress() {
        extra.quickProgress = true;
        return this;
    }

    /** Headers with an empty name are not sent. */
    public ResourceRequest addHeader(String key, String value) {
        extra.headers.put(key, value);
        return this;
    }

    /** Accepted; this stand-in shows no notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        return this;
    }

    public ResourceRequest autoOpenIgnoreMD5() {
        extra.autoOpenIgnoreMD5 = true;
        return this;
    }

    public ResourceRequest setRetry(int retry) {
        extra.retry = retry;
        return this;
    }

    /** The longest wait for data, in milliseconds. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        extra.blockMaxTime = blockMaxTime;
        return this;
    }

    public void enqueue(DownloadListener listener) {
        EXECUTOR.execute(() -> {
            IOException failure = null;
            for (int attempt = 0; attempt <= extra.retry; attempt++) {
                try {
                    File file = download(listener);
                    MAIN.post(() -> finish(listener, null, file));
                    return;
                } catch (IOException e) {
                    failure = e;
                }
            }
            IOException error = failure;
            MAIN.post(() -> finish(listener, error, null));
        });
    }

    private File download(DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(extra.url).openConnection();
        try {
            int timeout = (int) Math.min(Integer.MAX_VALUE, extra.blockMaxTime);
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : extra.headers.entrySet()) {
                if (header.getKey() != null && !header.getKey().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            String userAgent = extra.headers.containsKey("User-Agent") ? extra.headers.get("User-Agent") : System.getProperty("http.agent");
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + extra.url);
            }
            String disposition = connection.getHeaderField("Content-Disposition");
            String mimetype = connection.getContentType();
            long length = connection.getContentLengthLong();
            MAIN.post(() -> listener.onStart(extra.url, userAgent, disposition, mimetype, length, extra));

            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
            dir.mkdirs();
            File file = new File(dir, URLUtil.guessFileName(extra.url, disposition, mimetype));
            long start = System.currentTimeMillis();
            long lastReport = 0;
            long loaded = 0;
            // Each attempt writes the file from its first byte, replacing any file of the same
            // name. The Downloader library can resume a partly saved download, but this stub never
            // does.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    loaded += n;
                    long now = System.currentTimeMillis();
                    if (listener instanceof DownloadingListener && (extra.quickProgress || now - lastReport >= 1000)) {
                        lastReport = now;
                        long done = loaded;
                        MAIN.post(() -> ((DownloadingListener) listener).onProgress(extra.url, done, length, now - start));
                    }
                }
            }
            if (listener instanceof DownloadingListener) {
                long done = loaded;
                long used = System.currentTimeMillis() - start;
                MAIN.post(() -> ((DownloadingListener) listener).onProgress(extra.url, done, length, used));
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private void finish(DownloadListener listener, Throwable error, File file) {
        Uri uri = file == null ? null : Uri.fromFile(file);
        boolean handled = listener.onResult(error, uri, extra.url, extra);
        if (file != null && !handled && extra.autoOpenIgnoreMD5) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, context.getContentResolver().getType(contentUri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
