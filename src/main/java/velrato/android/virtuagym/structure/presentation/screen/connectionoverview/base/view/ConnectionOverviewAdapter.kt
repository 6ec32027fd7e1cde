package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.devices.model.DeviceSettingsItem
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem

/**
 * The rows of the connection overview: each device or service with its picture, name, subtitle,
 * on/off switch and its info or buy button.
 */
class ConnectionOverviewAdapter(private val listener: ConnectionListener) :
    RecyclerView.Adapter<ConnectionOverviewAdapter.ConnectionViewHolder>() {

    var items: List<ConnectionListItem> = emptyList()

    class ConnectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.connection_image)
        val title: TextView = itemView.findViewById(R.id.connection_title)
        val subtitle: TextView = itemView.findViewById(R.id.connection_subtitle)
        val switch: CompoundButton = itemView.findViewById(R.id.connection_switch)
        val button: Button = itemView.findViewById(R.id.connection_button)
        /** Work started for this row; cleared when the screen pauses. */
        val subscriptions = CompositeSubscription()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionViewHolder {
        return ConnectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_connection_overview, parent, false))
    }

    /** The state's getters carry resource ids: level the name, duration the subtitle, index the picture. */
    override fun onBindViewHolder(holder: ConnectionViewHolder, position: Int) {
        val item = items[position]
        val state = item.state
        holder.title.setText(state.level)
        holder.subtitle.setText(state.duration)
        holder.image.setImageResource(state.index)
        holder.switch.setOnCheckedChangeListener(null)
        // A device's switch is on while a device of its type is paired.
        holder.switch.isChecked = if (state is DeviceSettingsItem) state.settings.macAddress != null else state.isEnabled
        holder.switch.setOnCheckedChangeListener { _, checked -> listener.onEnabledChanged(item, checked) }
        holder.button.setText(state.color)
        holder.button.setOnClickListener { listener.onButtonClicked(item) }
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }

    override fun getItemCount(): Int = items.size
}
