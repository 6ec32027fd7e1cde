/*
 * Opens reminder editors from the notification settings screen, reading current values through the
 * screen's presenter. Kind 0 reads the workout reminder time from the scheduler held by the
 * presenter's model and passes its hour and minute to showWorkoutReminderPopup. Kind 1 reads the
 * reminder offset and passes it to showJoinedEventsReminderDialog. Each path checks the model,
 * then its reminderNotificationController, then the presenter's view, and throws
 * UninitializedPropertyAccessException naming the first one that is unset. Other kind values throw
 * a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.workout.reminder.WorkoutReminderScheduler;
import app.reminder.timing.ReminderNotificationModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a NotificationSettingsActivity, because its presenter supplies the model and view.
     */
    public final Object target;

    public ReminderClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        NotificationSettingsPresenter presenter;
        ReminderNotificationModel reminderNotificationModel;
        WorkoutReminderScheduler workoutReminderScheduler;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                presenter = ((NotificationSettingsActivity) this.target).getPresenter();
                // The model is read at click time, so the presenter only needs it injected before
                // the first click, not when this listener is created.
                reminderNotificationModel = presenter.model;
                if (reminderNotificationModel != null) {
                    workoutReminderScheduler = reminderNotificationModel.reminderNotificationController;
                    if (workoutReminderScheduler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
                        throw null;
                    }
                    // The offset is read fresh on each click, so the dialog receives whatever
                    // value the scheduler currently holds.
                    ReminderInAdvance reminderOffset = workoutReminderScheduler.getReminderOffset();
                    NotificationSettingsView notificationSettingsView = presenter.view;
                    if (notificationSettingsView != null) {
                        // The dialog is shown only after model, scheduler and view all passed
                        // their checks, so a half-wired presenter never reaches the view.
                        notificationSettingsView.showJoinedEventsReminderDialog(reminderOffset);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            throw null;
        }
        presenter = ((NotificationSettingsActivity) this.target).getPresenter();
        reminderNotificationModel = presenter.model;
        if (reminderNotificationModel != null) {
            workoutReminderScheduler = reminderNotificationModel.reminderNotificationController;
            if (workoutReminderScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
                throw null;
            }
            // ReminderTime keeps hourOfDay and minute as separate values. For example, a stored
            // 7:30 reaches the popup as 7 and 30.
            WorkoutReminderScheduler.ReminderTime workoutReminderTime = workoutReminderScheduler.getWorkoutReminderTime();
            NotificationSettingsView notificationSettingsView2 = presenter.view;
            if (notificationSettingsView2 != null) {
                notificationSettingsView2.showWorkoutReminderPopup(workoutReminderTime.hourOfDay, workoutReminderTime.minute);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("model");
        // Reached only when the presenter's model is unset; nothing is shown in that case.
        throw null;
    }
}
