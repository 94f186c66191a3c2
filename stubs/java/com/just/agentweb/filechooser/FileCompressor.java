// Stand-in for AgentWeb's filechooser FileCompressor (com.just.agentweb.filechooser): holds the engine that shrinks files chosen for a page (no file chooser here calls it).
package com.just.agentweb.filechooser;

import android.net.Uri;
import android.webkit.ValueCallback;

public class FileCompressor {
    private static final FileCompressor INSTANCE = new FileCompressor();
    private FileCompressEngine engine;

    public interface FileCompressEngine {
        void compressFile(String type, Uri[] uris, ValueCallback<Uri[]> callback);
    }

    public static FileCompressor getInstance() {
        return INSTANCE;
    }

    public void registerFileCompressEngine(FileCompressEngine engine) {
        this.engine = engine;
    }

    public void unregisterFileCompressEngine(FileCompressEngine engine) {
        if (this.engine == engine) {
            this.engine = null;
        }
    }
}
