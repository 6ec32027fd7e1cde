/*
 * Inflates the title layout into a plain anonymous holder, and binding writes a TitleItem's title
 * straight into that layout's root view.
 */
package challenge.overview.grid

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.ui.extensions.inflate
import velrato.android.virtuagym.pro.vondelgym.R

/** A section title of the challenge grid. */
class TitleItemDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_challenge_title)) {}

    /**
     * Both casts must hold: the layout's root must be a TextView and the item a TitleItem, or
     * binding throws.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder.itemView as TextView).text = (item as TitleItem).title
    }
}
