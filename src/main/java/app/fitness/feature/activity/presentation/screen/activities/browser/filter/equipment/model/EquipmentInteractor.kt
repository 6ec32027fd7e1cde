// The equipment filter's model: the library's equipment (from the stored activity definitions) and the one chosen.
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model

import app.browser.activity.model.ActivitiesExploreCardProvider
import rx.Single

class EquipmentInteractor {

    var repository = ActivitiesExploreCardProvider()

    /** The chosen equipment key; "all_equipment" when the list is not filtered by equipment. */
    @JvmField
    var selectedId: String = EquipmentItem.ALL_EQUIPMENT_ID

    fun select(id: String) {
        selectedId = id
    }

    /**
     * "All equipment" (named [allName]) first, then each piece of equipment the addable definitions
     * use, with how many use it; the chosen one is marked selected.
     */
    fun loadEquipment(allName: String): Single<List<EquipmentItem>> = Single.fromCallable {
        val items = ArrayList<EquipmentItem>()
        items.add(EquipmentItem(EquipmentItem.ALL_EQUIPMENT_ID, allName, selectedId == EquipmentItem.ALL_EQUIPMENT_ID))
        repository.getEquipment().forEach {
            items.add(EquipmentItem(it.key, it.name, it.key == selectedId, it.count))
        }
        items as List<EquipmentItem>
    }
}
