package app.auth;

import rx.Single;

/**
 * Interface that defines an object that encapsulates the creation of an observable.
 */
public interface ObservableProvider {

    /**
     * Provides an observable.
     */
    Single getObservable();
}
