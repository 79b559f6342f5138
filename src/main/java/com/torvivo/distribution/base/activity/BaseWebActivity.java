/*
 * Shows a web page in an AgentWeb view placed inside the content container, taking the URL and
 * title from the intent extras "url" and "header". Pause, resume and destroy are forwarded to
 * AgentWeb's web lifecycle, and key events go to AgentWeb first. The back view steps through web
 * history before it closes the activity.
 */
package com.torvivo.distribution.base.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.torvivo.distribution.R;

public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView mTitleTextView;
    @BindView(R.id.content_container)
    LinearLayout mLinearLayout;
    private AgentWeb agentWeb;

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("header");
        mTitleTextView.setText(title);
        // Fills the container at match-parent size (-1, -1), uses AgentWeb's default progress
        // indicator and error page, asks before opening pages in other apps, and loads the URL
        // right away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams( -1, -1))
                .useDefaultIndicator()
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setMainFrameErrorView(com.just.agentweb.filechooser.R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // agentWeb is null when onCreate finished early and initView never ran. Otherwise the disk
        // cache is cleared before the web view is destroyed.
        if (agentWeb != null) {
            AgentWebConfig.clearDiskCache(this);
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes, such as back while there is web history, stop here; all
        // other keys reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back){
            // back() returns false when there is no web history left, and only then does the
            // activity finish.
            if (!agentWeb.back()){
                finish();
            }
        }
    }
}
