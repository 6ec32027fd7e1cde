/*
 * Rx action that reloads the presenter's data on every emission, whatever the event object;
 * `subscribe` attaches it to the refresh subject.
 */
package app.bodycomposition.presenter;

import rx.functions.Action1;

public final class ReloadSubscriber<T> implements Action1<Object> {
    public final BodyCompositionPresenter presenter;

    public ReloadSubscriber(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    final public void call(Object arg) {
        this.presenter.loadData();
    }
}
