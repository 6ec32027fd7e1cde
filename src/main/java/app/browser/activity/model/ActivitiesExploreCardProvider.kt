// The activity library as the browser and the explore card read it: the stored definitions that match a search, a body part and equipment, by page.
package app.browser.activity.model

import activity.query.ActivityQueryBuilder
import app.mivolin.schema.MivoLinTable
import velrato.android.virtuagym.Virtuagym
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the definitions table with [ActivityQueryBuilder]: pages of [pageSize] (numbered from
 * 1), or every match with includeAll. The equipment keys and their names come from the same table.
 */
class ActivitiesExploreCardProvider {

    var pageSize = PAGE_SIZE

    var cursorConverter = ActivityCursorConverter()

    suspend fun fetchActivities(searchQuery: String?, bodyPart: String?, equipment: List<String>, includeAll: Boolean,
                                page: Int): List<ActivityItem> = withContext(Dispatchers.IO) {
        getActivityItems(searchQuery, bodyPart, equipment.toSet(), includeAll, page)
    }

    /** The matching definitions on this page, in the builder's order. */
    fun getActivityItems(searchQuery: String?, bodyPart: String?, equipment: Set<String>, includeAll: Boolean,
                         page: Int): List<ActivityItem> {
        val query = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.ACTIVITY_DEFINITION).apply {
            searchText = searchQuery
            this.bodyPart = bodyPart
            equipmentFilters = equipment
            includeLastUsed = true
            if (!includeAll) {
                this.page = page
                pageSize = this@ActivitiesExploreCardProvider.pageSize
            }
        }
        val items = ArrayList<ActivityItem>()
        Virtuagym.db.readableDatabase.rawQuery(query.buildQuery(), null).use { cursor ->
            while (cursor.moveToNext()) {
                items.add(cursorConverter.fromCursor(cursor) as ActivityItem)
            }
        }
        return items
    }

    /** How many definitions match. */
    fun countActivities(searchQuery: String?, bodyPart: String?, equipment: Set<String>): Int {
        val query = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.COUNT).apply {
            searchText = searchQuery
            this.bodyPart = bodyPart
            equipmentFilters = equipment
        }
        Virtuagym.db.readableDatabase.rawQuery(query.buildQuery(), null).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    /**
     * The equipment of the addable definitions: each key (the definition's equipment_keys, comma
     * separated) with its name (the same place in its equipment names) and how many definitions use
     * it, by name.
     */
    fun getEquipment(): List<Equipment> {
        val byKey = LinkedHashMap<String, Equipment>()
        val query = ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST)
        Virtuagym.db.readableDatabase.rawQuery(query.buildQuery(), null).use { cursor ->
            while (cursor.moveToNext()) {
                val keys = cursor.getString(cursor.getColumnIndexOrThrow(MivoLinTable.equipmentKeysColumn))
                        ?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: continue
                val names = cursor.getString(cursor.getColumnIndexOrThrow(MivoLinTable.equipmentColumn))
                        ?.split(",")?.map { it.trim() } ?: emptyList()
                keys.forEachIndexed { index, key ->
                    val known = byKey[key]
                    byKey[key] = Equipment(key, known?.name ?: names.getOrNull(index) ?: key, (known?.count ?: 0) + 1)
                }
            }
        }
        return byKey.values.sortedBy { it.name.toLowerCase() }
    }

    class Equipment(val key: String, val name: String, val count: Int)

    companion object {
        const val PAGE_SIZE = 20
    }
}
