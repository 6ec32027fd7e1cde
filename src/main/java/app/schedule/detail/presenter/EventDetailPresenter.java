/*
 * Loads one schedule event by the view's event GUID and club id, renders it section by section,
 * and handles booking and waiting-list joins. loadEvent fetches and parses the event detail,
 * stores it in scheduleEvent and, for signed-in non-guests, in eventState, then drives the View.
 * joinEvent, executeJoin, executeWaitingListJoin and createAnalyticsParameters all read that
 * stored state, so an event must have loaded before any join starts. Each request subscription,
 * including the club-name lookups, goes into one CompositeSubscription. Join outcomes feed back
 * into the screen by reloading the event, finishing the screen or notifying the view.
 */
package app.schedule.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.analytics.events.ScreenName;
import app.api.response.ApiResponse;
import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityCalorieCalculator;
import app.presenter.BaseListPresenter;
import app.club.api.client.ClubRequester;
import app.club.api.request.ClubRequestBody;
import app.club.info.ClubInfo;
import app.club.mapping.RalveNorFlags;
import app.club.storage.ClubNameSelector;
import app.club.storage.ClubQuery;
import app.club.storage.ClubTable;
import app.club.sync.IxbeDorSync;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.explore.events.AppNavigator;
import app.format.Duration;
import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint;
import app.api.mapping.ModelListMapper;
import app.navigation.links.ExternalLinkLauncher;
import app.navigation.links.TransitionAnimation;
import app.network.parsing.ParseFunc;
import app.android.common.structure.data.network.EventRequester;
import app.rx.GetOne;
import app.schedule.data.body.EventJoinBody;
import app.platform.client.structure.domain.api.schedule.request.EventDetailRequestBody;
import app.schedule.data.request.EventJoinRequestBody;
import app.schedule.data.requester.FirstEventDetailSelector;
import app.schedule.data.requester.ScheduleRequester;
import app.schedule.detail.interactor.FirstItemSelector;
import app.schedule.detail.interactor.ScheduleEventFunction;
import app.schedule.detail.interactor.ScheduleEventRetrieveInteractor;
import app.ui.extensions.ViewUtils;
import app.sync.worker.SyncType;
import app.units.Timestamp;
import user.profile.UserProfile;
import app.workers.SyncWorkerManager;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.CovidConfirmationActivity;
import kotlin.jvm.functions.Function1;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import schedule.BookingStatus;
import schedule.ScheduleEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

/**
 * Collaborators are public fields that nothing in this class assigns, so they must all be set
 * before loadEvent or joinEvent runs.
 */
public final class EventDetailPresenter extends BaseListPresenter {

    /**
     * Screen that shows the details of a schedule event.
     */
    public interface View {
        /**
         * The club id is read from the view again at every use rather than cached, so requests,
         * membership checks and the local club lookup all use the view's current value.
         */
        long getClubId();

        void hideLoader();

        void showJoinProgress();

        void showNoPrice();

        void hideBookButton();

        void resetLoading();

        void showSpecialLabel();

        void showBookingStatus(ScheduleEvent scheduleEvent);

        void showInstructors(List<Instructor> list);

        void showCancelButton();

        void showClub(ClubInfo clubInfo);

        void showSpots(int bookedSpots, int maxSpots);

        void showCapacity(int capacity, String capacityText);

        void showEventContent();

        void hideJoinProgress();

        void showDescription(String description);

        void showContent();

        void showCalories(int calories);

        void showLocation(String location);

        void hideLocation();

        void showPrice(String price);

        void showClubName(String clubName);

        void showBookButton();

        void showErrorMessage();

        void showScheduleEvent(ScheduleEvent scheduleEvent);

        void showTime(Timestamp start, Timestamp end);

        void showLoader();

        void showMemberPrice(String price);

        void showBookingError();

        void finish();

        void showDurationLabel();

        void onEventBooked(EntryPoint entryPoint, ScheduleEvent scheduleEvent);

        void showDuration(int minutes);

        void showLoadError();

        void showUnavailable();

        void setTitle(String title);

        ScheduleEvent getScheduleEvent();

        String getEventGuid();
    }

    /**
     * Collects every subscription made by loadEvent, the club-name lookups, executeJoin and
     * executeWaitingListJoin, so they can be released together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;
    public ScheduleEventRetrieveInteractor scheduleEventRetrieveInteractor;
    public ActivityCalorieCalculator activityCalorieCalculator;
    public ClubRequester clubRequester;
    public ExternalLinkLauncher externalLinkLauncher;
    public ClubQuery clubRepository;
    public RalveNorFlags clubFeatures;
    public SyncWorkerManager syncWorkerManager;
    public IxbeDorSync ixbeDorSync;
    public EventRequester eventRequester;
    public AppNavigator navigator;

    public View view;

    /**
     * Assigned only in loadEvent's success path and only for non-guests, so for guests it keeps
     * whatever value it had before; executeWaitingListJoin reads it to decide whether to log
     * analytics.
     */
    public BookingStatus eventState;
    /**
     * Stays null until the first successful load; joinEvent, the executeJoin success path and
     * createAnalyticsParameters dereference it, so calling them earlier throws
     * NullPointerException.
     */
    public ScheduleEvent scheduleEvent;
    /**
     * When true, joinEvent skips the COVID confirmation screen and sends the join request
     * directly; this class only reads it.
     */
    public boolean joinInProgress;

    /**
     * Turns an event GUID into a join request for the view's current club, with an empty
     * EventJoinBody payload, already switched onto the shared schedulers; joinEvent hands it to
     * executeJoin.
     */
    protected class JoinEventRequestFunction implements Function1<String, rx.Single<ApiResponse>> {
        @Override
        public rx.Single<ApiResponse> invoke(String eventGuid) {
            // Goes through getRetrieveInteractor rather than the field, so the interactor is taken
            // from the same accessor other code can use.
            ScheduleEventRetrieveInteractor interactor = getRetrieveInteractor();
            long clubId = view.getClubId();
            ScheduleRequester scheduleRequester = interactor.scheduleRequester;
            EventJoinRequestBody requestBody = new EventJoinRequestBody(eventGuid, clubId, new EventJoinBody());
            rx.Single<ApiResponse> request = scheduleRequester.apiClient.execute(requestBody);
            return ViewUtils.applySchedulers(request);
        }
    }

    /**
     * Either opens the confirmation screen or joins straight away; no request is sent on the
     * confirmation branch.
     */
    public void joinEvent() {
        // Events that need a COVID confirmation open the confirmation screen first
        if (scheduleEvent.covidConfirmationRequired && !joinInProgress) {
            Activity activity = navigator.activity;
            // Example: covidConfirmationRequired true and joinInProgress false opens the
            // confirmation screen for a result; covidConfirmationRequired true and joinInProgress
            // true, or covidConfirmationRequired false, goes straight to executeJoin.
            navigator.openForResult(new Intent(activity, CovidConfirmationActivity.class), 33,
                    TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            executeJoin(EntryPoint.EVENT_BOOKED, new JoinEventRequestFunction());
        }
    }

    /**
     * Runs the supplied join request for the view's event GUID, then a sync, and only reports
     * success after both complete; entryPoint decides whether analytics are logged and is passed
     * on to the view.
     */
    public void executeJoin(final EntryPoint entryPoint, Function1<? super String, ? extends rx.Single<ApiResponse>>
            action) {
        view.showJoinProgress();

        rx.Single<ApiResponse> observable = action.invoke(view.getEventGuid());

        // The raw-type cast lets the join response be chained into ixbeDorSync.sync(), so the
        // response itself is dropped and the subscriber receives the sync's emitted value as a
        // Number; if the sync fails, the join is reported as failed.
        rx.Single safeObservable = ((rx.Single) observable)
                .flatMap(new Func1<ApiResponse, rx.Single>() {
                    @Override
                    public rx.Single call(ApiResponse apiResponse) {
                        return ixbeDorSync.sync();
                    }
                });

        Subscription subscription = ViewUtils.applySchedulers(safeObservable)
                .subscribe(new Action1<Number>() {
                       @Override
                       public void call(Number result) {
                           view.hideJoinProgress();

                           // A background activity sync is queued on every successful join, in
                           // addition to the immediate sync above.
                           syncWorkerManager.scheduleSync(SyncType.ACTIVITY_SYNC.getType());

                           // joinEvent always passes EVENT_BOOKED, so its joins are logged;
                           // callers that pass another entry point skip the join-class event.
                           if (entryPoint == EntryPoint.EVENT_BOOKED) {

                               analyticsInteractor.logAction(
                                       ActionEvent.ACTION_JOIN_CLASS,
                                       createAnalyticsParameters().values);
                           }

                           // In simplified-detail mode the screen simply closes after booking;
                           // otherwise the view gets the entry point and the stored event to show
                           // the booked state.
                           if (clubFeatures.isSimplifiedEventDetail()) {
                               view.finish();
                           } else {
                               view.onEventBooked(entryPoint, scheduleEvent);
                           }
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Reloading before showing the error makes the screen reflect the
                                // server's current booking state rather than the state the join
                                // attempt assumed.
                                view.hideJoinProgress();
                                loadEvent();
                                view.showErrorMessage();
                            }
                        });

        subscriptions.add(subscription);
    }

    /**
     * Same shape as executeJoin but without the sync step; both outcomes end by reloading the
     * event so the new waiting-list state is shown.
     */
    public void executeWaitingListJoin(Function1<? super String, ? extends rx.Single<ApiResponse>> action) {
        view.showJoinProgress();

        rx.Single observable = action.invoke(view.getEventGuid());

        Subscription subscription = ViewUtils.applySchedulers(observable)
                .subscribe(new Action1<ApiResponse>() {
                       @Override
                       public void call(ApiResponse result) {
                           view.hideJoinProgress();

                           // The check uses eventState from the last load, so the waiting-list
                           // analytics event is only sent when the event was shown as FULL before
                           // this join.
                           if (eventState == BookingStatus.FULL) {
                               analyticsInteractor.logAction(
                                       ActionEvent.ACTION_JOIN_WAITINGLIST_CLASS,
                                       createAnalyticsParameters().values);
                           }
                           loadEvent();
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loadEvent();
                                view.showErrorMessage();
                            }
                        });

        subscriptions.add(subscription);
    }

    /**
     * Builds the analytics payload from the stored event: its name, or "undefined" when the name
     * is null, its id, and the id of the first instructor when there is one. For example,
     * instructors with ids 7 and 12 give INSTRUCTOR_ID "7".
     */
    public AnalyticsParameters createAnalyticsParameters() {
        AnalyticsParameters parameters = new AnalyticsParameters();
        parameters.add(
                ParameterName.CONTENT_NAME,
                scheduleEvent.name != null ? scheduleEvent.name : "undefined"
        );
        parameters.add(ParameterName.CONTENT_ID, scheduleEvent.id);
        if (!scheduleEvent.instructors.isEmpty()) {
            parameters.add(ParameterName.INSTRUCTOR_ID,
                    String.valueOf(CollectionsKt.first(scheduleEvent.instructors).id));
        }
        return parameters;
    }

    /**
     * Accessor used by JoinEventRequestFunction; loadEvent reads the field directly.
     */
    public ScheduleEventRetrieveInteractor getRetrieveInteractor() {
        return scheduleEventRetrieveInteractor;
    }

    /**
     * Shows the loader, requests the event detail for the view's club and GUID, and on success
     * fills every section of the screen in a fixed order; on failure it shows the load error and
     * clears the loading state.
     */
    public void loadEvent() {
        view.showLoader();
        ScheduleEventRetrieveInteractor interactor = scheduleEventRetrieveInteractor;
        String eventGuid = view.getEventGuid();
        long clubId = view.getClubId();
        ScheduleRequester scheduleRequester = interactor.scheduleRequester;
        // The request carries only the club id and the event GUID; both middle arguments are
        // passed as null.
        EventDetailRequestBody requestBody = new EventDetailRequestBody(clubId, null, null, eventGuid);
        // The raw response is parsed, its first event detail is taken, then ScheduleEventFunction
        // with the interactor expands it and the first resulting item becomes the ScheduleEvent
        // delivered to the subscriber.
        rx.Single requestObservable = scheduleRequester.apiClient.execute(requestBody)
                .map(new ParseFunc<>(scheduleRequester.eventDetailApiResponseParser))
                .map(FirstEventDetailSelector.INSTANCE);
        // Populate event information
        rx.Single observable = ViewUtils.applySchedulers(requestObservable)
                .flatMap(new ScheduleEventFunction<>(interactor))
                .map(FirstItemSelector.INSTANCE);

        Subscription subscription = ViewUtils.applySchedulers(observable)
                .subscribe(new Action1<ScheduleEvent>() {
                       @Override
                       public void call(final ScheduleEvent scheduleEvent) {
                           // Storing the event before rendering means the join methods and
                           // createAnalyticsParameters act on exactly the event the user is
                           // looking at.
                           EventDetailPresenter.this.scheduleEvent = scheduleEvent;

                           view.hideLoader();
                           view.resetLoading();

                           // Event Header
                           showEventHeader(scheduleEvent);

                           // Duration and Calories
                           if (!clubFeatures.isSimplifiedEventDetail()) {

                               view.showDurationLabel();

                               // Duration is the gap between end and start in milliseconds; an
                               // event running from 10:00 to 11:15 gives 4,500,000 ms. The same
                               // value feeds both the duration label and the calorie estimate.
                               final Duration duration = new Duration(
                                       scheduleEvent.end.getMillis() - scheduleEvent.start.getMillis(),
                                       TimeUnit.MILLISECONDS
                               );

                               view.showDuration(duration.toDisplayValue());

                               if (scheduleEvent.clubInfo != null) {
                                   view.showClub(scheduleEvent.clubInfo);
                               }

                               if (scheduleEvent.activityDefinition != null) {
                                   // Calories need the user's current weight, the event length in
                                   // minutes and the activity's MET value, so they are shown only
                                   // when the event has an activity definition, and never in
                                   // simplified-detail mode.
                                   int calories = activityCalorieCalculator.calculate(
                                           userDetails.getCurrentWeight().value,
                                           duration.toMinutes(),
                                           scheduleEvent.activityDefinition.met
                                   );

                                   view.showCalories(calories);
                               }
                           }

                           view.showContent();

                           // Date and time
                           view.showTime(scheduleEvent.start, scheduleEvent.end);

                           // Price
                           if (scheduleEvent.price != null) {
                               // The member price is shown when the price is marked as for members
                               // or the user is a member; otherwise the regular price is shown. An
                               // event without a price object shows the no-price state instead.
                               if (scheduleEvent.price.forMembers || scheduleEvent.userIsMember) {
                                   view.showMemberPrice(scheduleEvent.price.text);
                               } else {
                                   view.showPrice(scheduleEvent.price.text);
                               }
                           } else {
                               view.showNoPrice();
                           }

                           // Club
                           if (!TextUtils.isEmpty(scheduleEvent.clubName)) {
                               view.showClubName(scheduleEvent.clubName);
                           } else {
                               if (userDetails.isClubMember(view.getClubId())) {
                                   // Builds a query that selects the name column from the club
                                   // table for the row whose id equals the view's club id.
                                   SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
                                   queryBuilder.select(new String[]{ClubTable.COLUMN_NAME});
                                   queryBuilder.appendAll("FROM", new String[]{ClubTable.TABLE_NAME});
                                   queryBuilder.append("WHERE", ClubTable.COLUMN_ID);
                                   queryBuilder.equalTo(view.getClubId());
                                   SqlQueryBuilder.Query query = queryBuilder.build();

                                   ClubNameQuery clubNameQuery = new ClubNameQuery(query);


                                   rx.Single nameObservable = clubNameQuery.execute()
                                           .map(new ClubNameSelector(clubRepository));
                                   // The name is delivered asynchronously to LocalClubNameAction,
                                   // so it can arrive after the rest of the screen has been drawn.
                                   Subscription clubNameSubscription = ViewUtils.subscribe(
                                           ViewUtils.applySchedulers(nameObservable),
                                           new LocalClubNameAction(EventDetailPresenter.this));
                                   subscriptions.add(clubNameSubscription);
                               } else {
                                   ClubRequester requester = clubRequester;
                                   ClubRequestBody clubRequestBody = new ClubRequestBody(Long.valueOf(view.getClubId()));
                                   // The server response is parsed, mapped to club models, and a
                                   // single club is taken before RemoteClubNameAction receives it.
                                   rx.Single observable = requester.apiClient.execute(clubRequestBody)
                                           .map(new ParseFunc<>(requester.apiResponseParserSingle))
                                           .map(new ModelListMapper<>(requester.clubMapper))
                                           .map(new GetOne<>());
                                   Subscription subscription1 = ViewUtils.subscribe(
                                           ViewUtils.applySchedulers(observable),
                                           new RemoteClubNameAction(EventDetailPresenter.this));
                                   subscriptions.add(subscription1);
                               }
                           }

                           // Spots
                           if (scheduleEvent.unlimitedSpots != null && !scheduleEvent.unlimitedSpots
                                   && scheduleEvent.maxSpots != null && scheduleEvent.maxSpots > 0) {
                               view.showSpots(scheduleEvent.bookedSpots, scheduleEvent.maxSpots);
                           }

                           // Capacity
                           Number capacity = scheduleEvent.capacity;
                           // A null or non-positive capacity hides the capacity section.
                           if (capacity != null && capacity.intValue() > 0) {
                               view.showCapacity(capacity.intValue(), scheduleEvent.capacityText);
                           }

                           // Instructors
                           if (!scheduleEvent.instructors.isEmpty()) {
                               view.showInstructors(scheduleEvent.instructors);
                           }

                           // Description
                           if (!TextUtils.isEmpty(scheduleEvent.description)) {
                               view.showDescription(scheduleEvent.description);
                           }

                           view.showEventContent();

                           // Cancel or Book button
                           if (!userDetails.isGuest()) {
                               // This code is reached only for non-guests, so the isGuest()
                               // argument passed here is always false.
                               eventState = scheduleEvent.getBookingStatus(
                                       userDetails.isGuest()
                               );

                               // NOT_BOOKABLE skips the status, the buttons and showScheduleEvent
                               // entirely; BOOKABLE shows buttons but no status line.
                               if (eventState != BookingStatus.NOT_BOOKABLE) {
                                   if (eventState != BookingStatus.BOOKABLE) {
                                       view.showBookingStatus(scheduleEvent);
                                   }

                                   // The switch matches ordinal positions, so reordering or
                                   // inserting BookingStatus constants changes which states can
                                   // offer cancellation.
                                   boolean cancelBooking;

                                   // Compared by ordinal: these states always show the book button
                                   switch (eventState.ordinal()) {
                                       case 0: // BOOKABLE and FULL: nothing to cancel yet
                                       case 3:
                                       case 5:
                                       case 6:
                                       case 8:
                                       case 9:
                                       case 10:
                                       case 11:
                                       case 12:
                                           cancelBooking = false;
                                           break;
                                       default:
                                           // For the remaining states the cancel button is offered
                                           // only to members of the view's club; non-members see
                                           // the book button.
                                           cancelBooking = userDetails.isClubMember(view.getClubId());
                                   }

                                   if (cancelBooking) {
                                       view.showCancelButton();
                                   } else {
                                       view.showBookButton();
                                   }

                                   view.showScheduleEvent(scheduleEvent);
                               }
                           }

                           // The field was just assigned from the emitted event, so the screen is
                           // tracked unless the emitted event itself was null.
                           if (EventDetailPresenter.this.scheduleEvent != null) {
                               AnalyticsParameters parameters = createAnalyticsParameters();

                               analyticsInteractor.trackScreen(ScreenName.SCHEDULE_EVENT_DETAIL, parameters);
                           }
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The load error is shown before the loader is hidden, and
                                // resetLoading runs in both outcomes so the view can retry.
                                view.showLoadError();
                                view.hideLoader();
                                view.resetLoading();
                            }
                        });

        subscriptions.add(subscription);
    }

    /**
     * Sets the title, shows the special label only for events whose activity definition exists and
     * is special, and shows the location or hides it when it is empty.
     */
    public void showEventHeader(ScheduleEvent scheduleEvent) {
        view.setTitle(scheduleEvent.name);

        ActivityDefinition activityDefinition = scheduleEvent.activityDefinition;
        if (activityDefinition != null && activityDefinition.isSpecial()) {
            view.showSpecialLabel();
        }

        if (!TextUtils.isEmpty(scheduleEvent.location)) {
            view.showLocation(scheduleEvent.location);
        } else {
            view.hideLocation();
        }
    }
}
