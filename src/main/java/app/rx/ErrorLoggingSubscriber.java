package app.rx;

import app.util.CommonUtils;

import rx.Subscriber;

/**
 * A subscriber that simply logs any errors that come through
 */
public class ErrorLoggingSubscriber<T> extends Subscriber<T> {
    /**
     * Completion and items are ignored; only errors produce output.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        CommonUtils.logThrowable(throwable);
    }

    @Override
    public void onNext(T t) {

    }
}
