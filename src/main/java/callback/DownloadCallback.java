package callback;

import java.io.File;

/** What a FileDownloader reports, on the main thread. */
public interface DownloadCallback {
    void onStart();

    void onProgress(long max, long progress);

    void onSuccess(File file);

    void onFailure(Exception e);

    void onCancel();
}
