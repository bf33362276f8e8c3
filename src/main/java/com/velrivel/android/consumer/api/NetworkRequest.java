package com.velrivel.android.consumer.api;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs several Rx calls at once and delivers their results together on the main thread. Inputs
 * may be Observable.just(null); the matching field is then null. The first error of any input
 * goes to onError as it is, and onSuccess is not called.
 */
public class NetworkRequest {

    /** Results of asyncZipTaskForTwo, in the order of the arguments. */
    public static class Two<A, B> {
        public A object1;
        public B object2;

        public Two(A object1, B object2) {
            this.object1 = object1;
            this.object2 = object2;
        }
    }

    /** Results of asyncZipTaskForThree, in the order of the arguments. */
    public static class Three<A, B, C> {
        public A object1;
        public B object2;
        public C object3;

        public Three(A object1, B object2, C object3) {
            this.object1 = object1;
            this.object2 = object2;
            this.object3 = object3;
        }
    }

    public static <A, B> Subscription asyncZipTaskForTwo(Observable<A> first, Observable<B> second,
                                                         Action1<Two<A, B>> onSuccess, Action1<Throwable> onError) {
        return Observable.zip(first, second, (A a, B b) -> new Two<>(a, b))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public static <A, B, C> Subscription asyncZipTaskForThree(Observable<A> first, Observable<B> second, Observable<C> third,
                                                              Action1<Three<A, B, C>> onSuccess, Action1<Throwable> onError) {
        return Observable.zip(first, second, third, (A a, B b, C c) -> new Three<>(a, b, c))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
