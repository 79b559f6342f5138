// Stand-in for AgentWeb (not served here): loads http(s) links in place, hands other links to apps (asking first if so set), shows the error view on a main-frame error.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // This stub turns every non-http(s) link into a plain ACTION_VIEW intent, whereas AgentWeb
        // parses intent: links with Intent.parseUri.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
            return agentWeb.interceptUnknownUrl;
        }
        if (agentWeb.openOtherPageWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(view.getContext()).setMessage("是否允许页面打开其他应用？").setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> view.getContext().startActivity(intent)).show();
        } else if (agentWeb.openOtherPageWays == OpenOtherPageWays.DERECT) {
            view.getContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { agentWeb.showErrorView(true); }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView(true);
        }
    }
}
