// Sets the reminder alarms again after the device restarts (alarms do not survive a reboot); WorkoutReminderScheduler switches it on once it sets an alarm.
package velrato.android.virtuagym.structure.notification.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import velrato.android.common.structure.domain.util.ui.view.getAppComponent

class ReminderBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            getAppComponent().reminderNotificationModel().scheduleReminders()
        }
    }
}
