/*
 * Binds one workout history item to a recycled list row. It fills the title and a relative start
 * and end date, loads the thumbnail or a fallback image, greys out items whose end day has passed,
 * and shows either a progress bar or a completed checkmark. The image loader, resources and
 * navigator come from a view component built from the row view in init. The grey filter is built
 * once per holder. bind must run for each item, and it sets the visibility of both progress and
 * completed views on every call because rows are reused.
 */
package app.workout.history.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.explore.events.AppNavigator
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.di.component.ViewComponent
import app.res.ids.ViewIds
import app.resources.ResourceProvider
import app.ui.filter.ColorFilterFactory
import app.units.Timestamp
import app.ui.extensions.gone
import app.ui.extensions.show
import app.history.data.WorkoutHistoryItem
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A ViewHolder that binds a [WorkoutHistoryItem] to a layout that can be used in recyclerviews.
 */
class WorkoutHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var imageLoader: ImageLoader
    lateinit var resourceRetriever: ResourceProvider
    private val greyFilter: ColorMatrixColorFilter // Used for making the image give some indication the item is expired
    var listener: ItemRemoveListener? = null // Listener to notify for the remove button actions
    lateinit var colorFilterFactory: ColorFilterFactory
    lateinit var statsProvider: AppNavigator

    /**
     * Dependencies are resolved once per holder here and are then shared by every later bind on
     * this row.
     */
    init {
        val component = ComponentFactories.createViewComponent(itemView) as ViewComponent
        imageLoader = component.imageLoader()
        resourceRetriever = component.resourceComponent.resourceProvider()
        colorFilterFactory = ColorFilterFactory()
        statsProvider = component.appNavigator()

        // In Android's 4x5 layout the fifth column is a translation. This matrix keeps each
        // channel and adds 10 to red, green and blue on the 0 to 255 scale, leaving alpha
        // unchanged.
        val contrastMatrix = ColorMatrix(floatArrayOf(
                1f, 0f, 0f, 0f, 10f,
                0f, 1f, 0f, 0f, 10f,
                0f, 0f, 1f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f
        ))

        // Saturation 0 turns the image greyscale first, and postConcat then applies the offset
        // matrix to that greyscale result.
        val greyMatrix = ColorMatrix().apply {
            setSaturation(0F)
            postConcat(contrastMatrix)
        }
        greyFilter = ColorMatrixColorFilter(greyMatrix)
    }

    /**
     * Loads the WorkoutHistoryItem item into sub-views.
     */
    fun bind(item: WorkoutHistoryItem, listener: ItemRemoveListener?) {
        this.listener = listener

        val titleView = itemView.findViewById(ViewIds.title) as TextView
        titleView.text = item.name

        val durationView = itemView.findViewById(ViewIds.duration) as TextView
        val start = formatRelativeTime(item.start)
        val end = formatRelativeTime(item.end)
        // Both checks compare day boundaries, so an item that ends today is not expired and one
        // that starts today is not future. For example, an end date of yesterday is before today's
        // start, which makes the item expired. Expired wins when both checks hold.
        val isFuture = Timestamp.now().endOfDay().isBefore(item.start.startOfDay())
        val isExpired = Timestamp.now().startOfDay().isAfter(item.end.endOfDay())
        val res = when {
            isExpired -> R.string.current_workout_start_end_expired
            isFuture -> R.string.current_workout_start_end_future
            else -> R.string.current_workout_start_end
        }
        // The chosen format string takes the start text first and the end text second.
        durationView.text = String.format(itemView.resources.getString(res), start, end)

        val thumbnailUrl = item.thumbnailUrl
        // TextUtils.isEmpty is true for both null and "", and either case falls through to the
        // fallback drawable.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            val requests = imageLoader.loadThumbnail(thumbnailUrl, ThumbnailSize.IMAGE_1280_720)
            requests.centerCrop()
            requests.into(itemView.findViewById(ViewIds.image) as ImageView)
        } else {
            // Show the default fallback image
            val fallback = itemView.findViewById(ViewIds.image) as ImageView
            fallback.setImageDrawable(resourceRetriever.getDrawable(R.drawable.workout_fallback_image))
        }

        // This repeats the expired test from the duration text, so the greyed image and the
        // expired wording agree.
        val isItemExpired = Timestamp.now().startOfDay().isAfter(item.end.endOfDay())
        val image = itemView.findViewById(ViewIds.image) as ImageView
        image.colorFilter = if (isItemExpired) greyFilter else null
        itemView.alpha = if (isItemExpired) 0.8f else 1f // Apply some transparency to represent the item is expired

        val total = item.totalExercises.toDouble()
        // Worked examples: 3 of 4 exercises gives 0.75 * 100 = 75, and 2 of 3 gives 66.67, which
        // rounds to 67. Any value of 100 or more takes the completed branch below.
        val percentage = Math.round(item.completedExercises / total * 100f).toInt()

        // The same "exercises done" text is used for the progress label and after the completed
        // label.
        val doneExercises = resourceRetriever.getString(R.string.current_workout_exercises_done).format(item.completedExercises)
        // Each branch shows its own three or two views and hides the other branch's views, so a
        // reused row never shows both states.
        if (percentage < 100) {
            val progressBar = itemView.findViewById(ViewIds.progress) as ProgressBar
            progressBar.progress = percentage

            val doneExercisesView = itemView.findViewById(ViewIds.done_exercises) as TextView
            doneExercisesView.text = doneExercises

            val donePercentageView = itemView.findViewById(ViewIds.done_percentage) as TextView
            donePercentageView.text = String.format(resourceRetriever.getString(R.string.percentage), percentage.toInt())

            itemView.findViewById<ProgressBar>(ViewIds.progress).show()
            itemView.findViewById<TextView>(ViewIds.done_exercises).show()
            itemView.findViewById<TextView>(ViewIds.done_percentage).show()
            itemView.findViewById<ImageView>(ViewIds.checkmark).gone()
            itemView.findViewById<TextView>(ViewIds.completed_text).gone()
        } else {
            val completedText = resourceRetriever.getString(R.string.completed)
            val completed = itemView.findViewById(ViewIds.completed_text) as TextView
            completed.text = completedText + " - " + doneExercises

            itemView.findViewById<ProgressBar>(ViewIds.progress).gone()
            itemView.findViewById<TextView>(ViewIds.done_exercises).gone()
            itemView.findViewById<TextView>(ViewIds.done_percentage).gone()
            itemView.findViewById<ImageView>(ViewIds.checkmark).show()
            itemView.findViewById<TextView>(ViewIds.completed_text).show()
        }

        // Initialise the remove button
        if (listener != null) {
            val clickListener = HistoryItemClickListener(this, item)
            itemView.findViewById<ImageView>(ViewIds.remove_button).setOnClickListener(clickListener)
        } else {
            itemView.findViewById<ImageView>(ViewIds.remove_button).gone()
        }

        // A new row click listener replaces the one from the previous bind each time.
        itemView.setOnClickListener(NavigateToDayListener(this))
    }

    /**
     * Both times are snapped to the start of the day, and the minimum resolution is one day, so
     * the result counts whole days, such as "yesterday" or "in 2 days". toLowerCase with no
     * argument uses the default locale.
     */
    fun formatRelativeTime(timestamp: Timestamp): String {
        val relativeTime = DateUtils.getRelativeTimeSpanString(
                timestamp.startOfDay().getMillis(),
                Timestamp.now().startOfDay().getMillis(),
                DateUtils.DAY_IN_MILLIS).toString()
        return relativeTime.toLowerCase()
    }

    /**
     * A listener for removing a WorkoutHistoryItem
     */
    public interface ItemRemoveListener {

        /**
         * The user has clicked the remove button for the item.
         *
         * @param item The item to be removed.
         */
        fun onRemoveClick(item: WorkoutHistoryItem)
    }
}
