/*
 * Title row of view type 1; index 2 yields id Long.MAX_VALUE - 2.
 */
package challenge.overview.grid

import app.adapter.AdapterItem

class TitleItem(val index: Int = 0, val title: String) : AdapterItem {

    override fun getViewType(): Int {
        return 1 // TODO stop hardcoding viewtypes
    }

    override fun getItemId(): Long {
        return Long.MAX_VALUE - index
    }
}
