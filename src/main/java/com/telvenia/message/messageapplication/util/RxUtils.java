package com.telvenia.message.messageapplication.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.telvenia.message.messageapplication.network.ResponseThrowable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;


import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The transformers every API call is composed with. They are raw types so that the screens can
 * subscribe with a Consumer of ResponseThrowable as the error handler.
 */
public class RxUtils {

    /**
     * Ends the call with the activity's lifecycle; the context must be an RxLifecycle provider.
     */
    public static LifecycleTransformer bindToLifecycle(@NonNull Context context) {
        if (context instanceof LifecycleProvider) {
            return ((LifecycleProvider) context).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
    }

    /**
     * Runs the call on the io scheduler and delivers on Android's main thread.
     */
    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns every error into a ResponseThrowable with a readable msg.
     */
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable t) {
                        return Observable.error(toResponseThrowable(t));
                    }
                });
            }
        };
    }

    private static ResponseThrowable toResponseThrowable(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        int code;
        String msg;
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            code = 1001;
            msg = "解析错误";
        } else if (e instanceof IOException) {
            code = 1002;
            msg = "网络连接失败";
        } else {
            code = 1000;
            msg = "未知错误";
        }
        ResponseThrowable ex = new ResponseThrowable(e, code);
        ex.msg = msg;
        return ex;
    }
}
