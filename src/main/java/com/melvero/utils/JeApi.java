/*
 * Retrofit declaration of the init GET request. The nested wrapper obtains the service from
 * RetrofitUtil and returns its Observable.
 */
package com.melvero.utils;

import com.melvero.bean.InitData;

import retrofit2.http.GET;

import rx.Observable;

public interface JeApi {



    @GET(Config.GaiLunInit)
    Observable<HttpResult<InitData>> getGaiLunInit();


    class Wrapper {
        public static Observable<HttpResult<InitData>> getGaiLunInit() {
            return RetrofitUtil.getService(JeApi.class).getGaiLunInit();
        }
    }
}
