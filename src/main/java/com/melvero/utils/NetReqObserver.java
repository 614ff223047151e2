/*
 * Base RxJava subscriber for network calls. Unknown-host and timeout errors become errors with
 * readable messages, and null items count as failures. Non-null items go to onSuccess. Every
 * failure ends in _onError, which only logs unless a subclass overrides it.
 */
package com.melvero.utils;

import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 自定义的帮助类,处理网络获取异常等问题
 */
public abstract class NetReqObserver<T> extends Subscriber<T> {

    /**
     * 此抽象方法不用对外回调完成时的状态,因为传过来的都是成功的数据,失败返回异常,不用回调.
     */
    public abstract void onSuccess(T t) ;

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        if (e instanceof UnknownHostException) {
            _onError(new Error("网络请求失败,请检查您的网络设置"));
        } else if (e instanceof SocketTimeoutException) {
            _onError(new Error("网络请求超时,请稍后再试"));
        } else {
            // Other throwables pass through unchanged.
            _onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // A null item never reaches onSuccess.
        if (t == null) {
            _onError(new Error("获取网络数据失败"));
        } else {
            onSuccess(t);
        }
    }

    public void _onError(Throwable e) {
        try {
            Log.e("网络请求", e.getMessage());
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
