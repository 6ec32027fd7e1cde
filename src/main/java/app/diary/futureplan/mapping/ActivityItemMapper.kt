package app.diary.futureplan.mapping

import activity.item.TrainingActivityItem
import app.activity.training.TrainingActivity
import app.mivolin.schema.ActivityDefinitionRepository
import rx.Observable

/**
 * Fills in what a row of a day's (or plan day's) activity list shows of its activity's definition:
 * the name, the thumbnail and the editable data (planned sets, notes). A row whose definition is not
 * stored keeps its activity only.
 */
class ActivityItemMapper(private val definitions: ActivityDefinitionRepository) {

    fun mapItem(item: TrainingActivityItem): Observable<TrainingActivityItem> =
            definitions.getActivityDefinitions(listOf(item.activity.actDefId)).toObservable().map { found ->
                found.firstOrNull()?.let { definition ->
                    item.title = definition.title
                    item.thumbnailUrl = definition.thumbnail
                    item.trainingActivity = TrainingActivity.create(null, item.activity, TrainingActivity.Editable.create(definition))
                }
                item
            }
}
