// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): applies settings to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
