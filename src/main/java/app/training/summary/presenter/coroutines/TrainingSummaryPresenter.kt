// The training summary's presenter, as far as its coroutines use it: the day's done activities, the
// muscle groups and share tiles worked out from them, and the view's loading state and calorie counter.
package app.training.summary.presenter.coroutines

import app.actinst.schema.ActivityRepository
import app.activity.detail.ActivityInfo
import app.activity.mapping.ActivityDurationCalculator
import app.mivolin.schema.ActivityDefinitionRepository
import app.presenter.BasePresenter
import app.rx.awaitSingle
import app.training.summary.presenter.ShareOption
import app.training.summary.presenter.ShareOptionsInteractor
import app.units.Timestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

class TrainingSummaryPresenter : BasePresenter() {

    interface View {
        fun updateCalorieCounter(calories: Int)
        fun setLoadingVisible(visible: Boolean)
    }

    lateinit var view: View
    lateinit var activityRepository: ActivityRepository
    lateinit var definitionRepository: ActivityDefinitionRepository
    lateinit var activityDurationCalculator: ActivityDurationCalculator
    lateinit var optionsInteractor: ShareOptionsInteractor

    /** The day of the training. */
    lateinit var day: Timestamp

    var muscleGroups: List<MuscleGroupsView.MuscleGroupItem> = emptyList()
    var shareOptions: List<ShareOption> = emptyList()

    /** The activities done on the training's day, each with its definition. */
    suspend fun loadActivityInfos(): List<ActivityInfo> = withContext(Dispatchers.IO) {
        activityRepository.findForDay(day).awaitSingle()
            .filter { it.done }
            .map { ActivityInfo(it, definitionRepository.findByRemoteId(it.actDefId).awaitSingle()) }
    }

    fun setLoadingVisible(visible: Boolean) {
        view.setLoadingVisible(visible)
    }
}
