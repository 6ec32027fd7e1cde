// Turns a definition's equipment (its keys and their names) into the pieces an activity needs, each with how many of it.
package app.activity.definition

class EquipmentMapper {

    class Equipment(val key: String, val name: String, val amount: Int)

    /**
     * [equipmentRef] holds the keys, [equipmentNames] the names in the same order (both comma
     * separated); a key named more than once is one piece with that amount. A name with no key
     * stands for itself.
     */
    fun mapEquipment(equipmentRef: String, equipmentNames: String): List<Equipment> {
        val keys = equipmentRef.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val names = equipmentNames.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val pieces = LinkedHashMap<String, Equipment>()
        names.forEachIndexed { index, name ->
            val key = keys.getOrNull(index) ?: name
            val known = pieces[key]
            pieces[key] = Equipment(key, known?.name ?: name, (known?.amount ?: 0) + 1)
        }
        return pieces.values.toList()
    }
}
