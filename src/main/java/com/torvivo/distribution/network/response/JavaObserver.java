/*
 * Turns each JavaResponse envelope from an RxJava stream into one of two callbacks that subclasses
 * implement. A code of 0 passes the data to onSuccess, while any other code, or a stream error,
 * goes to onFailure with a message. onSubscribe and onComplete do nothing, so the Disposable is
 * not kept here.
 */
package com.torvivo.distribution.network.response;

import com.torvivo.distribution.base.network.response.JavaResponse;
import com.torvivo.distribution.base.network.response.RxExceptionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class JavaObserver<T> implements Observer<JavaResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(JavaResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            // A server-side failure carries no exception, so e is null here; only onError passes a
            // Throwable.
            onFailure(null, response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String msg);

}
