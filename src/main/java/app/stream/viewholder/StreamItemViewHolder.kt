/*
 * Binds one stream item into a card layout for a RecyclerView and also serves as the
 * StreamItemView that StreamItemPresenter calls back. Its dependencies are injected in the
 * constructor from a component built off the item view. bindStreamItem fills the header, staff
 * badge, report menu, main text, like and comment area and click listeners, then gives itself and
 * the item to the presenter, sets the posted time and calls presenter.update(). The like callbacks
 * store the new item, scale the state_liked marker, refresh the count and call presenter.update()
 * again. Most methods read streamItem, so showItem or bindStreamItem must run first.
 */
package app.stream.viewholder

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import app.activity.strength.ComponentFactories
import app.club.mapping.RalveNorFlags
import app.explore.events.DeeplinkHandler
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.stream.model.StreamItem
import app.stream.presenter.StreamItemPresenter
import app.stream.presenter.StreamItemView
import app.ui.extensions.resetTextStyle
import app.ui.extensions.gone
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.extensions.show
import app.format.TimestampFormatter as DateFormatter
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.ui.stream.StreamTextUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_stream_item.view.*
import user.profile.UserProfile
import velrato.android.common.structure.domain.branding.AccentColor

/**
 * All items of the stream use this ViewHolder class. Combining several different elements like profile image,
 * comment button, updater status and so on.
 *
 * The ViewHolder doesn't do much but populating itself with the data.
 */
open class StreamItemViewHolder(view: View): RecyclerView.ViewHolder(view), StreamItemView {

    /**
     * Injected fields are set in init, so they are ready before any bind or presenter callback can
     * reach them.
     */
    @Inject lateinit var uriHelper: DeeplinkHandler
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userDetails: UserProfile
    @Inject lateinit var clubFeatures: RalveNorFlags
    @Inject lateinit var presenter: StreamItemPresenter
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var dateFormatter: DateFormatter

    /**
     * This is lateinit, so calling updateLikeState, updateMainText or loadUserImage before an item
     * has been stored throws.
     */
    lateinit var streamItem: StreamItem
    var isSelected: Boolean = false

    init {
        // Injection runs inside the constructor, so every holder the adapter creates is wired
        // before its first bind.
        val appActivityComponent = ComponentFactories.createViewComponent(view)
        appActivityComponent.inject(this)
    }

    fun animateLikeOut(duration: Long) {
        itemView.state_liked.clearAnimation()
        // A new animate() call replaces any running scale animation on the same properties. With
        // duration 0 the marker jumps straight to scale 0.
        itemView.state_liked.animate().setInterpolator(AccelerateInterpolator(1.2f)).scaleX(0f).scaleY(0f).setDuration(duration)
    }

    fun animateLikeIn(duration: Long) {
        itemView.state_liked.clearAnimation()
        // An overshoot tension of 4 makes the marker grow past full size and then settle back to
        // 1.
        itemView.state_liked.animate().setInterpolator(OvershootInterpolator(4f)).scaleX(1f).scaleY(1f).setDuration(duration)
    }

    /**
     * This restores the like state without animation because updateLikeState passes duration 0.
     */
    override fun showItem(streamItem: StreamItem) {
        this.streamItem = streamItem
        updateLikeState()
        presenter.update()
    }

    override fun onLiked(streamItem: StreamItem) {
        this.streamItem = streamItem
        // Unlike showItem, this animates over ANIMATION_DURATION so the change is visible to the
        // user.
        animateLikeIn(ANIMATION_DURATION)
        updateLikeCount()
        presenter.update()
    }

    override fun onUnliked(streamItem: StreamItem) {
        this.streamItem = streamItem
        updateLikeState()
        presenter.update()
    }

    override fun showLikeError() {
        Toast.makeText(itemView.context, R.string.social_error_cant_like, Toast.LENGTH_SHORT).show()
    }

    override fun showUnlikeError() {
        Toast.makeText(itemView.context, R.string.social_error_cant_unlike, Toast.LENGTH_SHORT).show()
    }

    override fun onLike(streamItem: StreamItem) {
        this.streamItem = streamItem
        // This hides the liked marker with the 160 ms shrink animation and refreshes the count
        // from the item passed in.
        animateLikeOut(ANIMATION_DURATION)
        updateLikeCount()
        presenter.update()
    }

    override fun showLikers() {
        itemView.likers_button.visibility = View.VISIBLE
    }

    override fun setLikersNames(likersNames: String) {
        itemView.likers_button.text = likersNames
    }

    override fun hideLikers() {
        itemView.likers_button.visibility = View.GONE
    }

    override fun setPostedTime(postedTimeText: String) {
        itemView.posted_time.text = postedTimeText
    }

    fun setContentView(contentView: View) {
        // A recycled holder may still hold an earlier content view, so it is cleared to keep
        // exactly one child.
        itemView.content.removeAllViews()
        itemView.content.addView(contentView)
    }

    open fun updateBottomShadow(position: Int) {
        when {
            // The shadow is hidden only for the holder directly before the given position. For
            // example, passing 10 hides it only at adapter position 9.
            adapterPosition == position - 1 -> itemView.bottom_shadow.visibility = View.GONE
            else -> itemView.bottom_shadow.visibility = View.VISIBLE
        }
    }

    open fun bindStreamItem(streamItem: StreamItem) {
        this.streamItem = streamItem

        /*
         * First loading everything for the header
         */
        loadUserImage()
        // An empty username is shown as "-" so the header never looks blank.
        val username = if (this.streamItem.rentaTor.username.isEmpty()) "-" else this.streamItem.rentaTor.username
        itemView.username.text = username

        if (this.streamItem.rentaTor.isStaff) {
            val accentColor = accentColor.getColor()

            val colorDrawable = ColorDrawable(accentColor)
            // Alpha 50 out of 255 makes the staff tint roughly 20% opaque, and colorDrawable.color
            // returns the color with that alpha applied.
            colorDrawable.alpha = 50
            itemView.staff.backgroundTintList = ColorStateList.valueOf(colorDrawable.color)
            itemView.staff.show()
        } else {
            itemView.staff.gone()
        }

        // Only show the menu for other members' updates that can be reported
        val showMenuForThisUpdate = this.streamItem.rentaTor.authorId != userDetails.userId && streamItem.enableReportAction
        if (showMenuForThisUpdate) {
            itemView.menu_icon.show()
            itemView.menu_icon.setOnClickListenerWithClickGuard(MenuClickListener(this))
        } else {
            itemView.menu_icon.gone()
        }

        updateMainText()

        var mainText = this.streamItem.rentaTor.text
        // A null text becomes "" so StreamTextUtils always receives a non-null string.
        if (mainText == null) mainText = ""

        val url = this.streamItem.rentaTor.url
        val uri = Uri.parse(url)
        val deeplink = DeeplinkHandler.isDeeplink(uri)
        // The text is rebuilt with a clickable link only for deeplink URLs and only for users
        // without coaching features. Otherwise the plain text from updateMainText stays.
        if (deeplink && !userDetails.hasCoachingFeatures()) {
            StreamTextUtils.setMainText(itemView.stream_main_text, mainText,
                    accentColor.getColor(), MainTextClickListener(this, url))
        }

        /*
         * Loading the like state
         */
        updateLikeState()

        /*
         * Loading the comment and like area.
         */

        if (this.streamItem.rentaTor.commentsEnabled && !this.streamItem.showLikers) {
            // Comment controls appear only when comments are enabled and showLikers is false. Both
            // branches set visibility, so a recycled card keeps no stale state.
            itemView.comment_icon.show()
            itemView.comment_touch_area.show()
            itemView.number_of_comments.show()
            itemView.number_of_comments.text = this.streamItem.rentaTor.commentCount.toString()
        } else {
            itemView.comment_icon.gone()
            itemView.comment_touch_area.gone()
            itemView.number_of_comments.gone()
        }

        // Bottom spacing and the card click both follow enableItemClick, and the card is disabled
        // rather than left with an old listener.
        if (!this.streamItem.enableItemClick) {
            itemView.bottom_spacing.visibility = View.GONE
        } else {
            itemView.bottom_spacing.visibility = View.VISIBLE
        }

        // And the click actions for the whole card and a few more
        if (this.streamItem.enableItemClick) {
            itemView.card.isEnabled = true
            itemView.card.setOnClickListener(CardClickListener(this))
        } else {
            itemView.card.isEnabled = false
        }

        // The integer tells the shared listener class which touch area fired.
        itemView.like_touch_area.setOnClickListener(ActionClickListener(0, this))
        itemView.comment_touch_area.setOnClickListener(ActionClickListener(1, this))

        // Profile taps work only when the user has no coaching features, the club is not
        // non-fitness and the item allows profile clicks. Otherwise the listeners are set to null
        // so recycled views drop earlier handlers.
        if (!(userDetails.hasCoachingFeatures() || clubFeatures.isNonFitness) && this.streamItem.enableProfileClick) {
            itemView.user_profile_image.setOnClickListener(ProfileClickListener(0, this))
            itemView.username.setOnClickListener(ProfileClickListener(1, this))
            itemView.likers_button.setOnClickListener(ProfileClickListener(2, this))
        } else {
            itemView.user_profile_image.setOnClickListener(null)
            itemView.username.setOnClickListener(null)
            itemView.likers_button.setOnClickListener(null)
        }

        // View and item must be assigned before setPostedTime and update, which go through
        // presenter.view.
        presenter.view = this
        presenter.streamItem = this.streamItem

        // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds. A minimum
        // resolution of 0 lets seconds show: a post 1,000 s old reads "16 minutes ago".
        val postedTime = DateUtils.getRelativeTimeSpanString(this.streamItem.rentaTor.timestamp * 1000L, System.currentTimeMillis(), 0).toString()
        presenter.view.setPostedTime(postedTime)
        presenter.update()
    }

    open fun updateMainText() {
        val mainTextToUse = streamItem.rentaTor.mainText

        with(itemView.stream_main_text) {
            resetTextStyle(this, 0)

            // An empty mainText hides the view entirely instead of showing an empty line.
            if (mainTextToUse.length > 0) {
                show()
                text = mainTextToUse
            } else {
                gone()
            }
        }
    }

    fun updateLikeState() {
        // Duration 0 sets the marker to its final scale at once, which suits binding and
        // recycling.
        if (streamItem.rentaTor.isLiked) {
            animateLikeIn(0)
        } else {
            animateLikeOut(0)
        }

        updateLikeCount()
    }

    fun updateLikeCount() {
        itemView.number_of_likes.text = streamItem.rentaTor.likeCount.toString()
    }

    open fun loadUserImage() {
        val imageUrl = streamItem.rentaTor.imageUrl
        // The thumbnail is requested at the 64×64 stream size and center-cropped into the round
        // profile view.
        imageLoader.loadThumbnail(imageUrl, ThumbnailSize.ACTIVITY_STREAM_THUMB_64_64)
                .centerCrop()
                .into(itemView.user_profile_image)
    }

    companion object {
        /**
         * This is the like-animation length in milliseconds, used only by onLiked and onLike.
         */
        private const val ANIMATION_DURATION = 160L
    }
}
