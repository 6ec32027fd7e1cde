// Presenter of the activity instructions screen: plays the activity's video and lists its instruction steps.
package velrato.android.ui.activity.presentation.screen.activity.instructions.presenter

import app.activity.definition.ActivityDefinition
import app.activity.detail.ActivityInfo
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import renvevio.presenter.ActivityPlayerBus
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction

class ActivityInstructionsPresenter {

    /** Tells the app's players which activity is being shown. */
    lateinit var exercisePlayer: ActivityPlayerBus
    lateinit var analyticsInteractor: AnalyticsTracker

    fun trackScreen() {
        analyticsInteractor.trackScreen(ScreenName.ACTIVITY_INSTRUCTIONS)
    }

    interface ActivityInstructionsView {
        val activityDefinition: ActivityDefinition
        fun playActivityInfo(activityInfo: ActivityInfo)
        fun setInstructions(instructions: List<ActivityInstruction>)
    }
}
