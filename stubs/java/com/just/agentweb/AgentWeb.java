// Stand-in for AgentWeb (not served here): a platform WebView (with a top progress bar and an optional error layout) added to the given parent.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The security type is accepted and unused (no JavaScript interfaces are added). */
public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    final WebView webView;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final boolean interceptUnknownUrl;
    private final FrameLayout frame;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        Activity activity = b.activity;
        openOtherPageWays = b.openOtherPageWays;
        interceptUnknownUrl = b.interceptUnknownUrl;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        b.settings.toSetting(webView);
        webView.setWebViewClient(new DefaultWebClient(this));
        if (b.indicator) {
            ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(progress, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
        }
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            View click = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            click.setOnClickListener(v -> {
                showErrorView(false);
                webView.reload();
            });
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        b.parent.addView(frame, b.layoutParams);
    }

    void showErrorView(boolean show) {
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
            webView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) { return keyCode == KeyEvent.KEYCODE_BACK && back(); }

    /**
     * AgentWeb's lifecycle also pauses and resumes the WebView's JavaScript timers, but this stub
     * only calls onPause and onResume.
     */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override public void onResume() { webView.onResume(); }
            @Override public void onPause() { webView.onPause(); }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() != null) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.destroy();
            }
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) { this.builder = builder; }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator, interceptUnknownUrl;
        private IAgentWebSettings settings = AbsAgentWebSettings.getInstance();
        private int errorLayout, errorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        CommonBuilder(Activity activity) { this.activity = activity; }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) { this.settings = settings; return this; }
        public CommonBuilder setSecurityType(SecurityType type) { return this; }
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { openOtherPageWays = ways; return this; }
        public CommonBuilder interceptUnkownUrl() { interceptUnknownUrl = true; return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }
    }
}
