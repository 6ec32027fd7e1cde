package velrato.android.common.structure.presentation.dialog.confirmation.delete

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Asks the user to confirm (e.g. a deletion) and hands the answer to the listener: the positive
 * button to onPositiveClick, the negative one (or backing out) to onNegativeClick.
 */
class DeleteConfirmationDialog(
    private val listener: DeleteConfirmationListener,
    @StringRes private val message: Int = R.string.delete_confirmation_message
) {

    fun show(activity: Activity): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.delete_confirmation_confirm, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Each answer reaches the listener once, also when its handling cancels the dialog.
        var answered = false
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                answered = true
                listener.onPositiveClick(dialog)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                answered = true
                listener.onNegativeClick(dialog)
            }
        }
        dialog.setOnCancelListener {
            if (!answered) {
                answered = true
                listener.onNegativeClick(dialog)
            }
        }
        dialog.show()
        return dialog
    }
}
