package app.diary.dortenor

import app.adapter.AdapterItem

/**
 * Each item is a row of its own, except that [Item]s linked to the next one stand with it, up to the
 * first that isn't linked, as one superset row made by [group].
 */
inline fun <reified Item : LinkedItem> supersetRows(items: List<AdapterItem>, group: (List<Item>) -> AdapterItem): MutableList<AdapterItem> {
    val rows = ArrayList<AdapterItem>()
    var superset = ArrayList<Item>()
    for (item in items) {
        if (item is Item && (item.isLinked || superset.isNotEmpty())) {
            superset.add(item)
            if (!item.isLinked) {
                rows.add(group(superset))
                superset = ArrayList()
            }
        } else {
            rows.add(item)
        }
    }
    if (superset.isNotEmpty()) {
        rows.add(group(superset))
    }
    return rows
}
