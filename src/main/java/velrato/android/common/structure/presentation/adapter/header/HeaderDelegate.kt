// Shows a list's section title rows (SubHeaderItem): the title's text.
package velrato.android.common.structure.presentation.adapter.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.common.structure.presentation.adapter.subheader.SubHeaderItem
import velrato.android.virtuagym.pro.vondelgym.R

class HeaderDelegate : AdapterDelegate {

    /**
     * Inflates the sub-header row with the parent passed but not attached, so the list's layout
     * params apply and RecyclerView adds the row itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_sub_header, parent, false))

    /**
     * The item is cast to SubHeaderItem, so this delegate must be given only sub-header items; any
     * other item throws ClassCastException. The title comes from a string resource id.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder.itemView.findViewById<TextView>(R.id.sub_header_title)).setText((item as SubHeaderItem).titleResId)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
