// Tells the member that the pro membership was bought; either button hands on to the listener.
package velrato.android.common.structure.presentation.ui.dialog.confirmation

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Although the listener type is DeleteConfirmationListener, here it receives the pro
 * confirmation's two buttons, and each click passes the dialog itself.
 */
class ProConfirmationDialog(private val listener: DeleteConfirmationListener) {

    fun show(activity: Activity): Dialog {
        // The dialog cannot be cancelled, so the back key or a touch outside it does not close it;
        // the user must press one of the two buttons.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.pro_confirmation_title)
            .setMessage(R.string.pro_confirmation_message)
            .setCancelable(false)
            .create()
        // The buttons are added after create() because their lambdas need the dialog reference to
        // pass to the listener.
        dialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.pro_confirmation_start)) { _, _ -> listener.onPositiveClick(dialog) }
        dialog.setButton(Dialog.BUTTON_NEGATIVE, activity.getString(R.string.close)) { _, _ -> listener.onNegativeClick(dialog) }
        // The dialog is returned already shown, so the caller can dismiss it later.
        dialog.show()
        return dialog
    }
}
