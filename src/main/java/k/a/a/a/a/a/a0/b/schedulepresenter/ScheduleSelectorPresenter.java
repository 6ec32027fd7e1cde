package k.a.a.a.a.a.a0.b.schedulepresenter;

import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleJsonModel;

import java.util.List;

import app.explore.events.AppNavigator;
import k.a.a.a.a.a.a0.b.schedule.ScheduleInteractorDependencies;
import app.settings.App;
import app.platform.common.core.data.event.EventRequester;
import app.units.Timestamp;
import app.format.TimestampFormatter;
import app.util.common.CommonHelpers;
import t1.v.c.i;
import x2.a0.b;

/**
 * Picks which schedule and date the user is viewing and keeps the chosen schedule id in the
 * settings.
 */
public final class ScheduleSelectorPresenter {
    public View view;
    public EventRequester requester;
    public AppNavigator navigator;
    public TimestampFormatter dateFormatter;
    public ScheduleInteractorDependencies interactor;
    public List<ScheduleJsonModel> activeSchedules;
    public Timestamp selectedDate;
    public final b subscriptions = new b();
    /**
     * 86400 is 24 × 60 × 60, the number of seconds in one day.
     */
    public final int secondsPerDay = 86400;

    public interface View {
        void clearSchedules();

        void hideLoader();

        void selectScheduleIndex(int index);

        void setScheduleNames(List<String> list);

        void showDate(Timestamp timestamp);

        void showFormattedDate(String str);

        void showLoader();

        void showNoSchedules();

        void showScheduleId(long j);

        void showScheduleSelectorDone();

        void showSchedules();

        void showSelectedDate(Timestamp timestamp);

        Long getSavedScheduleId();

        long getSavedScheduleIdOrDefault();
    }

    /**
     * Returns null when no active schedule has the id, so callers must provide a fallback.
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
        i.m("activeSchedules");
        throw null;
    }

    public final void selectSchedule(ScheduleJsonModel scheduleJsonModel) {
        View view = this.view;
        if (view != null) {
            List<ScheduleJsonModel> list = this.activeSchedules;
            if (list != null) {
                // The index comes from activeSchedules, so the schedule passed in should be one of
                // its entries, otherwise indexOf returns -1.
                view.selectScheduleIndex(list.indexOf(scheduleJsonModel));
                View view2 = this.view;
                if (view2 != null) {
                    view2.showScheduleId(scheduleJsonModel.id);
                    long id = scheduleJsonModel.id;
                    // Remembered so the same schedule is preselected next time
                    CommonHelpers.putLongPreference(App.settings, "primary_club.selected_schedule_id", id);
                    return;
                }
                i.m("view");
                throw null;
            }
            i.m("activeSchedules");
            throw null;
        }
        i.m("view");
        throw null;
    }

    public final void showDate() {
        View view = this.view;
        if (view != null) {
            Timestamp timestamp = this.selectedDate;
            if (timestamp != null) {
                view.showDate(timestamp);
            } else {
                i.m("selectedDate");
                throw null;
            }
        } else {
            i.m("view");
            throw null;
        }
    }

    /**
     * The date is stored before the view is updated, so a later showDate or load reads the new
     * value.
     */
    public final void setSelectedDate(Timestamp timestamp) {
        i.f(timestamp, "timestamp");
        this.selectedDate = timestamp;
        View view = this.view;
        if (view != null) {
            view.showSelectedDate(timestamp);
        } else {
            i.m("view");
            throw null;
        }
    }

    public final void resetView() {
        View view = this.view;
        if (view != null) {
            view.clearSchedules();
            View view2 = this.view;
            if (view2 != null) {
                view2.showNoSchedules();
            } else {
                i.m("view");
                throw null;
            }
        } else {
            i.m("view");
            throw null;
        }
    }

    public final void showFormattedDate(Timestamp timestamp) {
        View view = this.view;
        if (view != null) {
            TimestampFormatter timestampFormatter = this.dateFormatter;
            if (timestampFormatter != null) {
                view.showFormattedDate(timestampFormatter.formatDisplay(timestamp));
            } else {
                i.m("dateFormatter");
                throw null;
            }
        } else {
            i.m("view");
            throw null;
        }
    }
}
