/*
 * Runs a workout playlist through four shared, type-specific players. playCurrentItem picks the
 * player for the current item, gives it the item, posts to PlayerBus and starts its timer or
 * audio. Each player's completion listener calls playNextItem. That method marks the item
 * finished, moves playlist.index to the next eligible item and selects its player, or signals the
 * end on voidBus. All lateinit fields must be assigned before any method is called.
 */
package app.activity.player.playlist

import android.util.Pair
import activity.audio.AudioPlayer
import app.activity.set.SetType
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import activity.playlist.PlayerBus
import activity.playlist.PlayerListener
import activity.playlist.Playlist
import activity.playlist.PlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer
import activity.playlist.TransitionAnnouncer

class PlaylistPlayer {

    lateinit var audioPlayer: AudioPlayer

    lateinit var playerBus: PlayerBus

    lateinit var playlist: Playlist

    var playing = false


    fun playNextItem() {
        playing = false
        audioPlayer.stop()

        // The item is captured before the index moves, so pairBus receives the (previous, new)
        // pair.
        val current = playlist.current()
        current.finished = true

        // Find the next unfinished item and select its player.
        // A rest item is never followed directly by another rest item.
        var foundTarget = false
        // The scan starts at the current index, whose item was just marked finished and is
        // skipped. When the current item is a rest, further rest items are passed over without
        // being marked finished. For example, with [rest (current), rest, set] the index lands on
        // 2.
        for (index in playlist.index until playlist.items.size) {
            val item = playlist.items[index]
            if (item.finished) {
                continue
            }
            val currentIsTransition = playlist.current() is ActivityRestPlaylistItem
            val nextIsTransition = item is ActivityRestPlaylistItem
            if (!currentIsTransition || (currentIsTransition && !nextIsTransition)) {
                playlist.index = index
                foundTarget = true
                break
            }
        }

        // Only the player is selected here; starting it is left to playCurrentItem.
        if (foundTarget) {
            selectPlayer(playlist.current())
            PlayerBus.pairBus.onNext(Pair(current, playlist.current()))
        } else {
            PlayerBus.voidBus.onNext(playlist)
        }
    }

    fun playCurrentItem() {

        val item = playlist.current()

        selectPlayer(item)

        // Each branch casts the item to the type that selectPlayer matched to this player.
        val player: PlayerListener? = currentPlayer

        if (player is StrengthRepSetActivityPlayer) {
            val repsItem = item as StrengthActivityPlaylistItem
            player.currentItem = repsItem
            PlayerBus.countBus.onNext(repsItem.repNumber)
            player.bus.postReps(player.currentItem)
            // Rep-based sets start a timer with no preset count, unlike the timed branches below.
            player.startTimer()
            player.audioPlayer.play()
        } else if (player is StrengthTimeSetActivityPlayer) {
            val repsItem = item as StrengthActivityPlaylistItem
            player.currentItem = repsItem
            PlayerBus.countBus.onNext(repsItem.repNumber)
            player.bus.postReps(player.currentItem)
            // Timer counts are in milliseconds, e.g. 30 remaining reps give 30000.
            player.timer.elapsedCount = repsItem.remainingReps * 1000
            player.timer.start()
        } else if (player is CardioActivityPlayer) {
            val durationItem = item as CardioActivityPlaylistItem
            player.currentItem = durationItem
            player.bus.postDuration(durationItem)
            player.timer.elapsedCount = durationItem.remainingDuration.totalSeconds * 1000
            player.timer.start()
            player.audioPlayer.play()
        } else if (player is ActivityRestPlayer) {
            val transitionItem = item as ActivityRestPlaylistItem
            player.currentItem = transitionItem
            PlayerBus.transitionBus.onNext(transitionItem)
            player.timer.elapsedCount = transitionItem.remainingSeconds * 1000
            player.timer.start()
            // The announcer runs only after the rest audio finishes.
            player.audioPlayer.playThen(TransitionAnnouncer(player, transitionItem))
        }

        // This is set even when no branch matched the player.
        playing = true
    }

    fun stopPlayback() {
        playing = false
        currentPlayer?.stop()
    }

    lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer

    lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer

    lateinit var cardioActivityPlayer: CardioActivityPlayer

    lateinit var activityRestPlayer: ActivityRestPlayer

    /**
     * This stays null until the first selectPlayer call, hence the null-safe calls.
     */
    var currentPlayer: PlayerListener? = null

    fun selectPlayer(item: PlaylistItem) {

        // Players are reused across items, so the previous one is released before its replacement
        // gets a fresh completion listener.
        currentPlayer?.release()
        val next = PlayerListener.Completion { playNextItem() }

        if (item is StrengthActivityPlaylistItem) {
            if (item.activity.activity.setType === SetType.REPS) {
                // A strength item whose set type is neither REPS nor SECONDS leaves currentPlayer
                // unchanged.
                currentPlayer = strengthRepSetActivityPlayer.also { it.listener = next }
            } else if (item.activity.activity.setType === SetType.SECONDS) {
                currentPlayer = strengthTimeSetActivityPlayer.also { it.listener = next }
            }
        } else if (item is CardioActivityPlaylistItem) {
            currentPlayer = cardioActivityPlayer.also { it.listener = next }
        } else if (item is ActivityRestPlaylistItem) {
            // Rest completion advances the playlist automatically, as a set's or a timed activity's does.
            activityRestPlayer.listener = object : PlayerListener.Completion {
                override fun onComplete() {
                    this@PlaylistPlayer.playNextItem()
                }
            }
            currentPlayer = activityRestPlayer
        }
    }
}
