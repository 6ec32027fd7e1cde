// Click on the grant-access row: moves the switch and asks to confirm granting (now on) or revoking (now off).
package velrato.android.common.structure.presentation.screen.grantaccess.view

import android.view.View
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.resources.R

class GrantAccessSwitchListener(private val activity: GrantAccessSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val accessSwitch = activity.findViewById<BrandAwareSwitch>(R.id.grant_access_switch)
        accessSwitch.isChecked = !accessSwitch.isChecked
        if (accessSwitch.isChecked) {
            activity.presenter.view.showGrantAccessPromptDialog()
        } else {
            activity.presenter.view.showRevokeAccessPromptDialog()
        }
    }
}
