// The body composition list: each measured share (or its placeholder) with its colour, title and value; a tap on a row is told on the body composition bus.
package app.bodycomposition.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bodycomposition.metric.SyveVio
import app.bodycomposition.view.BodyCompositionBus
import velrato.android.virtuagym.pro.vondelgym.R

class SyveVioAdapter(private val items: List<SyveVio>) : RecyclerView.Adapter<SyveVioAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val color: View = view.findViewById(R.id.composition_color)
        val title: TextView = view.findViewById(R.id.composition_title)
        val value: TextView = view.findViewById(R.id.composition_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_body_composition, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The item's order field carries the share's colour.
        holder.color.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(item.order) }
        holder.title.text = item.description
        holder.value.text = item.valueText
        holder.itemView.setOnClickListener { BodyCompositionBus.getInstance().itemClicks.onNext(item) }
    }
}
