/*
 * Supplies RxJava transformers that run upstream work on the io scheduler, deliver results on the
 * Android main thread and end the stream when the owning screen reaches its destroy event.
 * activityTransformer picks the lifecycle binding from the runtime type of the context it is
 * given, while fragmentTransformer always binds to the fragment. getInstance creates the single
 * instance lazily under the class lock.
 */
package com.torvivo.distribution.rx;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxLifecycleTransformer implements RxTransformerProvider {
    private RxLifecycleTransformer() {
    }

    @Nullable
    private static RxLifecycleTransformer instance;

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
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /**
     * @return main scheduler
     */
    @NonNull
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Checks the context against three RxLifecycle activity types and binds to DESTROY on the
     * first match. Any other context, such as an application context, gets the stream back
     * unbound, so it runs until it completes or is disposed.
     */
    private <T> ObservableSource<T> bindLifecycle(Context context, Observable<T> upstream) {

        if (context instanceof RxActivity) {
            RxActivity activity = (RxActivity) context;
            return upstream.compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxFragmentActivity) {
            RxFragmentActivity fragmentActivity = (RxFragmentActivity) context;
            return upstream.compose(fragmentActivity.bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxAppCompatActivity) {
            RxAppCompatActivity appCompatActivity = (RxAppCompatActivity) context;
            return upstream.compose(appCompatActivity.bindUntilEvent(ActivityEvent.DESTROY));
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
    public <T> ObservableTransformer<T, T> activityTransformer(Context context) {
        // The context is captured when the transformer is made, and the type check runs each time
        // the transformer is applied to an upstream.
        return upstream -> {
            Observable<T> observable = upstream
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
    public <T> ObservableTransformer<T, T> fragmentTransformer(RxFragment fragment) {
        // The binding is composed after observeOn, so the stream ends once the fragment reaches
        // its DESTROY event.
        return upstream -> upstream
                .subscribeOn(ioScheduler())
                .observeOn(mainScheduler())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY));

    }

}
