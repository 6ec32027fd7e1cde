/*
 * Loads the events of one day for the schedule day screen and hands them to its view. loadEvents
 * reads the time range and the day from the view, builds a request for the schedule requester's
 * API client, parses the response and filters and maps it through ScheduleEventFilter. The outcome
 * goes to ScheduleLoadSuccessAction or ScheduleLoadErrorAction. The view, resource provider and
 * dependency holder are set from outside and must be in place before loadEvents runs; a missing
 * one throws with its name.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import java.util.List;

import app.platform.client.structure.domain.api.schedule.request.EventDetailRequestBody;
import app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor;
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser;
import schedule.ScheduleEvent;
import k.a.a.a.a.a.a0.b.schedule.ScheduleEventFilter;
import k.a.a.a.a.a.a0.b.schedule.ScheduleInteractorDependencies;
import app.network.parsing.ParseFunc;
import app.units.Timestamp;
import app.android.common.structure.data.network.EventRequester;
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.Subscription;

public final class SchedulePresenter extends BasePresenter {
    /**
     * Cleared at the start of each load, so a newer load cancels an older one still in flight and
     * only one pair of callbacks is live at a time.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public View view;
    public ResourceProvider resourceRetriever;
    /**
     * Shared with ScheduleEventFilter, which reads the mapper from it when events arrive.
     */
    public ScheduleInteractorDependencies interactor;
    /** Tells whether the device is online. */
    public EventRequester eventRequester;

    /** The view the day fragment implements; it is the same as {@link View}. */
    public interface View2 extends View {
    }

    /**
     * The getters are read once per load, so a change of day or range takes effect only on the
     * next loadEvents call.
     */
    public interface View {
        void clearEvents();

        void hideLoader();

        long getEndTimestamp();

        long getStartTimestamp();

        Timestamp getSelectedDay();

        void showError(String message);

        void showEvents(List<ScheduleEvent> list);

        void showLoading();
    }

    public final void loadEvents() {
        // This must come first: clearing after adding would cancel the new request too.
        this.subscriptions.clear();
        View view = this.view;
        if (view != null) {
            // Loading is shown and old events are cleared before the request starts, so stale
            // events never sit under the spinner.
            view.showLoading();
            View view2 = this.view;
            if (view2 != null) {
                view2.clearEvents();
                ScheduleInteractorDependencies scheduleInteractorDependencies = this.interactor;
                if (scheduleInteractorDependencies != null) {
                    View view3 = this.view;
                    if (view3 != null) {
                        // Start, day and end are read from the view in that order and become the
                        // first three request fields; the end is boxed into a Long for the
                        // request.
                        long startTimestamp = view3.getStartTimestamp();
                        View view4 = this.view;
                        if (view4 != null) {
                            Timestamp day = view4.getSelectedDay();
                            View view5 = this.view;
                            if (view5 != null) {
                                long endTimestamp = view5.getEndTimestamp();
                                Intrinsics.checkParameterIsNotNull(day, "day");
                                ScheduleEventInteractor scheduleEventInteractor = scheduleInteractorDependencies.scheduleRequester;
                                if (scheduleEventInteractor != null) {
                                    Intrinsics.checkParameterIsNotNull(day, "day");
                                    // The fourth request field keeps its default value
                                    Single response = scheduleEventInteractor.apiClient.toObservable(new EventDetailRequestBody(startTimestamp, day, Long.valueOf(endTimestamp), null));
                                    EventApiResponseParser eventApiResponseParser = scheduleEventInteractor.eventApiResponseParser;
                                    if (eventApiResponseParser != null) {
                                        // ParseFunc applies the requester's response parser to the
                                        // raw reply, turning it into the event models the filter
                                        // casts to.
                                        Single parsedEvents = response.map(new ParseFunc(eventApiResponseParser));
                                        Intrinsics.checkExpressionValueIsNotNull(parsedEvents, "executeApiRequest(Schedu…(eventApiResponseParser))");
                                        // The network call and parsing are scheduled on the io
                                        // pool; because of observeOn, filtering and mapping in
                                        // flatMap then run on the main thread.
                                        Single filteredEvents = parsedEvents.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new ScheduleEventFilter(scheduleInteractorDependencies));
                                        Intrinsics.checkExpressionValueIsNotNull(filteredEvents, "scheduleRequester.getEve…       \n                }");
                                        // Both callbacks run on the main thread, where the view
                                        // may be touched.
                                        Subscription subscription = filteredEvents.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScheduleLoadSuccessAction(this), new ScheduleLoadErrorAction(this));
                                        this.subscriptions.add(subscription);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("eventApiResponseParser");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleRequester");
                                throw null;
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
                Intrinsics.throwUninitializedPropertyAccessException("interactor");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
