// The activity player's controller under the name its controls presenter uses: the playlist player
// (it plays the current item, stops playback and owns the audio player).
package activity.player.controller

typealias ActivityPlayerController = app.activity.player.playlist.PlaylistPlayer
