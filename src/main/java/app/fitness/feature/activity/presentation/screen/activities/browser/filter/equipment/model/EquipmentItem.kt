package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model

import activity.detail.options.ActivityOption
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A piece of equipment: in the activity browser's equipment filter an entry the member can select
 * (its [id] is the equipment key the activity query filters on, or one of the pseudo keys
 * [ALL_EQUIPMENT_ID] and [WITHOUT_EQUIPMENT_ID]); on an activity's detail page an entry of the
 * activity's equipment list with the [amount] it needs.
 */
class EquipmentItem @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField var selected: Boolean = false,
    @JvmField val amount: Int = 0
) : ActivityOption {

    /** The name the activity's detail page lists it under. */
    override val optionName: String
        get() = name
    /** An activity's equipment: the name is also the key. */
    constructor(name: String, amount: Int?) : this(name, name, false, amount ?: 0)

    override fun equals(other: Any?): Boolean =
        other is EquipmentItem && other.id == id && other.name == name && other.selected == selected && other.amount == amount

    override fun hashCode(): Int = ((id.hashCode() * 31 + name.hashCode()) * 31 + selected.hashCode()) * 31 + amount

    override fun toString(): String = "EquipmentItem(id=$id, name=$name, selected=$selected, amount=$amount)"

    companion object {
        /** The filter entry that lifts the equipment filter. */
        const val ALL_EQUIPMENT_ID = "all_equipment"

        /** The filter entry for activities that need no equipment. */
        const val WITHOUT_EQUIPMENT_ID = "without_equipment"

        /** The label of the [ALL_EQUIPMENT_ID] entry. */
        @JvmField
        val ALL_EQUIPMENT_NAME_RES: Int = R.string.all_equipment
    }
}
