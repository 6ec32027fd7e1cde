/*
 * Holds the collaborators and shared state of the schedule workout flow; the click listener and
 * the func, action and lambda classes read these fields directly. Each dependency is a
 * late-initialised field that stays null until assigned, and the subscriptions composite collects
 * the flow's subscriptions.
 */
package app.schedule.workout.presenter;

import app.analytics.events.AnalyticsTracker;
import app.db.plan.PlanDefinitionRepository;
import app.briberio.storage.BribeRioSelectOperation;
import app.units.Timestamp;
import app.workout.schedule.ScheduleWorkout;
import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;
import app.club.info.ClubInfo;

public final class SchedulePresenter extends app.presenter.BasePresenter {

    public ScheduleWorkout scheduleWorkout;
    public ScheduleView view;
    public PlanDefinitionRepository planDefinitionRepository;
    public BribeRioSelectOperation bribeRioRepository;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public UserProfile userDetails;
    public AnalyticsTracker analyticsInteractor;

    /**
     * Static accessor used by the helper classes so that an unset view fails with
     * UninitializedPropertyAccessException instead of a later NullPointerException.
     */
    public static final ScheduleView getView(SchedulePresenter presenter) {
        ScheduleView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    public interface ScheduleView {
        void setTitle(String title);

        void setDescription(String description);

        void showPlanImage(ClubInfo difficulty);

        void showDuration(int replaceDaysPerWeek);

        void showWeeks(int numberOfWeeks);

        void showWorkoutCount(int numberOfWorkouts);

        long getPlanId();

        void showProgress();

        void hideProgress();

        /**
         * The timestamp passed here is the first scheduled workout's time, or the start date when
         * none is available.
         */
        void showScheduled(Timestamp fallbackDate, long instanceId);
    }
}
