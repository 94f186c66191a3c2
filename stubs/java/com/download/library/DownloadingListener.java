// Stand-in for the Downloader library's DownloadingListener (com.download.library): download progress.
package com.download.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface DownloadingListener {
    /** Marks a callback that runs on the main thread (all of this stand-in's callbacks do). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MainThread {
    }

    void onProgress(String url, long loaded, long length, long usedTime);
}
