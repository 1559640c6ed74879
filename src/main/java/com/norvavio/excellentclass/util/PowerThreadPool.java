/*
 * Runs a Runnable on an RxJava scheduler (io, computation, a fresh thread, or the Android main
 * thread), optionally after a delay in milliseconds. Every public method ends in
 * createThreadObservable, which wraps the Runnable in an Observable that never emits, so the only
 * work done is the run call when the subscription starts.
 */
package com.norvavio.excellentclass.util;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PowerThreadPool {

    public static void ioThread(Runnable runnable) {
        ioThreadDelay(runnable, 0);
    }

    /**
     * @param delayTime 单位毫秒
     */
    public static void ioThreadDelay(Runnable runnable, final long delayTime) {
        createThreadObservable(runnable, Schedulers.io(), delayTime);
    }

    public static void computationThread(Runnable runnable) {
        computationThreadDelay(runnable, 0);
    }

    /**
     * @param delayTime 单位毫秒
     */
    public static void computationThreadDelay(Runnable runnable, final long delayTime) {
        createThreadObservable(runnable, Schedulers.computation(), delayTime);
    }

    public static void newThread(Runnable runnable) {
        newThreadDelay(runnable, 0);
    }

    /**
     * @param delayTime 单位毫秒
     */
    public static void newThreadDelay(Runnable runnable, final long delayTime) {
        createThreadObservable(runnable, Schedulers.newThread(), delayTime);
    }

    public static void mainThread(Runnable runnable) {
        mainThreadDelay(runnable, 0);
    }

    /**
     * @param delayTime 单位毫秒
     */
    public static void mainThreadDelay(Runnable runnable, final long delayTime) {
        createThreadObservable(runnable, AndroidSchedulers.mainThread(), delayTime);
    }

    private static void createThreadObservable(Runnable runnable, Scheduler thread, long delayTime) {
        // delaySubscription postpones subscribing by delayTime ms, and subscribeOn then executes
        // the body on the chosen scheduler; the Disposable from subscribe() is discarded, so a
        // scheduled run cannot be cancelled.
        Observable.create(emitter -> {
            runnable.run();
        }).subscribeOn(thread).delaySubscription(delayTime, TimeUnit.MILLISECONDS).subscribe();
    }
}
