/*
 * Stand-in for the zhpan "Idea" network helper (com.zhpan.idea.net.common, not served): the
 * Observer the app's calls end in. A reply body goes to onSuccess; a failed call goes to onFail,
 * with the HTTP status and the reply's text for a server refusal, or -1 and the error's message.
 */
package com.zhpan.idea.net.common;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public abstract class ResponseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public void onFail(int code, String message) {
        Log.w("ResponseObserver", code + " " + message);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String message = httpException.message();
            try {
                message = httpException.response().errorBody().string();
            } catch (Exception ignored) {
            }
            onFail(httpException.code(), message);
        } else {
            onFail(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
