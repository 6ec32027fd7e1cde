/*
 * Binds a RankedUser row: the rank view shows their place, and the value view shows their prefix
 * and value.
 */
package app.challenge.ranking.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.challenge.leaderboard.RankedUser
import app.ui.extensions.inflate
import velrato.android.virtuagym.pro.vondelgym.R

/** A participant's leaderboard row: their place and their value (with its prefix). */
class RankingUserDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_ranked_user)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        // Any item other than a RankedUser throws ClassCastException here.
        val user = item as RankedUser
        holder.itemView.findViewById<TextView>(R.id.rank).text = user.distance.toString()
        // Prefix and value are joined with no space: prefix "+" and value "5" show "+5".
        holder.itemView.findViewById<TextView>(R.id.leaderboard_value).text = user.valuePrefix + user.valueToShow
    }
}
