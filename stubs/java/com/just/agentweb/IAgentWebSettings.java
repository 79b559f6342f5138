// Stand-in for AgentWeb (not served here): applies settings to the WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
