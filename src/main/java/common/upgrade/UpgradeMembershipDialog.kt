// Dialog shown when the coach's client limit is reached: the upgrade button opens the coach memberships.
package common.upgrade

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.explore.events.AppNavigator
import coach.clients.mapper.CoachClientDataMapper
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R

class UpgradeMembershipDialog : DialogFragment() {

    lateinit var navigator: AppNavigator
    lateinit var accentColors: AccentColor
    /** Set by the client list with the mapper of its rows. */
    lateinit var scheduleEventRetrieveInteractor: CoachClientDataMapper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.warning_limit_clients_reached)
            .setPositiveButton(R.string.upgrade, DialogInterface.OnClickListener { _, _ -> navigator.navigateToUpgrade() })
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(accentColors.color)
        }
        return dialog
    }
}
