// The message shown over the coach membership screen once a new tier is bought; its button closes the screen.
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.dialog.base.BaseDialogFragment
import velrato.android.virtuagym.pro.vondelgym.R

class CoachMembershipConfirmationFragment : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.membership_updated)
        setContentView(TextView(requireContext()).apply { setText(R.string.membership_updated_message) })
        // The listener (set by the screen) finishes the screen; the dialog hides itself first.
        setPositiveButton(getString(R.string.ok)) { hide() }
        show()
    }

    companion object {
        fun newInstance(): CoachMembershipConfirmationFragment = CoachMembershipConfirmationFragment()
    }
}
