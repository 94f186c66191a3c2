/*
 * Downloads a URL to a file on a worker thread and reports each stage to the request's callback on
 * the main thread. start either reports an existing file at once or starts the thread. download
 * streams into a .part file beside the target, checks the cancelled flag between reads, and
 * renames the temporary file to the real name only after a complete transfer. cancel only sets the
 * flag, so it takes effect at the next read. installApk is separate: it hands a saved apk to the
 * system installer.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DownloadCallback;

/** Downloads one file on a background thread into a folder and reports to its DownloadCallback. */
public class FileDownloader {
    /** The app's download folder. */
    public static final String DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "szjy";

    private final DownloadRequestBuilder request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by cancel on the caller's thread and read by the worker thread, hence volatile.
     */
    private volatile boolean cancelled;

    public FileDownloader(DownloadRequestBuilder request) {
        this.request = request;
    }

    public void start() {
        // Reset so that a downloader cancelled earlier can be started again.
        cancelled = false;
        final File file = new File(request.savePath, request.fileName);
        // An existing file with overwrite off counts as done, giving onSuccess with no onStart and
        // no network request.
        if (file.exists() && !request.overwrite) {
            post(() -> request.callback.onSuccess(file));
            return;
        }
        post(() -> request.callback.onStart());
        new Thread(() -> download(file), "FileDownloader").start();
    }

    public void cancel() {
        cancelled = true;
    }

    /** Opens the installer for an apk saved in DOWNLOAD_DIR. */
    public void installApk(String fileName, Context context) {
        File apk = new File(DOWNLOAD_DIR, fileName);
        // The authority is the package name plus .fileProvider; it has to match a provider
        // declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void download(File file) {
        // Written to a side file, so a partial or failed download never sits under the real name.
        File temp = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 is treated as a failure and reaches onFailure through the
            // catch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            // This is -1 when the server sends no length, and it is passed to onProgress
            // unchanged.
            final long max = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read, so a cancel stops the copy within one buffer; the
                    // bytes just read are dropped.
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final long progress = done;
                    // One post per read, and each read is at most 8192 bytes, so a 1 MB file gives
                    // at least 128 progress posts.
                    post(() -> request.callback.onProgress(max, progress));
                }
            }
            if (cancelled) {
                // The partial file is removed and no success is reported.
                temp.delete();
                post(() -> request.callback.onCancel());
                return;
            }
            // An existing target is deleted first so the rename has a free name. If the delete
            // fails, the rename is skipped; a failed delete or a failed rename both end in
            // onFailure.
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            post(() -> request.callback.onSuccess(file));
        } catch (final Exception e) {
            // Any exception, such as an uncreatable folder, a bad status or a read error, removes
            // the partial file before onFailure.
            temp.delete();
            post(() -> request.callback.onFailure(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable r) {
        // With no callback nothing is posted, so a request without one downloads silently.
        if (request.callback != null) {
            mainHandler.post(r);
        }
    }

    /** What to download and where to. */
    public static class DownloadRequestBuilder {
        String url;
        String fileName;
        /**
         * Defaults to DOWNLOAD_DIR; url and fileName have no defaults and must be set before
         * start.
         */
        String savePath = DOWNLOAD_DIR;
        /**
         * False by default, so an existing file is reported as downloaded without being fetched.
         */
        boolean overwrite;
        DownloadCallback callback;

        public DownloadRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequestBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadRequestBuilder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public DownloadRequestBuilder setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public DownloadRequestBuilder setCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
