/*
 * Retrofit call adapter factory that reuses RxJava2CallAdapterFactory for every Rx return type.
 * For Observable results only, it wraps the adapter so the stream subscribes on the io scheduler,
 * delivers on the Android main thread and passes its errors to RetryNet. get returns null for
 * types the Rx factory rejects, which lets Retrofit try other factories, and create builds an
 * instance for Retrofit.Builder.
 */
package org.ixnorix.lib_net.http;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.ixnorix.lib_net.http.interceptor.RetryNet;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 扩展RxJava2CallAdapterFactory
 */
public class FRxJava2CallAdapterFactory extends CallAdapter.Factory {
    /**
     * Wrapped Rx adapter whose calls subscribe on the scheduler returned by Schedulers.io().
     */
    public RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The wrapped factory decides what is supported; it returns null when the raw return type
        // is not one of the Rx types, for example a plain Call.
        CallAdapter adapter = rxAdapter.get(type, annotations, retrofit); //这里拿到的就是RxJavaCallAdapter
        if (adapter == null) {
            return null;
        }
        Class<?> rawType = getRawType(type);
        //是否是 Completable
        boolean isCompletable = rawType == Completable.class;
        // 是否是 Flowable
        boolean isFlowable = rawType == Flowable.class;
        //是否是 Single
        boolean isSingle = rawType == Single.class;
        //是否是 Maybe
        boolean isMaybe = rawType == Maybe.class;
        // Completable, Flowable, Single and Maybe are served by the Rx adapter directly; only
        // Observable results are wrapped and cast to Observable.
        if (isCompletable || isFlowable || isSingle || isMaybe) {
            return adapter;
        }
        // Reaching this line means the raw type is Observable, so every flag passed here is false.
        return new FCallAdapter(adapter, isCompletable, isFlowable, isMaybe, isSingle);
    }

    public static FRxJava2CallAdapterFactory create() {
        return new FRxJava2CallAdapterFactory();
    }

    /**
     * Adapter for Observable return types. responseType comes from the delegate, so body
     * conversion is unchanged, and adapt only adds scheduling and retry on top of the delegate's
     * Observable.
     */
    public static class FCallAdapter<R> implements CallAdapter<R, Observable> {
        public CallAdapter delegate;
        public final boolean isCompletable;
        public final boolean isFlowable;
        public final boolean isMaybe;
        public final boolean isSingle;

        public FCallAdapter(CallAdapter delegate, boolean isCompletable, boolean isFlowable, boolean isMaybe, boolean isSingle) {
            this.delegate = delegate;
            this.isCompletable = isCompletable;
            this.isFlowable = isFlowable;
            this.isMaybe = isMaybe;
            this.isSingle = isSingle;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        /**
         * Runs once per service-method call. In the retryWhen stage, RetryNet receives the stream
         * of errors, and the whole chain, including the HTTP request, is subscribed again each
         * time the stream RetryNet returns emits an item.
         */
        @Override
        public Observable<?> adapt(Call<R> call) {
            String retryOnFailureStr = call.request().header("retryOnFailure");
            boolean retryOnFailure = retryOnFailureStr == null ? false : Boolean.valueOf(retryOnFailureStr);
            // Only Observable return types reach this adapter, so the delegate's result is an
            // Observable.
            Observable observable = (Observable) delegate.adapt(call);
            // With subscribeOn io and observeOn the main thread, the call runs in the background
            // while subscribers' onNext and onError run on the Android main thread.
            Observable finalObservable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterNext(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    })
                    .retryWhen(new RetryNet());
            return finalObservable;
        }
    }
}
