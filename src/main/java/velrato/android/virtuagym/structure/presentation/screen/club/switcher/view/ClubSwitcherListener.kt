// Passes a tapped club row of the club switcher to its presenter.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view

import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem

class ClubSwitcherListener(private val activity: ClubSwitcherActivity) : ClubSwitcherAdapter.Listener {
    override fun onClubClicked(item: ClubSwitcherItem) {
        activity.presenter.onClubSelected(activity, item)
    }
}
