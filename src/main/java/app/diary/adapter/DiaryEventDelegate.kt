/*
 * Binds diary event rows in a RecyclerView: createViewHolder inflates the background-picture
 * layout into an EventViewHolder, and bindViewHolder fills it from a DiaryEventItem. Binding
 * stores the item on the holder first, because the card color, thumbnail, title and time range are
 * all read back from holder.item. The thumbnail loads through the holder's ImageLoader with
 * ThumbnailSize.IMAGE_1280_720, or a bundled fallback drawable is shown instead. A cancelled event
 * is struck through with its label visible. Each holder gets its ImageLoader from a component
 * built from its own view when it is created.
 */
package app.diary.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.diary.timeline.DiaryEventItem
import app.diary.timeline.DiaryEventItem.AttendanceStatus
import app.di.AppComponent2
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.extensions.show
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.view_holder_diary_with_bg_picture.view.*

class DiaryEventDelegate(@JvmField val listener: DiaryAdapter.DiaryItemListener) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return EventViewHolder(parent.inflate(R.layout.view_holder_diary_with_bg_picture))
    }

    // The adapter must route only EventViewHolder and DiaryEventItem pairs here; any other type
    // throws ClassCastException at these casts.
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        val eventViewHolder = holder as EventViewHolder
        val eventDiaryItem = item as DiaryEventItem
        eventViewHolder.item = eventDiaryItem

        with(eventViewHolder.itemView) {
            eventViewHolder.setCardColor(card, eventViewHolder.item.accent)
            // A null or empty URL skips the loader entirely; the same fallback drawable is also
            // passed to configureHolder.
            if (!eventViewHolder.item.thumbnailUrl.isNullOrEmpty()) {
                eventViewHolder.imageLoader.configureHolder(eventViewHolder.item.thumbnailUrl, ThumbnailSize.IMAGE_1280_720, R.drawable.event_fallback_image).into(background_picture)
            } else {
                background_picture.setImageDrawable(resources.getDrawable(R.drawable.event_fallback_image))
            }
            title.text = eventViewHolder.item.title

            // Both ends follow the device's 12- or 24-hour setting, giving for example "09:00 -
            // 10:30".
            val startTime = eventViewHolder.formatTime(eventViewHolder.item.begin)
            val endTime = eventViewHolder.formatTime(eventViewHolder.item.end)
            subtitle.text = startTime + " - " + endTime

            icon.setImageDrawable(resources.getDrawable(R.drawable.ic_diary_event))

            // The status comes only from isCancelled, so just these two branches can run. Each
            // branch sets strike-through, margin and label both ways because a recycled holder
            // keeps whatever the previous item set.
            when (if (eventDiaryItem.isCancelled)  AttendanceStatus.CANCELLED else AttendanceStatus.JOINED) {
                DiaryEventItem.AttendanceStatus.JOINED -> {
                    // Clearing with "and inv()" removes only the strike-through bit and keeps
                    // every other paint flag.
                    title.paintFlags = title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    subtitle.paintFlags = subtitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                    eventViewHolder.setSubtitleBottomMargin(resources.getDimension(R.dimen.keyline1).toInt())
                    label.gone()
                }
                DiaryEventItem.AttendanceStatus.CANCELLED -> {
                    title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    subtitle.paintFlags = subtitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                    // While the cancelled label is shown, the subtitle drops its keyline1 bottom
                    // margin.
                    eventViewHolder.setSubtitleBottomMargin(0)
                    label.show()
                }
            }

            // A new ItemClickAction is attached on every bind, so a click on the card refers to
            // this holder.
            card.setOnClickListenerWithClickGuard(ItemClickAction(eventViewHolder))
            eventViewHolder.setItemClickAction(eventDiaryItem)
        }
    }

    inner class EventViewHolder(view: View) : DiaryItemViewHolder(view) {

        /**
         * Set at the start of every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: DiaryEventItem

        /** The delegate that made this holder, whose listener gets the holder's clicks. */
        @JvmField val delegate: DiaryEventDelegate = this@DiaryEventDelegate
        lateinit var imageLoader : ImageLoader
        /**
         * Runs once per holder when it is inflated; ComponentFactories.create(view) must return an
         * AppComponent2, or the cast throws.
         */
        init {
            val appComponent = ComponentFactories.create(view) as AppComponent2
            imageLoader = appComponent.imageLoader()
            appComponent.inject()
        }

        /**
         * The timestamp must not be null; a null begin or end throws NullPointerException here
         * during binding.
         */
        fun formatTime(timestamp: Timestamp?): String {
            val timeFormat = android.text.format.DateFormat.getTimeFormat(itemView.context)
            return timeFormat.format(timestamp!!.toDate())
        }

        /**
         * Copies the current left, top and right margins and replaces only the bottom one;
         * reassigning layoutParams makes the view request a new layout.
         */
        fun setSubtitleBottomMargin(margin: Int) {
            with(itemView.subtitle.layoutParams as ConstraintLayout.LayoutParams) {
                setMargins(leftMargin, topMargin, rightMargin, margin)

                itemView.subtitle.layoutParams = this
            }
        }
    }

}
