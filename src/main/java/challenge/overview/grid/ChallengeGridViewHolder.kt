package challenge.overview.grid

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.challenge.mapper.Challenge
import app.di.component.ActivityComponent
import app.image.loader.ImageLoader
import app.injection.ComponentInjector
import app.res.ids.ViewIds
import rx.Subscription

/** A challenge's grid cell: the challenge it shows and the countdown running for it. */
class ChallengeGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val imageLoader: ImageLoader = (ComponentInjector.getComponent(view) as ActivityComponent).imageLoader()

    var challenge: Challenge? = null

    /** The countdown of a challenge ending within a day, while it runs. */
    var countdownSubscription: Subscription? = null

    /** Stops the countdown and hides the time left, before the cell shows a challenge. */
    fun reset() {
        countdownSubscription?.unsubscribe()
        countdownSubscription = null
        hideTimeLeft()
    }

    fun hideTimeLeft() {
        itemView.findViewById<TextView>(ViewIds.text_left).visibility = View.GONE
    }
}
