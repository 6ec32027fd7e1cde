/*
 * Binds a WorkoutItem to an item_workout row. It loads the item's image at the IMAGE_1280_720
 * thumbnail size with a fallback drawable and disk caching off, shows or hides the pro badge, sets
 * the title and subtitle, and attaches a click listener that holds this holder. The image loader
 * comes from the application component in init, so it is ready before bind. item is assigned only
 * in bind, so reading it earlier throws.
 */
package app.workout.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.di.AppComponent2 as ApplicationComponent
import app.util.common.CommonHelpers
import app.ui.extensions.gone
import app.ui.extensions.show
import app.workout.adapter.item.WorkoutItem
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.item_workout.view.*
import workout.browser.state.WorkoutImageModel

class WorkoutViewHolder(
    view: View,
    @JvmField val listener: WorkoutAdapter.WorkoutListener? = null
) : RecyclerView.ViewHolder(view) {

    /** For Java callers of the default-argument constructor: bit 1 of [mask] leaves the listener out. */
    constructor(view: View, listener: WorkoutAdapter.WorkoutListener?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(view, if (mask and 2 != 0) null else listener)

    lateinit var item: WorkoutItem
    lateinit var imageLoader: ImageLoader

    init {
        imageLoader = (ComponentFactories.getComponent(view) as ApplicationComponent).imageLoader()
    }

    @JvmField val workoutBus = WorkoutImageModel()

    /**
     * Each call sets the image, the pro icon in both branches, the texts and the click listener,
     * so a recycled holder keeps no state from its previous item.
     */
    fun bind(item: WorkoutItem) {
        this.item = item

        CommonHelpers.configureHolder(
            imageLoader,
            item.imageUrl,
            ThumbnailSize.IMAGE_1280_720,
            R.drawable.workout_fallback_image
        ).diskCacheOff().into(itemView.workout_image)

        if (item.isPro) {
            itemView.pro_icon.show()
        } else {
            itemView.pro_icon.gone()
        }

        itemView.workout_name.text = item.title
        itemView.workout_subtitle.text = item.subtitle

        itemView.card.setOnClickListener(
            WorkoutPreviewClickListener(
                this
            )
        )
    }

}
