// The activity player's items and players under the names the playlist player uses: each is the
// playlist class of package activity.playlist that plays that kind of item.
package velrato.android.ui.activity.domain.activityplayer

/** A rest between two items. */
typealias ActivityRestPlaylistItem = activity.playlist.TransitionItem

/** A timed (cardio) activity. */
typealias CardioActivityPlaylistItem = activity.playlist.DurationItem

/** One set of a strength activity. */
typealias StrengthActivityPlaylistItem = activity.playlist.RepsItem

typealias ActivityRestPlayer = activity.playlist.TransitionPlayer

typealias CardioActivityPlayer = activity.playlist.DurationPlayer

/** Counts the reps of a set. */
typealias StrengthRepSetActivityPlayer = activity.playlist.RepsPlayer

/** Counts the seconds of a timed set down. */
typealias StrengthTimeSetActivityPlayer = activity.playlist.RepsCountdownPlayer
