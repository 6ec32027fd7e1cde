/*
 * Holds one explore search row's category, id, image, texts and highlight flag for the adapter.
 */
package velrato.android.search.presentation.model

import app.adapter.AdapterItem

class ExploreSearchItem(
    @JvmField val type: ExploreSearchInteractor.SearchCategory,
    @JvmField val itemId: Long,
    @JvmField val imageId: String,
    @JvmField val title: String,
    @JvmField val label: String,
    @JvmField val subtitle: String,
    @JvmField val isHighlighted: Boolean = false
) : AdapterItem {

    /**
     * Every row reports the same view type.
     */
    override fun getViewType(): Int = 1

    override fun getItemId(): Long = 0L
}
