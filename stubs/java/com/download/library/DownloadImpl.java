// Stand-in for the Downloader library's DownloadImpl (com.download.library): starts a download request for a url.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static volatile DownloadImpl instance;
    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl(context);
                }
            }
        }
        return instance;
    }

    public ResourceRequest url(String url) {
        return new ResourceRequest(context, url);
    }
}
