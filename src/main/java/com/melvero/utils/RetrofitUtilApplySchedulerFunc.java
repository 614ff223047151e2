/*
 * Stateless singleton Rx function that hands each value to RetrofitUtil.logResult and returns that
 * same value.
 */
package com.melvero.utils;

import rx.functions.Func1;

public final class RetrofitUtilApplySchedulerFunc implements Func1 {
    public static final RetrofitUtilApplySchedulerFunc INSTANCE = new RetrofitUtilApplySchedulerFunc();

    private RetrofitUtilApplySchedulerFunc() {
    }

    @Override
    public final Object call(Object obj) {
        RetrofitUtil.logResult(obj);
        return obj;
    }
}
