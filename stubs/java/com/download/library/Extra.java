// Stand-in for the Downloader library's Extra (com.download.library): the settings of one download.
package com.download.library;

import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean quickProgress;
    boolean autoOpenIgnoreMD5;
    int retry;
    long blockMaxTime = 60_000L;
}
