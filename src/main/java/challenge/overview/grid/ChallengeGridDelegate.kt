/*
 * Binds a ChallengeItem into a grid cell that can be made square, loading the thumbnail, toggling
 * the pro icon, showing either a live countdown or a day count, and setting the name, click
 * listener and progress bar. Each bind first resets the reused holder, then stores the new
 * challenge on it, and later binds compare against that stored challenge. Countdown ticks are
 * produced on the io scheduler and delivered on the main thread to a CountdownSubscriber that
 * holds the view holder. The progress bar and overlay drawable depend on whether the challenge is
 * joined and whether the item asks for progress.
 */
package challenge.overview.grid

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.image.loader.ThumbnailSize
import app.res.ids.ViewIds
import app.ui.extensions.inflate
import rx.android.schedulers.AndroidSchedulers
import app.widget.ProgressAnimation
import challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.pro.vondelgym.R
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class ChallengeGridDelegate(private val widthRatio: Float? = null) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_challenge_grid_item, false)
        // With a ratio, the cell becomes a square sized from the parent's measured width, so ratio
        // 0.5 in a 1080 px parent gives 540 x 540; without one, the layout's own size is kept.
        if (widthRatio != null) {
            val width = (widthRatio * parent.measuredWidth).toInt()
            view.layoutParams.width = width
            view.layoutParams.height = width
        }

        return ChallengeGridViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        val viewHolder = holder as ChallengeGridViewHolder
        val challengeItem = (item as ChallengeItem)

        // Reset! View Holders are reused
        viewHolder.reset()

        // Read before the holder's challenge is replaced: true when the holder had no challenge or
        // showed this same id, so progress animates only for the same challenge and a recycled
        // holder jumps straight to the new value.
        val keepAnimation = (viewHolder.challenge == null || viewHolder.challenge!!.id == challengeItem.challenge.id)
        val challenge = challengeItem.challenge
        viewHolder.challenge = challenge

        viewHolder.imageLoader
                .loadThumbnail(challenge.pictureUrl, ThumbnailSize.CHALLENGE_THUMB_600_600)
                .centerCrop()
                .into(viewHolder.itemView.findViewById(ViewIds.background_picture) as ImageView)
        val previewProIcon = viewHolder.itemView.findViewById(ViewIds.pro_icon) as ImageView
        if (challenge.isPro) {
            previewProIcon.visibility = View.VISIBLE
        } else {
            previewProIcon.visibility = View.GONE
        }

        val secondsPerHour = 3600
        val hoursPerDay = 24
        val secondsLeft = challenge.remainingSeconds()

        // Zero or negative remaining seconds hide the time-left display entirely.
        if (secondsLeft < 1) {
            viewHolder.hideTimeLeft()
        } else {
            // Check whether the challenge ends in less than 1 day.
            val hoursLeft = ceil(secondsLeft.toFloat() / secondsPerHour).toInt()
            if (hoursLeft <= hoursPerDay) {
                // Show the countdown timer if the time left is less than one day.
                if (viewHolder.countdownSubscription == null) {
                    val countdownObservable = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    viewHolder.countdownSubscription = countdownObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(CountdownSubscriber(viewHolder))
                }
            } else {
                // Otherwise, just show the number of days left in this text view.
                val daysLeft = ceil(hoursLeft / hoursPerDay.toFloat()).toInt()
                val timeLeftTextView = viewHolder.itemView.findViewById(ViewIds.text_left) as TextView
                timeLeftTextView.visibility = View.VISIBLE
                timeLeftTextView.text = viewHolder.itemView.resources.getQuantityString(R.plurals.x_days_left, daysLeft, daysLeft)
            }
        }

        val itemTitle = viewHolder.itemView.findViewById(ViewIds.challenge_name) as TextView
        itemTitle.text = challenge.name

        viewHolder.itemView.setOnClickListener(ChallengeClickListener(viewHolder))

        if (challenge.isJoined && challengeItem.showProgress) {
            val progress = challenge.progress()
            val progressIndicator = viewHolder.itemView.findViewById(ViewIds.challenge_progress_bar) as ProgressBar
            // Any positive progress below 8 is raised to 8, so 3 becomes 8 while 0 stays 0 and 50
            // stays 50.
            val maliciousProgress = if (progress > 0) Math.max(progress, 8) else 0

            // Animates over 300 ms from the bar's current value only when the holder kept its
            // challenge and the value changed; otherwise the value is set directly.
            if (keepAnimation && maliciousProgress != progressIndicator.progress ) {
                val progressAnimation = ProgressAnimation(progressIndicator, progressIndicator.progress, maliciousProgress, progressIndicator.secondaryProgress, 0f)
                progressAnimation.duration = 300
                progressIndicator.startAnimation(progressAnimation)
            } else {
                progressIndicator.progress = maliciousProgress
            }
            progressIndicator.visibility = View.VISIBLE
            val overlayImage = viewHolder.itemView.findViewById(ViewIds.overlay_image) as ImageView
            overlayImage.setImageDrawable(viewHolder.itemView.resources.getDrawable(R.drawable.diary_item_overlay, null))
        } else {
            val progressIndicator = viewHolder.itemView.findViewById(ViewIds.challenge_progress_bar) as ProgressBar
            progressIndicator.visibility = View.GONE
            val overlayImage = viewHolder.itemView.findViewById(ViewIds.overlay_image) as ImageView
            overlayImage.setImageDrawable(viewHolder.itemView.resources.getDrawable(R.drawable.ic_gradient_under_text_view, null))
        }
    }
}
