/*
 * Serializable argument for the activity detail screen, carrying one editable activity, a
 * selection of definition ids, or neither, plus optional analytics event data. resolveMode picks
 * the screen mode from whichever of these is set.
 */
package activity.detail.model

import app.search.model.SearchFilterParams
import app.activity.training.TrainingActivity
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsParameters
import java.io.Serializable

class ActivityDetailData (
        val editableData: TrainingActivity? = null,
        val selection: ActivitySelection ? = null,
        val event: EventData? = null
) : Serializable {

    enum class ActivityDetailMode {
        SINGLE_ACTIVITY,
        MULTI_SELECT,
        SINGLE_ACTIVITY_MASS_ASSIGN
    }

    /**
     * editableData wins over selection, and having neither throws. For example, editableData with
     * two assignees gives SINGLE_ACTIVITY_MASS_ASSIGN, and with none it gives SINGLE_ACTIVITY.
     */
    fun resolveMode(): ActivityDetailMode = when {

        editableData != null ->
            if (editableData.editable.assignees.isEmpty()) {
                ActivityDetailMode.SINGLE_ACTIVITY
            } else {
                ActivityDetailMode.SINGLE_ACTIVITY_MASS_ASSIGN
            }

        selection != null ->
            ActivityDetailMode.MULTI_SELECT

        else ->
            throw Exception("Provide either editableData or selectedActivities")
    }

    class ActivitySelection (
            val flowConfig: SearchFilterParams,
            val activityDefinitionRemoteIds: List<Long> = ArrayList()
    ) : Serializable

    class EventData(val event: ActionEvent, val parameters: AnalyticsParameters) : Serializable

}
