/*
 * Builds Retrofit services that parse with Gson and return RxJava 1 observables, and subscribes to
 * them. The request and the map through RetrofitUtilApplySchedulerFunc run on the IO scheduler,
 * and the subscriber is called on the Android main thread.
 */
package com.melvero.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RetrofitUtil {

    public static <T> T getService(Class<T> service) {
        // The base.url system property overrides Config.BASE_URL, which lets tests point at a
        // local server. A new Retrofit is built on every call, so a changed property takes effect
        // on the next service.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("base.url", Config.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> void newObserver(Observable<T> observable, Subscriber<T> subscriber) {
        observable.compose(RetrofitUtil.<T>applyScheduler()).subscribe(subscriber);
    }

    private static <T> Observable.Transformer<T, T> applyScheduler() {
        // handler::post serves as an Executor, so observeOn delivers onNext, onError and
        // onCompleted through the main looper's queue.
        Handler handler = new Handler(Looper.getMainLooper());
        return observable -> observable.map(RetrofitUtilApplySchedulerFunc.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(handler::post));
    }

    static void logResult(Object obj) {
        Log.d("RetrofitUtil", String.valueOf(obj));
    }
}
