/*
 * Rx error action that hides the loading dialog on the presenter's access view and then shows the
 * throwable's message in an error dialog.
 */
package app.access.signup;

import rx.functions.Action1;

public final class JoinErrorHandler implements Action1<Throwable> {
    public final AccessScreenPresenter presenter;

    @Override
    public void call(Throwable throwable) {
        this.presenter.getAccessView().hideLoadingDialog();
        this.presenter.getAccessView().showErrorDialog(throwable.getMessage());
    }

    public JoinErrorHandler(AccessScreenPresenter presenter) {
        this.presenter = presenter;
    }
}
