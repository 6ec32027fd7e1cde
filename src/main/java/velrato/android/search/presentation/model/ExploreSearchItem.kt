package velrato.android.search.presentation.model

import app.adapter.AdapterItem

class ExploreSearchItem(
    val type: ExploreSearchInteractor.SearchCategory,
    private val itemId: Long,
    val imageId: String,
    val title: String,
    val label: String,
    val subtitle: String,
    val isHighlighted: Boolean = false
) : AdapterItem {

    /**
     * Every search item reports the same view type and item id, whatever its category or itemId.
     */
    override fun getViewType(): Int = 1

    override fun getItemId(): Long = 0L
}
