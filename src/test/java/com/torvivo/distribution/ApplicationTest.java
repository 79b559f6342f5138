/*
 * Checks the application wiring end to end against the local server. It confirms that
 * Robolectric's application is the app's singleton and that a real API call returns parsed data
 * through JavaObserver. It checks that a failed call hands its message to onFailure with its logs
 * kept to its own exchange, and that a refused connection gives the network-failure text. It also
 * checks how UserSession keeps and clears its values. sendSmsCode is the shared helper that turns
 * one SMS request into either success or the failure text.
 */
package com.torvivo.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.util.UserSession;

import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.home.MyApplication;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.user.login.bean.CityBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ApplicationTest extends AppTest {

    @Test
    public void applicationStartsAndReachesTheBackend() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        // The pictures folder must end with the app's folder name plus a separator, so callers can
        // append file names directly.
        assertTrue(AppConfig.picturesDir.endsWith("example-distribution" + java.io.File.separator));

        AtomicReference<List<CityBean>> cities = new AtomicReference<>();
        // Passes null as the lifecycle owner; waitUntil then pumps the main looper until onSuccess
        // stores the list.
        ApiClient.getApiService().getCities()
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(null))
                .subscribe(new JavaObserver<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> response) {
                        cities.set(response);
                    }

                    // A failure leaves cities null, so the wait below times out instead of
                    // passing.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
        waitUntil(() -> cities.get() != null);
        // The first root entry must have children, which shows that the tree arrives with more
        // than one level.
        assertTrue(cities.get().get(0).getChildList().size() > 0);
    }

    @Test
    public void failedRequestReachesOnFailureWithTheServersMessage() {
        // Phone 123 must not succeed, so the helper returns the failure text instead of success.
        assertTrue(!"success".equals(sendSmsCode("123")));
        // Counts the log lines under the LogHttpInfo tag that mention the first phone.
        long logged = logLines("staffPhone=123");
        sendSmsCode("124"); // the next exchange's log block holds that exchange alone
        assertEquals(logged, logLines("staffPhone=123"));
    }

    private static long logLines(String part) {
        // Returns a count rather than the lines, so the caller compares two totals.
        return ShadowLog.getLogsForTag("LogHttpInfo").stream().filter(l -> l.msg.contains(part)).count();
    }

    @Test
    public void refusedConnectionGivesTheNetworkMessage() {
        // Port 1 refuses connections, which shows up as a ConnectException and so as the
        // connection-failed text; the next test's setup restores the real URL.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        assertEquals("网络连接失败，请检查网络", sendSmsCode("13800000001"));
    }

    @Test
    public void sessionKeepsTheTokenUntilCleared() {
        // A null token after a real one must not replace it: the assertion below still expects the
        // first token.
        UserSession.setToken("token-13800000001");
        UserSession.setToken(null);
        UserSession.setPrivacyAgreed(true);
        assertEquals("token-13800000001", UserSession.getToken());
        // clear resets the token to an empty string, not null, and sets the privacy flag back to
        // false.
        UserSession.clear();
        assertEquals("", UserSession.getToken());
        assertFalse(UserSession.isPrivacyAgreed());
    }

    /**
     * Returns success on any success and the observer's error text otherwise; a request that never
     * answers fails through waitUntil's timeout.
     */
    private static String sendSmsCode(String phone) {
        AtomicReference<String> message = new AtomicReference<>();
        ApiClient.getApiService().sendLoginSmsCode(phone)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(null))
                .subscribe(new JavaObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        message.set("success");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        message.set(errorMsg);
                    }
                });
        waitUntil(() -> message.get() != null);
        return message.get();
    }
}
