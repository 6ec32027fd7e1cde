/*
 * Opens a date picker preset to the schedule activity's current start date, and writes the
 * confirmed date back into that activity.
 */
package app.schedule.startdate

import android.app.Dialog
import android.view.View

import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity

import app.dialog.base.DatePickerListener
import app.dialog.date.DatePickerDialog
import app.units.Timestamp

class StartDateClickListener(private val activity: ScheduleWorkoutActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = object : DatePickerListener.DeleteConfirmationListener {
            override fun onCancel(dialog: Dialog?) {
                // Cancelling leaves the activity's start date unchanged.
                dialog?.cancel()
            }

            override fun onConfirm(dialog: Dialog?) {
                // The factory's dialog must be a DatePickerDialog, or this cast throws.
                val startDatePicker = dialog as DatePickerDialog
                // Stores the picked calendar as millis, then refreshes the display before
                // dismissing the dialog.
                activity.startDate = Timestamp.fromMillis(startDatePicker.date.timeInMillis)
                activity.refreshStartDate()
                startDatePicker.dismiss()
            }
        }

        val startDate = activity.startDate
        activity.dialogFactory.createProgressDialog().apply {
            this.listener = listener
            date = startDate.toCalendar(startDate)
            show()
        }
    }
}
