// Scheduling helpers for Singles.
package app.rx;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxJavaExtensions {

    private RxJavaExtensions() {
    }

    /** Runs the Single on a background thread and delivers its value on the main thread. */
    public static <T> Single<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
