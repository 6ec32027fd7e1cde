/*
 * List item with a fixed view type of 1; an index of 3 gives the id Long.MAX_VALUE minus 3.
 */
package app.ui.adapter.item

import app.adapter.AdapterItem

class IndexedItem(val index: Int = 0, val value: Int) : AdapterItem {

    // Ids count down from Long.MAX_VALUE
    override fun getItemId(): Long {
        return Long.MAX_VALUE - index
    }

    override fun getViewType(): Int {
        return 1
    }
}
