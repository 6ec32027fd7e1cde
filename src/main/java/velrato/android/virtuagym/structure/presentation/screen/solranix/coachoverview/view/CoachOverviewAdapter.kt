// The coach finder's grid: each coach's picture, name, job title and a mark when the user is connected with the coach; a tap goes to the listener.
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewItem

/**
 * Shows the coach items in a RecyclerView grid. setItems copies the given list into the adapter's
 * own list, and onBindViewHolder fills a holder from the item at its position, showing the
 * checkmark only for connected coaches. setItems only replaces the list, so redrawing the rows is
 * left to the caller. Each row's picture holder gets a transition name built from the coach's user
 * id, and a tap passes the item and that holder to the listener, which forwards both to the
 * presenter.
 */
class CoachOverviewAdapter(private val listener: CoachOverviewAdapterListener) :
    RecyclerView.Adapter<CoachOverviewAdapter.CoachViewHolder>() {

    /**
     * The adapter's own list, so later changes to the list handed to setItems do not reach it.
     */
    private val items: MutableList<CoachOverviewItem> = ArrayList()

    fun setItems(coaches: List<CoachOverviewItem>) {
        items.clear()
        items.addAll(coaches)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachViewHolder =
        CoachViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_coach_overview_item, parent, false))

    override fun onBindViewHolder(holder: CoachViewHolder, position: Int) {
        val item = items[position]
        val profile = item.coachProfile
        holder.name.text = profile.fullName
        holder.jobTitle.text = profile.jobTitle
        // The picture is a drawable chosen by the coach's gender, not a photo.
        holder.picture.setImageResource(profile.gender.drawableResId)
        // Set on every bind because recycled holders keep the previous coach's state; GONE also
        // frees the checkmark's space.
        holder.connected.visibility = if (item.connected) View.VISIBLE else View.GONE
        // Each picture has its own transition name, which the detail screen is opened with.
        ViewCompat.setTransitionName(holder.pictureHolder, "coach_picture_" + profile.userId)
        // The listener captures the item rather than the position, so a tap reports the coach last
        // bound to this holder.
        holder.itemView.setOnClickListener { listener.onCoachClicked(item, holder.pictureHolder) }
    }

    class CoachViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pictureHolder: View = view.findViewById(R.id.coach_picture_holder)
        val picture: ImageView = view.findViewById(R.id.profile_picture)
        val name: TextView = view.findViewById(R.id.coach_name)
        val jobTitle: TextView = view.findViewById(R.id.coach_profession)
        val connected: View = view.findViewById(R.id.connected_with_coach_checkmark)
    }
}
