/*
 * Binds comment rows in a RecyclerView list. onCreateViewHolder inflates the comment layout into a
 * CommentViewHolder, and onBindViewHolder fills that holder from a CommentListItem. What the row
 * shows depends on whether the author is blocked, whether they are the signed-in user and whether
 * they are a coach, which switches the avatar, text style, like controls, staff label and menu.
 * Each holder injects its own dependencies when it is built and keeps the bound item, so click
 * callbacks and the like helpers read the current comment. Menu, user and like clicks go to the
 * listener passed to the constructor.
 */
package k.a.a.a.a.a.e0.a.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import user.profile.UserDetails
import velrato.android.common.structure.domain.branding.AccentColor as BrandAwareColorHelper
import app.club.mapping.RalveNorFlags as BrandHelper
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.domain.util.view.extensions.setStyle
import app.ui.extensions.show
import velrato.android.common.structure.presentation.adapter.ItemDelegate
import app.adapter.AdapterItem as ListItem
import app.image.loader.ThumbnailSize as Config
import velrato.android.common.structure.presentation.imageloader.ProgressiveImageLoader
import velrato.android.library.injection.injectorFrom
import velrato.android.virtuagym.injection.component.ActivityStreamInjector
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.filter.ItemFilter as FilterBlockedUserInteractor
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.CommentAdapter
import velrato.android.virtuagym.structure.presentation.screen.activitystream.detail.model.CommentListItem

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_comment_list_item.view.*

class CommentItemDelegate(val listener: StreamItemDetailAdapter.Listener) : ItemDelegate {

    // The holder injects itself in its init block, so an ActivityStreamInjector must be reachable
    // through injectorFrom on the inflated view.
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            CommentViewHolder(parent.inflate(R.layout.view_holder_comment_list_item))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts are unchecked: any other holder type or item type throws ClassCastException
        // here.
        val commentViewHolder = holder as CommentViewHolder
        val commentItem = item as CommentListItem
        // Stored on the holder so that the click lambdas below, which stay attached after the row
        // is recycled, read whichever item is bound at click time.
        commentViewHolder.item = commentItem

        if (!commentItem.isBlocked) {
            // The thumbnail is loaded at the activity-stream thumbnail size and cropped to a
            // circle. The blocked branch below uses a fixed placeholder instead, so the user's
            // photo is never requested for them.
            commentViewHolder.imageLoader
                    .load(commentItem.userImageUrl, Config.ACTIVITY_STREAM_THUMB_64_64)
                    .circleCrop()
                    .into(commentViewHolder.itemView.user_profile_image)
        } else {
            commentViewHolder.itemView.user_profile_image.setImageResource(R.drawable.ic_gender_neutral)
        }

        // An empty name is shown as "-", so the username field is never blank.
        val userNameFrom = if (commentItem.userName.isEmpty()) "-" else commentItem.userName
        commentViewHolder.itemView.username.text = userNameFrom

        // createdSeconds is in seconds and is multiplied by 1000 to get epoch milliseconds. For
        // example, 1,700,000,000 becomes 1,700,000,000,000. A minimum resolution of 0 allows units
        // as small as seconds, and all units are abbreviated.
        val timeSpanStringCreation: CharSequence = DateUtils.getRelativeTimeSpanString(
                commentItem.createdSeconds * 1000L,
                System.currentTimeMillis(),
                0L,
                DateUtils.FORMAT_ABBREV_ALL)

        commentViewHolder.itemView.posted_time.text = timeSpanStringCreation

        if (commentItem.isCoach) {
            // The staff label's tint is the accent colour at alpha 50 out of 255, roughly 20%
            // opaque. ColorDrawable applies the alpha to its colour, so background.color returns
            // the faded value.
            val highlightColor = commentViewHolder.accentColor.color
            val background = ColorDrawable(highlightColor)
            background.alpha = 50
            commentViewHolder.itemView.staff_label.backgroundTintList = ColorStateList.valueOf(background.color)
            commentViewHolder.itemView.staff_label.show()
        } else {
            commentViewHolder.itemView.staff_label.gone()
        }

        // Bind the menu button
        if (commentItem.userId != commentViewHolder.userDetails.userId) {
            // The menu appears only on comments whose userId differs from the signed-in user's.
            // Clicks go through the click-guard helper.
            commentViewHolder.itemView.menu_icon.show()
            commentViewHolder.itemView.menu_icon.setOnClickListenerWithClickGuard {
                listener.onMenuClick(commentViewHolder.item)
            }
        } else {
            commentViewHolder.itemView.menu_icon.gone()
        }

        // Blocked content is shown in italics
        if (!commentItem.isBlocked) {
            commentViewHolder.itemView.comment.text = commentItem.message
            commentViewHolder.itemView.comment.setStyle(Typeface.NORMAL)
        } else {
            // Blocked comments show a fixed string in place of the message.
            commentViewHolder.itemView.comment.text = commentViewHolder.itemView.context.getString(R.string.user_content_is_blocked)
            commentViewHolder.itemView.comment.setStyle(Typeface.ITALIC)
        }

        // Blocked comments hide every like control. Otherwise the liked indicator is set with a
        // duration of 0, so a recycled row jumps to the correct state instead of animating while
        // scrolling.
        if (!commentItem.isBlocked) {
            commentViewHolder.itemView.like_touch_area.show()
            commentViewHolder.itemView.like_icon.show()
            commentViewHolder.itemView.state_liked.visibility = View.VISIBLE
            commentViewHolder.itemView.number_of_likes.show()

            if (commentItem.isLiked) {
                commentViewHolder.animateLikeIn(0)
            } else {
                commentViewHolder.animateLikeOut(0)
            }

            commentViewHolder.updateLikeCount()
        } else {
            commentViewHolder.itemView.like_touch_area.gone()
            commentViewHolder.itemView.like_icon.gone()
            commentViewHolder.itemView.state_liked.visibility = View.GONE
            commentViewHolder.itemView.number_of_likes.gone()
        }

        // Bind some click handling
        if (!commentViewHolder.userDetails.hasCoachingFeatures() && !commentViewHolder.clubFeatures.isNonFitness) {
            // No links to user profiles in non-fitness clubs
            commentViewHolder.itemView.user_profile_image.setOnClickListener { listener.onUserClick(commentViewHolder.item) }
            // These listeners are set only when the condition above holds. When it does not, this
            // bind does not touch the avatar and name click handlers.
            commentViewHolder.itemView.username.setOnClickListener { listener.onUserClick(commentViewHolder.item) }
        }

        // adapterPosition is read at click time. While the row is being removed it can be
        // RecyclerView.NO_POSITION (-1).
        commentViewHolder.itemView.like_touch_area.setOnClickListener {
            listener.onLikeClick(commentViewHolder, commentViewHolder.adapterPosition)
        }
    }

    // item is lateinit and must be set by onBindViewHolder before updateLikeCount, the like
    // animations or any click handler reads it.
    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var adapter: CommentAdapter
        @Inject
        lateinit var imageLoader: ProgressiveImageLoader
        @Inject
        lateinit var userDetails: UserDetails
        @Inject
        lateinit var accentColor: BrandAwareColorHelper
        @Inject
        lateinit var clubFeatures: BrandHelper
        @Inject
        lateinit var blockUserInteractor: FilterBlockedUserInteractor

        lateinit var item: CommentListItem

        init {
            // Running injection in init means every injected field is ready before the first bind.
            val injector: ActivityStreamInjector = injectorFrom(view)
            injector.inject(this)
        }

        fun updateLikeCount() {
            // Shows the count stored on the bound item. It must be called again after that count
            // changes.
            itemView.number_of_likes.text = item.likeCount.toString()
        }

        /**
         * The argument is used as the animation's duration, not as a start delay. The indicator
         * scales back to full size with an overshoot of tension 4, and 0 makes the change instant.
         */
        fun animateLikeIn(delay: Long) {
            itemView.state_liked.clearAnimation()
            itemView.state_liked.animate()
                    .setInterpolator(OvershootInterpolator(4f))
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(delay)
        }

        fun animateLikeOut(delay: Long) {
            itemView.state_liked.clearAnimation()
            // If the indicator is already at scale 0, no animation is started.
            if (itemView.state_liked.scaleX != 0.0f) {
                itemView.state_liked.animate()
                        .setInterpolator(AccelerateInterpolator(1.2f))
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .setDuration(delay)
            }
        }
    }

    companion object
}
