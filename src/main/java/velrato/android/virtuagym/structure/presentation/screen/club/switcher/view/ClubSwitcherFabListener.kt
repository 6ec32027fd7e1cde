// The club switcher's add button: opens the club detail screen to join a new club.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view

import android.view.View
import app.explore.events.AppNavigator

class ClubSwitcherFabListener(private val activity: ClubSwitcherActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val navigator = AppNavigator()
        navigator.activity = activity
        navigator.openNewClubDetail()
    }
}
