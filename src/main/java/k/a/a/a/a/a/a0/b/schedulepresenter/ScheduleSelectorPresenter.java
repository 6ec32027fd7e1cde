/*
 * Drives the schedule selector screen: it keeps the selected date and the list of active schedules
 * and tells its view what to show. bindViews starts everything by storing the view and the date
 * and, when online, requesting the schedule list. That result goes to ScheduleListLoadedAction or
 * ScheduleRefreshErrorAction, which call back into findScheduleById, selectSchedule and resetView.
 * Many members throw with the field's name when view, activeSchedules, selectedDate or
 * dateFormatter are read before being set, so bindViews, and for schedule lookups a finished load,
 * must come first.
 */
package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.List;

import app.explore.events.AppNavigator;
import k.a.a.a.a.a.a0.b.schedule.ScheduleInteractorDependencies;
import app.settings.App;
import app.android.common.structure.data.network.EventRequester;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import schedule.ScheduleEvent;
import app.units.Timestamp;
import app.format.TimestampFormatter;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;

public final class ScheduleSelectorPresenter {
    public View view;
    /**
     * When set and reporting offline, bindViews skips the request; when it is null, the request is
     * made.
     */
    public EventRequester networkDetector;
    public AppNavigator navigator;
    public TimestampFormatter dateFormatter;
    public ScheduleInteractorDependencies interactor;
    /**
     * Holds the schedules not marked deleted, sorted by sortOrder; set by ScheduleListLoadedAction
     * and null until a load succeeds.
     */
    public List<ScheduleJsonModel> activeSchedules;
    public Timestamp selectedDate;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /** The schedule shown now; the event detail opens under it. */
    public long selectedScheduleId = -1;
    public final int secondsPerDay = 86400;

    public interface View {
        void clearSchedules();

        void hideLoader();

        void selectScheduleIndex(int index);

        void setScheduleNames(List<String> list);

        void showDate(Timestamp timestamp);

        void showFormattedDate(String formattedDate);

        void showLoader();

        void showNoSchedules();

        void showScheduleId(long scheduleId);

        void showScheduleSelectorDone();

        void showSchedules();

        void showSelectedDate(Timestamp timestamp);

        Long getSavedScheduleId();

        long getSavedScheduleIdOrDefault();

        void showScheduleSelector();

        void showScheduleSelectorPreload();

        void hideLoader2();

        void setTitle(int title);

        void setTitle(String title);

        void refreshView();

        void hideSchedules();
    }

    /**
     * Takes the view and the date to open on, shows that date and loads the club's schedules; the
     * club id is what the view gives as its fallback id. Offline, the view shows no schedules.
     */
    public final void bindViews(View view, Timestamp openOnDate) {
        this.view = view;
        this.selectedDate = openOnDate;
        view.showFormattedDate(dateFormatter.formatDisplay(openOnDate));
        if (networkDetector != null && !networkDetector.isConnected()) {
            // Shows the empty state directly without a request, so activeSchedules keeps whatever
            // it held before.
            resetView();
            view.hideLoader();
            return;
        }
        view.showLoader();
        view.showScheduleSelectorPreload();
        long clubId = view.getSavedScheduleIdOrDefault();
        // Added to subscriptions so that cancelRequests can drop it; interactor and its requester
        // must be set, or this line fails.
        subscriptions.add(interactor.scheduleRequester.getSchedules(clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScheduleListLoadedAction(this), new ScheduleRefreshErrorAction(this)));
    }

    /** A date picked in the date picker: shown, and the pager moves to it. */
    public final void selectDate(Timestamp timestamp) {
        // setSelectedDate also pushes the date to the view's showSelectedDate, unlike viewPage,
        // which only stores the date and updates the label.
        setSelectedDate(timestamp);
        showFormattedDate(timestamp);
    }

    /** The pager settled on the page of this date. */
    public final void viewPage(Timestamp timestamp) {
        this.selectedDate = timestamp;
        showFormattedDate(timestamp);
    }

    public final void onDatePickerItemClicked() {
        showDate();
    }

    public final void showEventDetails(ScheduleEvent event) {
        // selectedScheduleId stays -1 until selectSchedule runs, so details opened before a
        // schedule is picked carry -1.
        navigator.openScheduleEventDetail(event.eventId, selectedScheduleId);
    }

    /** Drops the running schedule load, so no result reaches a view that is gone. */
    public final void cancelRequests() {
        subscriptions.clear();
    }

    /**
     * Linear search by id that returns the first match, or null when no active schedule has that
     * id; it throws if no list has been loaded yet. For example, with active ids 3, 7 and 9,
     * looking up 5 gives null.
     */
    public final ScheduleJsonModel findScheduleById(long id) {
        List<ScheduleJsonModel> list = this.activeSchedules;
        if (list != null) {
            for (ScheduleJsonModel scheduleJsonModel : list) {
                if (scheduleJsonModel.id == id) {
                    return scheduleJsonModel;
                }
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activeSchedules");
        throw null;
    }

    /**
     * Moves the view to the schedule's position in activeSchedules, shows its id, records it as
     * selectedScheduleId and saves it under the settings key ScheduleListLoadedAction reads, so
     * the choice carries over to the next load. The argument must be an element of
     * activeSchedules; otherwise indexOf gives -1.
     */
    public final void selectSchedule(ScheduleJsonModel scheduleJsonModel) {
        View view = this.view;
        if (view != null) {
            List<ScheduleJsonModel> list = this.activeSchedules;
            if (list != null) {
                view.selectScheduleIndex(list.indexOf(scheduleJsonModel));
                View view2 = this.view;
                if (view2 != null) {
                    view2.showScheduleId(scheduleJsonModel.id);
                    this.selectedScheduleId = scheduleJsonModel.id;
                    long id = scheduleJsonModel.id;
                    // Remembered so the same schedule is preselected next time
                    CommonHelpers.putLongPreference(App.settings.preferences, "primary_club.selected_schedule_id", id);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activeSchedules");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Hands the stored date to the view's showDate for the date picker click; throws if no date
     * was ever set.
     */
    public final void showDate() {
        View view = this.view;
        if (view != null) {
            Timestamp timestamp = this.selectedDate;
            if (timestamp != null) {
                view.showDate(timestamp);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectedDate");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Rejects a null timestamp up front, then stores it before telling the view.
     */
    public final void setSelectedDate(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        this.selectedDate = timestamp;
        View view = this.view;
        if (view != null) {
            view.showSelectedDate(timestamp);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Clears the schedules and shows the empty state; used when offline and when the schedule list
     * load fails.
     */
    public final void resetView() {
        View view = this.view;
        if (view != null) {
            view.clearSchedules();
            View view2 = this.view;
            if (view2 != null) {
                view2.showNoSchedules();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    /**
     * Uses dateFormatter.formatDisplay, the same call bindViews uses for the first date, so every
     * shown label is formatted the same way.
     */
    public final void showFormattedDate(Timestamp timestamp) {
        View view = this.view;
        if (view != null) {
            TimestampFormatter timestampFormatter = this.dateFormatter;
            if (timestampFormatter != null) {
                view.showFormattedDate(timestampFormatter.formatDisplay(timestamp));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dateFormatter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
