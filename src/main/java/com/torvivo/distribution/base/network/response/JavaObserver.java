/*
 * Adapts an RxJava observer to streams of JavaResponse, turning each emitted response and each
 * stream error into one of two abstract callbacks that subclasses implement.
 */
package com.torvivo.distribution.base.network.response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * java网络请求回调处理
 */
public abstract class JavaObserver<T> implements Observer<JavaResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(JavaResponse<T> response) {
        // A code of 0 counts as success and passes on the payload. Any other code reports the
        // server message with a null throwable.
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(null,response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);
}
