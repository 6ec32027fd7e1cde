// Hands a tapped coach of the finder's grid to the screen's presenter.
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.view

import android.view.View
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewItem

class CoachOverviewAdapterListener(private val activity: CoachOverviewActivity) {

    fun onCoachClicked(item: CoachOverviewItem, pictureHolder: View) {
        activity.presenter.onCoachClicked(item, pictureHolder)
    }
}
