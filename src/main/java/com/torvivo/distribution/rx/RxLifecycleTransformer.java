package com.torvivo.distribution.rx;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.d.a.d.b;

import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import d.a.i0.a;
import d.a.o;
import d.a.s;
import d.a.t;
import d.a.v;

public class RxLifecycleTransformer implements RxTransformerProvider {
    private RxLifecycleTransformer() {
    }

    @Nullable
    private static RxLifecycleTransformer instance;

    /**
     * Synchronized lazy singleton; the class keeps no other state.
     */
    public static synchronized RxLifecycleTransformer getInstance() {
        if (instance == null) {
            instance = new RxLifecycleTransformer();
        }
        return instance;
    }

    /**
     * @return io scheduler
     */
    @NonNull
    public v ioScheduler() {
        return a.b();
    }

    /**
     * @return main scheduler
     */
    @NonNull
    public v mainScheduler() {
        return d.a.a0.b.a.a();
    }

    /**
     * Only these three activity base classes are recognised; any other Context, including null,
     * gets upstream back with no lifecycle binding.
     */
    private <T> s<T> bindLifecycle(Context context, o<T> upstream) {

        if (context instanceof RxActivity) {
            RxActivity activity = (RxActivity) context;
            return upstream.compose(activity.a(c.d.a.d.a.DESTROY));
        } else if (context instanceof RxFragmentActivity) {
            RxFragmentActivity fragment = (RxFragmentActivity) context;
            return upstream.compose(fragment.a(c.d.a.d.a.DESTROY));
        } else if (context instanceof RxAppCompatActivity) {
            RxAppCompatActivity appCompatActivity = (RxAppCompatActivity) context;
            return upstream.compose(appCompatActivity.a(c.d.a.d.a.DESTROY));
        } else {
            return upstream;
        }
    }

    /**
     * @param context context
     * @param <T>     type
     * @return activity transformer
     */
    @NonNull
    public <T> t<T, T> activityTransformer(Context context) {
        // Scheduling is applied before binding, so the returned stream subscribes on ioScheduler
        // and delivers on mainScheduler.
        return upstream -> {
            o<T> observable = upstream
                    .subscribeOn(ioScheduler())
                    .observeOn(mainScheduler());
            return bindLifecycle(context, observable);
        };
    }

    /**
     * @param fragment fragment
     * @param <T>      type
     * @return fragment transformer
     */
    @NonNull
    public <T> t<T, T> fragmentTransformer(RxFragment fragment) {
        // fragment must be non-null; unlike activityTransformer, binding to the fragment always
        // happens.
        return upstream -> upstream
                .subscribeOn(ioScheduler())
                .observeOn(mainScheduler())
                .compose(fragment.a(b.DESTROY));

    }

}
