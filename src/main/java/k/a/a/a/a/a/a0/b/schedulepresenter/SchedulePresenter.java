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
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import app.ui.extensions.ViewUtils;
import t1.v.c.i;
import x2.a0.b;
import x2.j;
import x2.r;

/**
 * Loads the events for the view's selected day and time range, then shows them, an empty-day
 * message or an error.
 */
public final class SchedulePresenter extends BasePresenter {
    /**
     * Holds the running load, so a new load can drop the previous one before it finishes.
     */
    public final b subscriptions = new b();
    public View view;
    public ResourceProvider resourceRetriever;
    public ScheduleInteractorDependencies interactor;

    public interface View {
        void clearEvents();

        void hideLoader();

        long getEndTimestamp();

        long getStartTimestamp();

        Timestamp getSelectedDay();

        void showError(String str);

        void showEvents(List<ScheduleEvent> list);

        void showLoading();
    }

    public final void loadEvents() {
        // Clearing first stops a slower earlier request from delivering its events on top of this
        // load.
        this.subscriptions.b();
        View view = this.view;
        if (view != null) {
            view.showLoading();
            View view2 = this.view;
            if (view2 != null) {
                // The old events are removed before the request starts, so stale events are never
                // shown next to the loader.
                view2.clearEvents();
                ScheduleInteractorDependencies scheduleInteractorDependencies = this.interactor;
                if (scheduleInteractorDependencies != null) {
                    View view3 = this.view;
                    if (view3 != null) {
                        // Start, day and end are all read from the view at call time, so the
                        // request always matches what the view shows now.
                        long startTimestamp = view3.getStartTimestamp();
                        View view4 = this.view;
                        if (view4 != null) {
                            Timestamp day = view4.getSelectedDay();
                            View view5 = this.view;
                            if (view5 != null) {
                                long endTimestamp = view5.getEndTimestamp();
                                i.f(day, "day");
                                ScheduleEventInteractor scheduleEventInteractor = scheduleInteractorDependencies.scheduleRequester;
                                if (scheduleEventInteractor != null) {
                                    i.f(day, "day");
                                    // The fourth request field keeps its default value
                                    j response = scheduleEventInteractor.apiClient.execute(new EventDetailRequestBody(startTimestamp, day, Long.valueOf(endTimestamp), null, 8, null));
                                    EventApiResponseParser eventApiResponseParser = scheduleEventInteractor.eventApiResponseParser;
                                    if (eventApiResponseParser != null) {
                                        // The raw response is parsed with the requester's parser
                                        // before filtering, so the filter always receives a list
                                        // of JSON models.
                                        j parsedEvents = response.d(new ParseFunc(eventApiResponseParser));
                                        i.b(parsedEvents, "executeApiRequest(Schedu…(eventApiResponseParser))");
                                        // Deleted and cancelled events are dropped here, before
                                        // the success action decides whether the day is empty.
                                        j filteredEvents = ViewUtils.applySchedulers(parsedEvents).c(new ScheduleEventFilter(scheduleInteractorDependencies));
                                        i.b(filteredEvents, "scheduleRequester.getEve…       \n                }");
                                        // Success and failure each end the loading state in their
                                        // own action, and neither path leaves the loader showing.
                                        r subscription = ViewUtils.applySchedulers(filteredEvents).k(new ScheduleLoadSuccessAction(this), new ScheduleLoadErrorAction(this));
                                        this.subscriptions.a(subscription);
                                        return;
                                    }
                                    i.m("eventApiResponseParser");
                                    throw null;
                                }
                                i.m("scheduleRequester");
                                throw null;
                            }
                            i.m("view");
                            throw null;
                        }
                        i.m("view");
                        throw null;
                    }
                    i.m("view");
                    throw null;
                }
                i.m("interactor");
                throw null;
            }
            i.m("view");
            throw null;
        }
        i.m("view");
        throw null;
    }
}
