package activity.playlist

import app.activity.detail.ActivityInfo as ActivityInfo2
import app.format.Duration
import java.util.concurrent.TimeUnit
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem

/**
 * Take an old section and its items and re-map them and map onto the new Activity data.
 */
class PlaylistItemMapper(private val section: Playlist) : (ActivityInfo2) -> PlaylistItem {
    /**
     * An activity with no cardio item of the same activity id in the section (a newly added one)
     * gets a fresh item.
     */
    override fun invoke(activityInfo: ActivityInfo2): PlaylistItem {
        // We need to figure out which old section item to map from.
        // Matching by applicable activity ID.

        // Filter for only cardio activities, we only use this for cardio items
        // then find the first matched activity if an old section exists
        val existingItem = section.items
                .firstOrNull { it is CardioActivityPlaylistItem && activityInfo.activity.id == it.activity.activity.id }
                as CardioActivityPlaylistItem? ?: return CardioActivityPlaylistItem(activityInfo)

        // Initialise the item with new Activity data
        val item = CardioActivityPlaylistItem(activityInfo)

        // Update item with existing item data
        // Only carry over the progress when the existing item was started but not finished
        if (!existingItem.finished &&
                existingItem.remainingDuration.inSeconds > 0 &&
                existingItem.remainingDuration.inSeconds < existingItem.initialDuration.inSeconds) {
            // Offset the new duration to start its remaining duration from the remaining duration
            // from the existing item that its mapped from.
            val initialDurationOffset = item.initialDuration.inSeconds - existingItem.initialDuration.inSeconds

            // The old remaining time shifts by the change in initial duration. Example: old 600s
            // initial with 200s left, new 900s gives 500s left. A new 300s gives -100, clamped to
            // 0 and marked finished.
            val remainingDuration = Math.max(0, existingItem.remainingDuration.inSeconds + initialDurationOffset)
            item.finished = remainingDuration <= 0
            item.remainingDuration = Duration(remainingDuration, TimeUnit.SECONDS)
        } else {
            // Just update finished
            item.finished = existingItem.finished
        }

        return item
    }
}
