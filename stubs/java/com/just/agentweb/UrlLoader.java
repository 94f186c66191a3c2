// Stand-in for AgentWeb's url loader (com.just.agentweb, IUrlLoader): loads, posts and reloads in the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public class UrlLoader {
    private final WebView webView;

    UrlLoader(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void postUrl(String url, byte[] params) {
        webView.postUrl(url, params);
    }

    public void reload() {
        webView.reload();
    }
}
