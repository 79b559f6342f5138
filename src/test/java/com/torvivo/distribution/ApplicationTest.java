package com.torvivo.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.home.MyApplication;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.user.login.bean.CityBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApplicationTest extends AppTest {

    @Test
    public void applicationStartsAndReachesTheBackend() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.instance);
        assertTrue(com.torvivo.distribution.config.AppConfig.picturesDir.endsWith("example-distribution"));

        AtomicReference<List<CityBean>> cities = new AtomicReference<>();
        ApiClient.getApiService().getCities()
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(null))
                .subscribe(new JavaObserver<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> response) {
                        cities.set(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
        waitUntil(() -> cities.get() != null);
        assertTrue(cities.get().get(0).getChildList().size() > 0);
    }

    @Test
    public void failedRequestReachesOnFailureWithTheServersMessage() {
        AtomicReference<String> message = new AtomicReference<>();
        ApiClient.getApiService().sendLoginSmsCode("123")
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
        assertTrue(!"success".equals(message.get()));
    }
}
