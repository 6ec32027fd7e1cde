// Sets up a reminder check box: reminders need exact alarms, so the box is disabled where the system doesn't allow them.
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.widget.CheckBox

object ReminderCheckBoxes {

    @JvmStatic
    fun setUpCheckBox(checkBox: CheckBox) {
        checkBox.isEnabled = canScheduleReminders(checkBox.context)
    }

    @JvmStatic
    fun canScheduleReminders(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        return alarmManager.canScheduleExactAlarms()
    }
}
