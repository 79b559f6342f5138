/*
 * Receives the WeChat SDK's callback intent, lets the SDK decode it into a response and finishes
 * at once, so the screen is never seen. Only a successful SendAuth response goes further: its
 * authorisation code is posted through EventPoster. Cancelled or denied logins, and every other
 * response type, post nothing.
 */
package com.torvivo.distribution.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvivo.distribution.event.EventPoster;

/**
 * WeChat answers the authorisation that WithdrawActivity asks for here; the code goes on to it as an
 * EventMessage.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent decodes the intent and calls back onReq or onResp on this object.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests that start from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventPoster.postMessage(((SendAuth.Resp) resp).code);
        }
    }
}
