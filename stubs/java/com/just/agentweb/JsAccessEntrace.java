// Stand-in for AgentWeb's JsAccessEntrace (com.just.agentweb): calls a JS function of the page.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {
    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page's function method with no arguments. */
    public void quickCallJs(String method) {
        webView.evaluateJavascript(method + "()", null);
    }
}
