package activity.audio

import activity.detail.interactor.ActivityDetailInteractor
import app.activity.definition.ActivityDefinition
import app.activity.detail.ActivityInfo
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem
import app.search.model.SearchFilterParams

/**
 * The state of one page of the activity player: which activity it plays (the definition's server id and
 * the flow settings it was opened with), and what its LoadDataCoroutine loaded for it.
 */
class PlayerWrapper {

    /** The server id of the activity's definition. */
    var activityId: Long = -1L

    /** The settings the player was opened with. */
    lateinit var filterParams: SearchFilterParams

    /** The activity and its definition as the player plays them. */
    var activityInfo: ActivityInfo? = null

    /** The definition's default duration in seconds. */
    var defaultDuration: Int = 0

    /** The seconds the activity takes with its rests, and those still to play. */
    var totalDuration: Int = 0
    var remainingSeconds: Int = 0

    var definition: ActivityDefinition? = null
        private set
    var equipment: List<EquipmentItem> = emptyList()
        private set
    var loadedData: ActivityDetailInteractor.ActivityDataResult? = null
        private set

    fun setActivity(definition: ActivityDefinition) {
        this.definition = definition
    }

    fun setEquipmentItems(items: List<EquipmentItem>) {
        equipment = items
    }

    fun setActivityData(data: ActivityDetailInteractor.ActivityDataResult) {
        loadedData = data
    }
}
