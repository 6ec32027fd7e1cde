/*
 * Success callback for SchedulePresenter.loadEvents; it receives the events left after
 * ScheduleEventFilter dropped the deleted and cancelled ones. It hides the loader, then either
 * shows the events or, for an empty list, shows the schedule_no_events_on_day message in the error
 * slot instead.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.List;

import schedule.ScheduleEvent;
import app.resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ScheduleLoadSuccessAction<T> implements Action1 {
    public final SchedulePresenter presenter;

    public ScheduleLoadSuccessAction(SchedulePresenter schedulePresenter) {
        this.presenter = schedulePresenter;
    }

    @Override
    public void call(Object result) {
        List<ScheduleEvent> events = (List) result;
        SchedulePresenter schedulePresenter = this.presenter;
        // A null list fails here with an exception naming it, rather than later inside the view.
        Intrinsics.checkExpressionValueIsNotNull(events, "it");
        SchedulePresenter.View view = schedulePresenter.view;
        if (view != null) {
            view.hideLoader();
            // An empty result also covers a day whose events were all deleted or cancelled,
            // because filtering happens before this callback.
            if (events.isEmpty()) {
                SchedulePresenter.View view2 = schedulePresenter.view;
                if (view2 != null) {
                    ResourceProvider resourceProvider = schedulePresenter.resourceRetriever;
                    if (resourceProvider != null) {
                        view2.showError(resourceProvider.getString(R.string.schedule_no_events_on_day));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            } else {
                SchedulePresenter.View view3 = schedulePresenter.view;
                if (view3 != null) {
                    // The list goes to the view as received, without copying.
                    view3.showEvents(events);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
