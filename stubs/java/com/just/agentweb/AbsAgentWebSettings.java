// Stand-in for AgentWeb (not served here): the default settings (JavaScript and DOM storage on).
package com.just.agentweb;

import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    public static AbsAgentWebSettings getInstance() { return new AbsAgentWebSettings() { }; }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Only these two settings are applied here; AgentWeb's default settings configure many
        // more.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }
}
