package challenge.overview.grid

import android.view.View
import android.widget.TextView
import app.res.ids.ViewIds
import rx.Subscriber
import java.util.Locale

/** Shows the time left of the cell's challenge as h:mm:ss each tick; at the end the text goes. */
class CountdownSubscriber(private val viewHolder: ChallengeGridViewHolder) : Subscriber<Long>() {

    override fun onNext(tick: Long) {
        val secondsLeft = viewHolder.challenge?.remainingSeconds() ?: 0L
        if (secondsLeft < 1) {
            viewHolder.reset()
            return
        }
        val text = viewHolder.itemView.findViewById<TextView>(ViewIds.text_left)
        text.visibility = View.VISIBLE
        text.text = String.format(Locale.ROOT, "%d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60)
    }

    override fun onCompleted() = Unit

    override fun onError(e: Throwable) {
        viewHolder.hideTimeLeft()
    }
}
