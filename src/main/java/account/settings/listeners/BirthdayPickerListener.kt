/*
 * Handles the birthday date dialog: on confirm it turns the dialog's calendar into a dd-MM-yyyy
 * string, shows it, stores it with a modification time in app settings, refreshes the profile and
 * view state, then dismisses; cancel only cancels.
 */
package account.settings.listeners

import android.app.Dialog
import account.settings.presenter.AccountSettingsPresenter
import app.settings.App
import app.dialog.base.DatePickerListener.DeleteConfirmationListener as DialogListener
import app.dialog.date.DatePickerDialog
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BirthdayPickerListener(val activity:AccountSettingsActivity) : DialogListener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onConfirm(dialog: Dialog?) {
        val presenter:AccountSettingsPresenter = activity.presenter
        // The cast throws if this listener is set on any other dialog type, so it must only be
        // registered on a DatePickerDialog.
        val datePickerDialog:DatePickerDialog = dialog as DatePickerDialog
        val cal:Calendar = datePickerDialog.calendar
        val date:Date = Date()
        date.time = cal.timeInMillis
        // Locale.ENGLISH fixes the output format; for example 5 March 1990 becomes 05-03-1990.
        val stringDate:String = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)
        presenter.view.showBirthday(stringDate)
        App.settings.putString("profile.birthdate", stringDate)
        App.settings.putLong("profile.lastmodified", System.currentTimeMillis())
        presenter.view.refreshProfile()
        presenter.updateViewState()
        datePickerDialog.dismiss()
    }
}
