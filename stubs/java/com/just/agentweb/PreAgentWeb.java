// Stand-in for AgentWeb (not served here): the built AgentWeb before a URL is loaded.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

    public PreAgentWeb ready() { return this; }

    public AgentWeb go(String url) {
        agentWeb.webView.loadUrl(url);
        return agentWeb;
    }
}
