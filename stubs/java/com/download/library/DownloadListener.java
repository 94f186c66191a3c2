// Stand-in for the Downloader library's DownloadListener (com.download.library): start and result of a download.
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /** path: the saved file, null on failure. Return true when the result is handled (no auto-open). */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
