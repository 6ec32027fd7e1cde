/*
 * Rx action that calls the presenter's `loadData` on each emission and ignores the Void payload,
 * so any such event triggers a full reload.
 */
package app.bodycomposition.presenter;

import rx.functions.Action1;

public final class LoadSubscriber<T> implements Action1<Void> {

    public final BodyCompositionPresenter presenter;

    public LoadSubscriber(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        presenter.loadData();
    }
}
