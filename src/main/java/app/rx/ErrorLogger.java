package app.rx;

import app.util.CommonUtils;

import rx.functions.Action1;

/**
 * An action that simply logs any errors that come through
 */
public class ErrorLogger implements Action1<Throwable> {
    /**
     * Suited as an onError callback so that errors are logged instead of being thrown.
     */
    @Override
    public void call(Throwable throwable) {
        CommonUtils.logThrowable(throwable);
    }
}
