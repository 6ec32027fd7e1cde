/*
 * An Rx callback bound to the progress chart presenter that ignores the emitted value. Kind 0
 * makes the presenter reload through loadData. Kind 1 marks the presenter as loading and puts its
 * view into a loading state: it shows the loading indicator, hides any error and sets progress to
 * 0. Any other kind throws a NullPointerException.
 */
package unnamed;

import app.shared.fit.structure.presentation.screen.progress.overview.chart.presenter.ProgressPresenter;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ViewUpdateAction<T> implements Action1<Object> {
    public final int kind;
    public final Object target;

    public ViewUpdateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object obj) {
        // The emitted value is never read; only kind decides the action.
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ProgressPresenter progressPresenter = (ProgressPresenter) this.target;
                // loading is set before the view is checked, so it is already true if the view is
                // missing and the call throws.
                progressPresenter.loading = true;
                ProgressPresenter.ProgressView progressView = progressPresenter.view;
                if (progressView != null) {
                    progressView.showLoading();
                    // The view is read from the presenter again before each step, and an unset
                    // view throws UninitializedPropertyAccessException at whichever step meets it.
                    progressView = progressPresenter.view;
                    if (progressView != null) {
                        progressView.hideError();
                        progressView = progressPresenter.view;
                        if (progressView != null) {
                            // Progress is reset to 0 so the new load starts from zero.
                            progressView.setProgress(0);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            throw null;
        } else {
            ((ProgressPresenter) this.target).loadData();
        }
    }
}
