package app.diary.futureplan.mapping

import activity.item.TrainingActivityItem
import app.activity.training.TrainingActivity
import app.mivolin.schema.ActivityDefinitionRepository
import app.ui.ids.ResourceDrawable
import rx.Observable

/**
 * Fills in what a row of a day's (or plan day's) activity list shows of its activity's definition:
 * the name, the thumbnail (the default activity picture where it can't be loaded), what its
 * subtitle shows (the duration of a timed activity, the number of sets of any other), the equipment
 * names and the editable data (planned sets, notes). A row whose definition is not stored keeps its
 * activity only.
 */
class ActivityItemMapper(private val definitions: ActivityDefinitionRepository) {

    fun mapItem(item: TrainingActivityItem): Observable<TrainingActivityItem> =
            definitions.getActivityDefinitions(listOf(item.activity.actDefId)).toObservable().map { found ->
                item.placeholderRes = ResourceDrawable.ic_activity_default
                found.firstOrNull()?.let { definition ->
                    item.title = definition.title
                    item.thumbnailUrl = definition.thumbnail
                    item.displayMode = if (definition.isDurationBased) 0 else 1
                    item.equipment = definition.equipmentRef
                    item.trainingActivity = TrainingActivity.create(null, item.activity, TrainingActivity.Editable.create(definition))
                }
                item
            }
}
