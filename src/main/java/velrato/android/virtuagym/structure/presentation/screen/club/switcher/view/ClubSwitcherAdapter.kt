// The club switcher's list: one row per club with its name and domain, the current club checked.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem

/**
 * Shows the list last passed to setItems, one row per item; tapping a row hands that row's item to
 * clubSwitcherListener.
 */
class ClubSwitcherAdapter : RecyclerView.Adapter<ClubSwitcherAdapter.ViewHolder>() {

    interface Listener {
        fun onClubClicked(item: ClubSwitcherItem)
    }

    /**
     * The three views are looked up once, when the holder is created, so binding only sets their
     * contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.club_name)
        val domain: TextView = itemView.findViewById(R.id.club_domain)
        val selected: ImageView = itemView.findViewById(R.id.club_selected)
    }

    /**
     * While this is null, tapping a row does nothing.
     */
    var clubSwitcherListener: Listener? = null
    private var items: List<ClubSwitcherItem> = emptyList()

    fun setItems(items: List<ClubSwitcherItem>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_club_switcher, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.domain.text = item.domain
        // INVISIBLE rather than GONE keeps the check mark's space, so the row's layout does not
        // shift with selection.
        holder.selected.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // The listener is read at click time rather than at bind time, so one set after binding
        // still gets the click; each rebind replaces the row's earlier click handler.
        holder.itemView.setOnClickListener { clubSwitcherListener?.onClubClicked(item) }
    }
}
