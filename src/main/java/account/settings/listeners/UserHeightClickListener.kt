/*
 * Opens a height dialog on each click and validates its input when the user confirms. The confirm
 * listener checks the fields for the dialog's current unit: centimetres must be in 30..250, feet
 * in 4..7 and inches in 0..11. Each failure sets an error on the matching field and keeps the
 * dialog open. Only when no check fails is the dialog's height written into the presenter's user
 * details, the profile refreshed, the view state updated and the dialog dismissed. A unit other
 * than CM or INCH skips validation and saves directly.
 */
package account.settings.listeners

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import account.settings.presenter.AccountSettingsPresenter
import app.units.LengthUnit
import app.dialog.base.DatePickerListener.DeleteConfirmationListener as DialogListener
import app.android.common.ui.dialog.height.UserHeightDialog
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity

class UserHeightClickListener(val activity: AccountSettingsActivity)  :
        View.OnClickListener {

    override fun onClick(v: View?) {
        // A new listener is built per click; it captures the activity and reads the presenter at
        // confirm time.
        val confirmationListener:DialogListener = object :
                DialogListener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onConfirm(dialog: Dialog?) {
                val presenter:AccountSettingsPresenter = activity.presenter
                var feet = 0f
                var inches = 0f
                // The cast throws if this listener is set on another dialog type; here it is only
                // attached to the UserHeightDialog created below.
                val heightDialog:UserHeightDialog = dialog as UserHeightDialog
                // Starts true and is only ever cleared, so every failing check adds its own field
                // error instead of stopping at the first.
                var heightIsValid = true
                var feetInput:String = heightDialog.feetInput.text.toString()
                var inchesInput:String = heightDialog.inchesInput.text.toString()
                var cmInput:String = heightDialog.cmInput.text.toString()
                val inputErrorIsEmpty:String = heightDialog.context.getString(R.string.please_enter_height)
                val inputErrorTooSmall:String = heightDialog.context.getString(R.string.input_error_amount_too_small)
                val inputErrorTooLarge:String = heightDialog.context.getString(R.string.input_error_amount_too_large)
                val lengthUnit:LengthUnit = heightDialog.lengthUnit
                if (lengthUnit === LengthUnit.CM) {
                    if (TextUtils.isEmpty(cmInput)) {
                        heightDialog.cmInput.error = inputErrorIsEmpty
                        heightIsValid = false
                    } else {
                        val cmValue:Float = heightDialog.cmValue
                        // Exactly 30 or 250 passes; 29.5 is too small and 251 too large.
                        val heightIsTooLarge:Boolean = cmValue > 250
                        val heightIsTooSmall:Boolean = cmValue < 30
                        if (heightIsTooSmall) {
                            heightDialog.cmInput.error = inputErrorTooSmall
                            heightIsValid = false
                        }
                        if (heightIsTooLarge) {
                            heightDialog.cmInput.error = inputErrorTooLarge
                            heightIsValid = false
                        }
                    }
                } else if (lengthUnit === LengthUnit.INCH) {
                    // Feet is checked first, so an empty feet field hides an empty inches field
                    // until feet is filled in.
                    if (TextUtils.isEmpty(feetInput)) {
                        heightDialog.feetInput.error = inputErrorIsEmpty
                        heightIsValid = false
                    } else if (TextUtils.isEmpty(inchesInput)) {
                        heightDialog.inchesInput.error = inputErrorIsEmpty
                        heightIsValid = false
                    } else {
                        try {
                            // If feet parses but inches does not, feet keeps its value and inches
                            // becomes -1, which fails the inches check.
                            feet = Integer.parseInt(feetInput).toFloat()
                            inches = inchesInput.toIntOrNull()?.toFloat() ?: -1f
                        } catch (exception:NumberFormatException) {
                            // When feet fails to parse, both stay 0, so only the feet too-small
                            // error is shown.
                            exception.printStackTrace()
                        }
                        // Example: 5 ft 13 in gives only an inches too-large error; 3 ft 6 in
                        // gives only a feet too-small error.
                        val heightFeetIsTooLarge:Boolean = feet > 7
                        val heightInchesIsTooLarge:Boolean = inches > 11
                        val heightFeetIsTooSmall:Boolean = feet < 4
                        val heightInchesIsTooSmall:Boolean = inches < 0
                        if (heightInchesIsTooSmall) {
                            heightDialog.inchesInput.error = inputErrorTooSmall
                            heightIsValid = false
                        }
                        if (heightFeetIsTooSmall) {
                            heightDialog.feetInput.error = inputErrorTooSmall
                            heightIsValid = false
                        }
                        if (heightFeetIsTooLarge) {
                            heightDialog.feetInput.error = inputErrorTooLarge
                            heightIsValid = false
                        }
                        if (heightInchesIsTooLarge) {
                            heightDialog.inchesInput.error = inputErrorTooLarge
                            heightIsValid = false
                        }
                    }
                }
                if (heightIsValid) {
                    // The saved height comes from the dialog itself; the feet and inches parsed
                    // above are used only for validation.
                    val newHeight = heightDialog.height
                    presenter.userDetails.height = newHeight
                    presenter.view.refreshProfile()
                    presenter.updateViewState()
                    heightDialog.dismiss()
                }
            }
        }

        // Each click creates and shows a fresh dialog.
        val heightDialog:UserHeightDialog = UserHeightDialog(activity)
        heightDialog.listener = confirmationListener
        heightDialog.show()
    }
}
