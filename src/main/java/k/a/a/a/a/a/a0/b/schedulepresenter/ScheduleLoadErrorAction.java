/*
 * Error callback for SchedulePresenter.loadEvents. Whatever the failure, it hides the loader and
 * shows the fixed schedule_unavailable string from the presenter's resource provider; the error
 * itself is neither inspected nor shown. It needs the presenter's view and resource provider to be
 * set and throws, naming the field, if either is missing.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ScheduleLoadErrorAction<T> implements Action1 {
    public final SchedulePresenter presenter;

    public ScheduleLoadErrorAction(SchedulePresenter schedulePresenter) {
        this.presenter = schedulePresenter;
    }

    @Override
    public void call(Object error) {
        SchedulePresenter schedulePresenter = this.presenter;
        SchedulePresenter.View view = schedulePresenter.view;
        if (view != null) {
            // The loader is hidden first, so it never stays up behind the error message.
            view.hideLoader();
            SchedulePresenter.View view2 = schedulePresenter.view;
            if (view2 != null) {
                ResourceProvider resourceProvider = schedulePresenter.resourceRetriever;
                if (resourceProvider != null) {
                    view2.showError(resourceProvider.getString(R.string.schedule_unavailable));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
