/*
 * Detects habits that have just reached a weekly or daily goal. For each one it records an
 * analytics event, stores the updated completion markers and shows a single dialog listing every
 * goal reached. notifyCompletedHabits reports at most one goal per progress group: the weekly goal
 * if it is reached and not yet reported this week; otherwise the daily goal if one of today's
 * activities reaches it and it was not yet reported today. The completion timestamps on each Habit
 * serve as the "already reported" markers, moved to the end of the current week or day. The
 * activity, habitDataMapper and analyticsInteractor fields must be set before use.
 */
package app.habit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.habit.calendar.data.HabitCountInteractor;
import app.habit.goal.HabitGoal;
import app.habit.goal.HabitGoalDialogFragment;
import app.habit.model.Habit;
import app.habit.model.HabitActivity;
import app.habit.model.HabitProgressGroup;
import app.habit.model.HabitType;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import app.ui.extensions.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class HabitCompletionNotifier {
    /**
     * Holds the write subscriptions started by notifyCompletedHabits so they can be unsubscribed
     * together.
     */
    public final CompositeSubscription disposables = new CompositeSubscription();
    public FragmentActivity activity;
    public HabitCountInteractor habitDataMapper;
    public AnalyticsTracker analyticsInteractor;

    /**
     * Sends the goal-achieved event, with the habit type's localized name as content name and its
     * technical value as content id. It is called once for each goal reported.
     */
    public final void trackHabitGoal(HabitType habitType) {
        AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
        ParameterName parameterName = ParameterName.CONTENT_NAME;
        FragmentActivity fragmentActivity = this.activity;
        String string;
        if (fragmentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        string = fragmentActivity.getString(habitType.getNameResId());
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(habitType.nameResId)");
        Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
        Intrinsics.checkParameterIsNotNull(string, "value");
        analyticsParameters.values.put(parameterName, string);
        analyticsParameters.addParameter(ParameterName.CONTENT_ID, habitType.getTechnicalValue());
        AnalyticsTracker analyticsTracker = this.analyticsInteractor;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
        }
        ActionEvent actionEvent = ActionEvent.ACTION_HABIT_GOAL_ACHIEVED;
        Intrinsics.checkParameterIsNotNull(actionEvent, "actionEvent");
        Intrinsics.checkParameterIsNotNull(analyticsParameters, "parameters");
        analyticsTracker.trackEvent(actionEvent, analyticsParameters.values);
    }

    public final void notifyCompletedHabits(List<? extends HabitProgressGroup> list) {
        // completedHabits and completedGoals grow together, one entry per reported goal, so the
        // write and the dialog cover the same habits.
        ArrayList completedHabits = CommonHelpers.newCheckedArrayList(list, "habitWeekList");
        ArrayList<HabitGoal> completedGoals = new ArrayList<>();
        for (HabitProgressGroup group : list) {
            HabitType habitType = group.habit.getType();
            // A reached weekly goal is reported once per week
            if (group.isWeekGoalReached() && group.habit.lastWeekCompleted.isBefore(Timestamp.Companion.now())) {
                // Only STEPS, CARDIO and STRENGTH have a weekly goal here; any other type throws
                // NoWhenBranchMatchedException.
                HabitGoal weekGoal;
                switch (habitType) {
                    case STEPS:
                        weekGoal = HabitGoal.STEPS_WEEK;
                        break;
                    case CARDIO:
                        weekGoal = HabitGoal.CARDIO_WEEK;
                        break;
                    case STRENGTH:
                        weekGoal = HabitGoal.STRENGTH_WEEK;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                completedGoals.add(weekGoal);
                Habit habit = group.habit;
                // With the marker at the end of this week, isBefore(now) stays false until the
                // week is over, so later calls in the same week skip the weekly report.
                Timestamp weekEnd = Timestamp.Companion.now().endOfWeek();
                Intrinsics.checkParameterIsNotNull(weekEnd, "<set-?>");
                habit.lastWeekCompleted = weekEnd;
                completedHabits.add(group.habit);
                trackHabitGoal(habitType);
                // A habit whose weekly goal is reported here gets no daily report in the same
                // call. If its weekly goal was already reported earlier this week, the daily check
                // below still runs.
                continue;
            }
            // Otherwise a goal reached today is reported once per day
            if (group.habit.lastDayCompleted.isBefore(Timestamp.Companion.now())) {
                HabitActivity completedToday = null;
                // Only the first activity that falls on today and reaches its goal matters; the
                // loop stops there.
                for (HabitActivity habitActivity : group.activities) {
                    if (habitActivity.day.isToday() && habitActivity.isGoalReached()) {
                        completedToday = habitActivity;
                        break;
                    }
                }
                if (completedToday != null) {
                    HabitGoal dayGoal;
                    switch (habitType) {
                        case STEPS:
                            dayGoal = HabitGoal.STEPS_DAY;
                            break;
                        case CARDIO:
                            dayGoal = HabitGoal.CARDIO_DAY;
                            break;
                        case STRENGTH:
                            dayGoal = HabitGoal.STRENGTH_DAY;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    completedGoals.add(dayGoal);
                    Habit habit = group.habit;
                    // As with the weekly marker, setting it to the end of today blocks repeat
                    // daily reports until the day has passed.
                    Timestamp dayEnd = Timestamp.Companion.now().endOfDay();
                    Intrinsics.checkParameterIsNotNull(dayEnd, "<set-?>");
                    habit.lastDayCompleted = dayEnd;
                    completedHabits.add(group.habit);
                    trackHabitGoal(habitType);
                }
            }
        }
        // When no goal was reached in this call, nothing is written and no dialog is shown.
        if (!completedGoals.isEmpty()) {
            HabitCountInteractor habitDataMapper = this.habitDataMapper;
            if (habitDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("habitDataMapper");
                throw null;
            }
            // Persists the moved completion markers of the reported habits only; the subscription
            // is kept in disposables.
            Subscription subscription = ViewUtils.subscribeQuietly(
                    ViewUtils.applySchedulers(habitDataMapper.replace(completedHabits)));
            disposables.add(subscription);
            // One dialog lists all goals reached in this call, in the order the groups were
            // visited.
            DialogFragment fragment = new HabitGoalDialogFragment(DialogCancelHandler.instance, completedGoals);
            FragmentActivity fragmentActivity = this.activity;
            if (fragmentActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(fragmentActivity, "activity");
            FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkExpressionValueIsNotNull(transaction, "activity.supportFragmentManager.beginTransaction()");
            fragment.show(transaction, "habit_completed");
        }
    }
}
