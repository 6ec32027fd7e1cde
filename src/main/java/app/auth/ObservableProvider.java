package app.auth;

import x2.j;

/**
 * Interface that defines an object that encapsulates the creation of an observable.
 */
public interface ObservableProvider {

    /**
     * Provides an observable.
     */
    j getObservable();
}
