/*
 * Fits RxJava's retryWhen signature: each upstream error becomes either a delayed signal that
 * resubscribes or an error that ends the stream. Only IOException is retried, up to maxRetries
 * times, and any other error passes through unchanged.
 */
package org.ixnorix.lib_net.http.interceptor;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 简介：重试机制
 */

public class RetryNet implements Function<Observable<Throwable>, ObservableSource<?>> {
    public int maxRetries = 2;//出现错误重试次数
    /**
     * Kept on the instance, so one RetryNet counts retries across every error it sees.
     */
    public int retryCount = 0;//当前已重试次数
    public int retryDelay = 0;//延迟重试时间

    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                return handleError(throwable);
            }
        });
    }

    private ObservableSource handleError(Throwable throwable) throws Exception {
        ObservableSource ob;
        // 限制重试次数
        if (throwable instanceof IOException) {
            if (retryCount < maxRetries) {
                retryCount++;
                // The delay grows with each attempt: the first retry waits 2000 ms and the second
                // waits 3000 ms.
                retryDelay = 1000 * retryCount + 1000;
                ob = Observable.just(1).delay(retryDelay, TimeUnit.MILLISECONDS);
            } else {//如果超过了重试次数，就直接返回错误
                // The subscriber receives this new Throwable in place of the original IOException.
                ob = Observable.error(new Throwable("重试次数已超过设置次数 = " + retryCount + "，即 不再重试"));
            }
        } else {
            ob = Observable.error(throwable);
        }
        return ob;
    }
}
