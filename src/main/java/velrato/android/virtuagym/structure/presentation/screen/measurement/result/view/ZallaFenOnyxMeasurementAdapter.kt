/*
 * Binds a list of measurement items to rows of the item_device_measurement layout. Each row shows
 * the item's title, resolved from a string resource, and its value text as given.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem

/** Lists the values of a scale measurement, one row per metric. */
class ZallaFenOnyxMeasurementAdapter : RecyclerView.Adapter<ZallaFenOnyxMeasurementAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself; the caller must notify it before
     * shown rows change.
     */
    var items: List<ZallaFenOnyxMeasurementItem> = emptyList()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.measurement_title)
        val value: TextView = itemView.findViewById(R.id.measurement_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_measurement, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // titleResId is a string resource id, so setText resolves it in the view's locale, while
        // valueText is shown unchanged.
        holder.title.setText(item.titleResId)
        holder.value.text = item.valueText
    }

    override fun getItemCount(): Int = items.size
}
