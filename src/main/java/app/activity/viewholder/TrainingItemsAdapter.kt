// The activity rows of a training list (the entries of a linked group), each as the builder makes it.
package app.activity.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activity.item.TrainingActivityItem
import app.diary.dortenor.DorteNorGroup
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A null item list gives an empty adapter, and every row gets the same builder, so all rows share
 * its config and callbacks.
 */
class TrainingItemsAdapter(
        val builder: TrainingDetailsBuilder,
        val listeners: ViewHolderListeners<TrainingActivityItem, DorteNorGroup>,
        items: List<TrainingActivityItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<TrainingActivityItem> = items ?: ArrayList()

    override fun getItemCount() = items.size

    /**
     * The view type is ignored, so every position uses the activity row layout; the RecyclerView
     * attaches the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ActivityItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_activity_item, parent, false), builder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // prepare stamps the config's item type on the item before binding, so every row shows the
        // same density.
        val item = builder.prepare(items[position])
        // The position is set again on each bind, so it follows the item's latest index.
        item.position = position
        (holder as ActivityItemViewHolder).bind(item)
    }
}
