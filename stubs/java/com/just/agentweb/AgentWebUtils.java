// Stand-in for AgentWeb's AgentWebUtils (com.just.agentweb): the helpers this app calls (work folder, file Uris, UI thread, Uri to path).
package com.just.agentweb;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AgentWebUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AgentWebUtils() {
    }

    /** The folder for AgentWeb's files (made if missing), under the app's cache. */
    public static String getAgentWebFilePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "agentweb-cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A content Uri for the file, through the app's FileProvider (authority <package>.fileProvider). */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * A file path for each Uri: file Uris give their path; content Uris are copied into the AgentWeb
     * folder. Null when any of them can't be read.
     */
    public static String[] uriToPath(Context context, Uri[] uris) {
        if (uris == null) {
            return null;
        }
        String[] paths = new String[uris.length];
        try {
            for (int i = 0; i < uris.length; i++) {
                Uri uri = uris[i];
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    paths[i] = uri.getPath();
                    continue;
                }
                String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
                File copy = new File(getAgentWebFilePath(context), System.currentTimeMillis() + "_" + i + "_" + name);
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                paths[i] = copy.getAbsolutePath();
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        return paths;
    }
}
