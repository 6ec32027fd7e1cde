/*
 * Binds the leaderboard's filter row: a spinner lists each option's text resource, shows the
 * item's selected option, and reports the member's pick to the item's rankingInfo.
 */
package app.challenge.ranking.view

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.challenge.leaderboard.LeaderboardFilterItem
import app.ui.extensions.inflate
import velrato.android.virtuagym.pro.vondelgym.R

/** The leaderboard's filter row: the ranking types offered, the selected one picked. */
class RankingFilterDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_ranking_filter)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        val filter = item as LeaderboardFilterItem
        val spinner = holder.itemView.findViewById<Spinner>(R.id.ranking_filter_spinner)
        val context = holder.itemView.context
        // The old listener is removed first, so changing a reused holder's adapter and selection
        // reports no pick from the previous binding.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            filter.options.map { context.getString(it.textResId) })
        // Positions follow options' order, which the labels share, so a position maps back to its
        // type.
        spinner.setSelection(filter.options.indexOf(filter.selectedOption), false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null rankingInfo drops the pick; ReloadRankedUsersListener ignores a type
                // equal to the selected one.
                filter.rankingInfo?.onRankingTypeSelected(filter.options[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
