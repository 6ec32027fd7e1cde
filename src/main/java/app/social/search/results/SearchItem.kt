// One row of the social search results: a member or a group, with what the result list shows.
package app.social.search.results

import app.adapter.AdapterItem
import app.social.search.SocialSearchType
import java.io.Serializable

data class SearchItem(
        val id: Int,
        val type: SocialSearchType,
        val name: String,
        val avatarUrl: String?,
        /** Second line of the row: a member's club or a group's member count text. */
        val subtitle: String?
) : AdapterItem, Serializable {

    override fun getItemId(): Long = id.toLong()

    /** Members and groups use their own row layouts. */
    override fun getViewType(): Int = type.ordinal
}
