/*
 * Supplies reusable RxJava transformers. Two run upstream work on the io scheduler and deliver
 * results on the Android main thread. One keeps only the first emission per second. One combines
 * an activity's lifecycle binding with that throttle for view event streams.
 */
package com.selvenor.utils;

import com.selvenor.baseui.BaseActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc    rx 相关转换
 */

public class RxTransformUtils {

    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> flowableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The lifecycle binding is composed before the throttle, so the stream ends with the
     * activity's lifecycle whether or not an item is being suppressed.
     */
    public static ObservableTransformer useRxViewTransformer(BaseActivity baseActivity) {
        return upstream -> upstream.compose(baseActivity.bindToLifecycle())
                .compose(RxTransformUtils.preventDuplicateClicksTransFormer());
    }

    public static <T> ObservableTransformer<T, T> preventDuplicateClicksTransFormer() {
        // throttleFirst emits an item and then drops any that arrive in the following 1000 ms;
        // clicks at 0, 400 and 1200 ms emit at 0 and 1200.
        return upstream -> upstream
                .throttleFirst(1000, TimeUnit.MILLISECONDS);
    }
}
