/*
 * Builds everything the activity detail screen needs for one activity, on the IO dispatcher.
 * createActivityData loads the definition and its instructions by remote id, then loads a stored
 * activity or creates a new one. It attaches the instructions to the definition and combines the
 * definition, activity and filter settings into a TrainingActivity. Any equipment listed on the
 * definition is mapped into EquipmentItem entries. The repositories, mapper and factory are
 * field-injected, so they must be set before the suspend function runs.
 */
package activity.detail.interactor

import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem
import app.activity.definition.ActivityDefinition
import app.activity.definition.EquipmentMapper
import app.activity.mapping.Activity2
import app.di.component.ActivityComponent
import app.search.model.SearchFilterParams
import app.activity.training.TrainingActivity
import app.mivolin.schema.ActivityDefinitionRepository
import app.actinst.schema.ActivityRepository
import app.db.instructions.ActivityInstructionRepository
import app.rx.awaitSingle
import app.units.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityDetailInteractor {
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var definitionRepository: ActivityDefinitionRepository
    @Inject lateinit var instructionRepository: ActivityInstructionRepository
    @Inject lateinit var equipmentMapper: EquipmentMapper
    @Inject lateinit var activityFactory : ActivityComponent

    class ActivityDataResult(val activityEditableData: TrainingActivity,
                             val activityDefinition: ActivityDefinition,
                             val equipmentItems: List<EquipmentItem>)

    /**
     * Both repository lookups use activityDefinitionId; the id parameter only decides whether the
     * activity is loaded or newly created.
     */
    suspend fun createActivityData(id: Long, activityDefinitionId: Long, settings: SearchFilterParams): ActivityDataResult = withContext(Dispatchers.IO) {
        val activityDefinition = definitionRepository.findByRemoteId(activityDefinitionId).awaitSingle()
        val instructions = instructionRepository.findByDefinitionId(activityDefinitionId).awaitSingle()

        // A non-positive id means there is no stored activity yet, so a new one is created
        val activity: Activity2 = if (id <= 0) {
            // A null result from the factory throws NullPointerException here instead of passing
            // null on.
            activityFactory.createNew(activityDefinitionId, Timestamp.now()).map { it.activity }.awaitSingle()!!
        } else {
            activityRepository.findById(id).awaitSingle()!!
        }

        /**
         * The !! throws if no definition exists for the remote id; otherwise the instructions are
         * attached before the definition goes to Editable.create and into the result.
         */
        activityDefinition!!.instructions = instructions

        val editableData = TrainingActivity.Editable.create(activityDefinition)
        val activityEditableData = TrainingActivity.create(settings, activity, editableData)

        val equipment = activityDefinition.equipment

        /**
         * Null or empty equipment skips the mapper and yields an empty list. Otherwise the entries
         * are joined with commas, so [a, b] is passed as "a,b".
         */
        val equipmentItems: List<EquipmentItem> = if (equipment.isNullOrEmpty()) {
            emptyList()
        } else {
            equipmentMapper.mapEquipment(activityDefinition.equipmentRef ?: "", activityDefinition.equipment.joinToString(",")).map {
                EquipmentItem(it.name, it.amount)
            }
        }


        ActivityDataResult(activityEditableData, activityDefinition, equipmentItems)
    }
}
