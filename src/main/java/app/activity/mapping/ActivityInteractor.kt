// The activity models of a list of activity definitions: each definition with the member's
// activities of it on the selected day, at its place in the list.
package app.activity.mapping

import app.actinst.schema.ActivityRepository
import app.activity.definition.ActivityDefinition
import app.mivolin.schema.ActivityDefinitionRepository
import app.units.Timestamp
import rx.functions.Func3
import rx.functions.FuncN

class ActivityInteractor {

    lateinit var definitionRepository: ActivityDefinitionRepository

    lateinit var activityRepository: ActivityRepository

    /** The day whose activities the models carry. */
    var selectedDate: Timestamp = Timestamp.today()

    /** One definition at its index in the list, with its activities on the selected day. */
    class ActivityModel(
        val definition: ActivityDefinition,
        val activities: List<Activity2>,
        val index: Int,
        val timestamp: Long,
        val position: Int
    )

    /** Joins a definition, its activities and its index into its model. */
    inner class ActivityModelCombiner(private val timestamp: Long, private val position: Int) :
        Func3<ActivityDefinition, List<Activity2>, Int, ActivityModel> {
        override fun call(definition: ActivityDefinition, activities: List<Activity2>, index: Int): ActivityModel =
            ActivityModel(definition, activities, index, timestamp, position)
    }

    /** Collects the zipped models in the order of their definitions. */
    inner class ModelListCombiner : FuncN<List<ActivityModel>> {
        override fun call(vararg args: Any?): List<ActivityModel> = args.map { it as ActivityModel }
    }
}
