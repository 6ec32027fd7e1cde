/*
 * Hides the refresh indicator when an ApiException is delivered; the exception itself is neither
 * inspected nor shown.
 */
package client.info.presenter;

import app.api.error.ApiException;

import rx.functions.Action1;

public final class ReloadOnResultAction<T> implements Action1<ApiException> {
    public final ClientInfoPresenter presenter;

    public ReloadOnResultAction(ClientInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiException apiException) {
        ClientInfoPresenter.getView(presenter).hideRefreshing();
    }
}
