/*
 * Subscribes and observes on the Android main thread, passes items to onNext and logs errors
 * through ErrorLogger. It returns the Subscription so the caller can cancel it.
 */
package app.model;

import app.rx.ErrorLogger;
import rx.Subscription;

public abstract class ObservableLoader {
  public <T> Subscription load(rx.Observable<T> obs, rx.functions.Action1<? super T> onNext) {
    return obs
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(onNext, new ErrorLogger());
  }
}
