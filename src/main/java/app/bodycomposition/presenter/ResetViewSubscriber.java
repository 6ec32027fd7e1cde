/*
 * On each reset event, tells the view to show and then at once hide its loading indicator; the
 * presenter's data and selection stay unchanged.
 */
package app.bodycomposition.presenter;

import rx.functions.Action1;

public final class ResetViewSubscriber<T> implements Action1<Void> {

    public final BodyCompositionPresenter presenter;

    public ResetViewSubscriber(BodyCompositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Void aVoid) {
        presenter.view.showLoading();
        presenter.view.hideLoading();
    }
}
