/*
 * Drives the activity player's on-screen controls. It picks which playlist item to play and sends
 * the item's info and progress to a bound view. For a recording it only shows progress; otherwise
 * it hands playback to the controller. bindView and setPlaylist must run before startItem or
 * either bus subscription, since view and playlist are lateinit. Item changes and playlist ends
 * arrive on the shared player bus, and both paths call markPreviousDone. For an activity planned
 * for today, that marks it and its superset neighbours done through changeDoneState and
 * recalculates their calories.
 */
package activity.player.presenter

import activity.audio.PlayerWrapper
import activity.player.controller.ActivityPlayerController
import activity.playlist.DurationItem
import activity.playlist.Playlist
import activity.playlist.PlaylistBuilder
import activity.playlist.PlaylistItem
import activity.playlist.PlaylistRepository
import activity.playlist.RepsItem
import activity.playlist.TransitionItem
import activity.settings.ActivitySettings
import app.activity.detail.ActivityInfo as ActivityInfo2
import app.activity.detail.ActivityInfoInteractor
import app.activity.set.ExerciseSet
import app.activity.set.SetType
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsTracker as AnalyticsInteractor
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import app.analytics.events.ScreenName
import app.format.Duration
import app.format.DurationFormatter
import app.presenter.BasePresenter
import app.units.Speed
import app.units.Timestamp
import user.profile.UserDetails
import app.util.rx.await
import app.util.rx.zipToList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Single
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt

class ActivityPlayerControlsPresenter : BasePresenter() {

    /**
     * All collaborators are assigned from outside; using any method before they are set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activitySettings: ActivitySettings
    lateinit var playlistBuilder: PlaylistBuilder
    lateinit var playlistRepository: PlaylistRepository
    lateinit var activityPlayerController: ActivityPlayerController
    lateinit var playerWrapper: PlayerWrapper
    lateinit var durationFormatter: DurationFormatter
    lateinit var activityInfoInteractor: ActivityInfoInteractor
    lateinit var userDetails: UserDetails
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Callbacks the presenter pushes display state into; progress percents are on a 0 to 100
     * scale.
     */
    interface PlayerView2 {

        fun showPlaying()

        fun showLoading()

        fun showActivityInfo(duration: Duration, distance: Speed, usesGps: Boolean)

        fun showActivities(activities: List<ActivityInfo2>)

        fun showStepInfo(stepNumber: Int, stepsAmount: Int, set: ExerciseSet,
                         showsWeights: Boolean)

        fun showProgress(label: String, percent: Float)

        fun showIndex(index: Int)

        fun showPart(item: TransitionItem)

        fun showItem(item: PlaylistItem)

        fun showNextItem(item: PlaylistItem)

        fun showRemaining(percent: Float, timeRemainingSeconds: Int)

        fun showCompleted()

        fun showPlaylist(activityInfos: List<ActivityInfo2>, item: PlaylistItem)

        fun showItemChange(newItem: PlaylistItem?, oldItem: PlaylistItem?, selectedIndex: Int)

        fun resetVideoView()

        fun onStopped()

        fun setFinished(finished: Boolean)

    }

    /**
     * Set by bindView; every display path reads it.
     */
    private lateinit var view: ActivityPlayerControlsPresenter.PlayerView2
    private lateinit var playlist: Playlist
    /**
     * Written when startItem starts an item and read by sendPauseAnalytics to measure how long
     * playback ran.
     */
    var playStartTime: Long = 0
    var isPaused = false
        private set
    /**
     * True while a recording item is shown; startItem then treats a tap as a pause, and
     * stopPlayback clears it after resetting the video view.
     */
    var isVideo = false
        private set
    val subscriptions = rx.subscriptions.CompositeSubscription()
    /**
     * Ordered list that changeDoneState walks to group superset neighbours, so its order decides
     * which activities are marked together.
     */
    var activityInfos: List<ActivityInfo2> = ArrayList()

    private fun markPreviousDone(starting: PlaylistItem): Single<Boolean> {
        val activity = starting.activity
        // plannedFor must be non-null here. The item counts only for an activity planned for today
        // that is not yet done.
        val isScheduled = activity.getActivity().plannedFor!!.isSameDay(Timestamp.now().startOfDay())
                && !activity.getActivity().done
        if (isScheduled && when (starting) {
                    is RepsItem -> !activity.getActivity().inSuperSet && starting.repNumber == activity.getActivity().sets.size - 1
                    is DurationItem -> true
                    else -> false
                }) {
            val predessorId = starting.activity.getActivity().localId!!
            val oldActivities = changeDoneState(predessorId, true)
            return oldActivities.map { true }
        } else {
            return Single.just(false)
        }
    }

    private fun showCurrentItem() {
        val item = playlist.current()
        if (item is TransitionItem) {
            view.showPart(item)
        } else {
            if (item.activity.canCountReps()) {
                view.showCompleted()
            }
            view.showItem(item)
        }
        playItem(item)
    }

    private fun playItem(item: PlaylistItem) {
        // A recording is used only if the definition has one, the user may see it (pro-only needs
        // a pro user), and the item is not a transition; otherwise the controller plays the
        // current item.
        val isPlayRecording = item.activity.activityDefinition.hasRecording()
        val playRecording: Boolean
        if (isPlayRecording) {
            if (item.activity.activityDefinition.isProOnly && !userDetails.isPro) {
                playRecording = false
            } else {
                playRecording = item !is TransitionItem
            }
        } else {
            playRecording = false
        }
        if (playRecording) {
            isVideo = true
            when (item) {
                is TransitionItem -> showPartProgress(item)
                is DurationItem -> showStepProgress(item)
                is RepsItem -> showTimedProgress(item)
            }
        } else {
            activityPlayerController.playCurrentItem()
        }
    }

    fun stopPlayback() {
        activityPlayerController.stopPlayback()
        activityPlayerController.audioPlayer.stop()
        view.onStopped()
        if (isVideo) {
            view.resetVideoView()
            isVideo = false
        }
    }

    fun sendPauseAnalytics(method: String) {
        // Milliseconds since the last start, rounded to whole seconds, so a run of 90400 ms is
        // reported as 90.
        val seconds = ((System.currentTimeMillis() - playStartTime) / 1000f).roundToInt()
        val params = AnalyticsParameters()
        params.add(ParameterName.DURATION, seconds.toString())
        params.add(ParameterName.METHOD, method)
        analyticsInteractor.track(ActionEvent.ACTION_PLAYER_PAUSE, params.values)
    }

    private fun showItemInfo(item: PlaylistItem) {
        val activity = item.activity

        if (item is DurationItem) {
            view.showActivityInfo(activity.getActivity().duration, activity.getActivity().speed, activity.activityDefinition.usesGps)
        } else if (item is RepsItem) {
            // repNumber is zero-based, so the first of 4 sets is shown as step 1 of 4.
            val step = item.repNumber + 1
            val stepsAmount = activity.getActivity().sets.size
            // findSet must return a set for this rep number, or the !! throws.
            val exerciseSet = activity.getActivity().findSet(item.repNumber)!!
            view.showStepInfo(step, stepsAmount, exerciseSet, activity.activityDefinition.usesWeight)
        } else if (item is TransitionItem) {
            // A transition shows the info of the item it leads into.
            showItemInfo(item.next)
        }
    }

    private fun showStepProgress(item: DurationItem) {
        val duration = item.activity.getActivity().duration.inSeconds()
        val remaining = item.remainingDuration.inSeconds()
        val label = durationFormatter.formatWithDefaultUnit(item.remainingDuration, DurationFormatter.DurationStyle.TECHNICAL_SHORT)
        // Progress rises as time runs out, and the minus one lets the last second read as full.
        // With 60 s and 60 remaining it is 100 × (1 − 59/60) ≈ 1.7; with 1 remaining it is 100.
        val progress = 100 * (1 - Math.max(0, remaining - 1).toFloat() / duration)
        view.showProgress(label, progress)
    }

    private fun showPartProgress(item: TransitionItem) {
        val transitionDuration = item.initialSeconds.toFloat()
        val remaining = item.remainingSeconds
        val label = durationFormatter.formatWithDefaultUnit(Duration(remaining, TimeUnit.SECONDS), DurationFormatter.DurationStyle.TECHNICAL_SHORT)
        // Unlike step progress, this falls as the countdown runs. With 10 initial seconds, 10
        // remaining gives 90 and 1 remaining gives 0.
        val progress = 100 * (Math.max(0, remaining - 1) / transitionDuration)
        view.showProgress(label, progress)
    }

    /**
     * Collects the activity with this localId plus its superset neighbours, sets the done flag on
     * their playlist items, and emits one calorie update per collected activity.
     */
    private fun changeDoneState(activityInstanceId: Long, finished: Boolean): Single<List<Int>> {
        val previousActivities = ArrayList<ActivityInfo2>()
        var index = 0
        for (info in activityInfos) {
            if (info.getActivity().localId != null && info.getActivity().localId == activityInstanceId) {
                previousActivities.add(info)
                index = activityInfos.indexOf(info)
                // Going forward, entries are added up to and including the first one not in a
                // superset. Going backward from the match, only superset entries are added. For
                // example, with A(no), B(superset), C(superset), D(no) and target C, the group is
                // C, D, B.
                if (!info.getActivity().inSuperSet) {
                    break
                }
            } else if (previousActivities.isEmpty()) {
                continue
            } else {
                previousActivities.add(info)
                if (!info.getActivity().inSuperSet) {
                    break
                }
            }
        }

        // index stays 0 when the match is the first entry, so no preceding entries are checked.
        if (index > 0) {
            for (i in index - 1 downTo 0) {
                val activityInfo = activityInfos[i]
                if (!activityInfo.getActivity().inSuperSet) {
                    break
                }
                previousActivities.add(activityInfo)
            }
        }

        val previousActivityInstanceIds = ArrayList<Long>()
        for (activityInfo in previousActivities) {
            val previousActId = activityInfo.getActivity().localId
            if (previousActId != null) {
                previousActivityInstanceIds.add(previousActId)
            }
        }

        playlist.items.forEach({ item ->
            var itemActivityInstanceId = item.activity.getActivity().localId!!
            if (item is TransitionItem) {
                // A transition is counted as part of the activity it follows.
                itemActivityInstanceId = item.previous.activity.getActivity().localId!!
            }

            if (previousActivityInstanceIds.contains(itemActivityInstanceId)) {
                item.setFinished(finished)
            }
        })
        val updates = previousActivities.map { activity ->
            if (finished) {
                activityInfoInteractor.calculateCalories(activity)
            } else {
                activity.getActivity().resetDone()
                activityInfoInteractor.mapCalories(activity)
            }
        }
        // Combines the per-activity Singles into one Single of their results.
        return updates.zipToList()
    }

    private fun showTimedProgress(item: RepsItem) {
        val set = item.activity.getActivity().sets[item.repNumber]
        val duration = set.amount
        val remaining = item.remainingReps
        if (set.type == SetType.SECONDS) {
            val label = durationFormatter.formatWithDefaultUnit(Duration(remaining, TimeUnit.SECONDS), DurationFormatter.DurationStyle.TECHNICAL_SHORT)
            // A fresh set shows 0, then the same minus-one countdown as step progress applies.
            // With 30 s and 29 remaining it is 100 × (1 − 28/30) ≈ 6.7.
            val progress = if (remaining == duration) 0F else 100 * (1 - max(0F, (remaining - 1).toFloat()) / duration)
            view.showProgress(label, progress)
        } else {
            val label = remaining.toString()
            // Counted reps use the plain ratio: 4 of 10 reps remaining shows 60.
            val progress = 100 * (1 - remaining.toFloat() / duration)
            view.showProgress(label, progress)
        }
    }

    /**
     * Runs once the playlist has played to its end.
     */
    private suspend fun onEndOfPlaylist() {
        val current = playlist.current()
        val markDone: Single<Boolean> = markPreviousDone(current)
        // Suspends until the last item's done marking, if any, finishes, so the finished state
        // reaches the view before playback stops.
        val predecessorDone: Boolean = markDone.await()
        if (predecessorDone) {
            view.setFinished(predecessorDone)
        }
        analyticsInteractor.trackAction(ActionEvent.ACTION_PLAYER_COMPLETE)
        stopPlayback()
        val scheduledTimestamp = current.activity.getActivity().plannedFor!!
        // Unlike markPreviousDone, this checks only the planned day, not the done flag.
        val isScheduled = scheduledTimestamp.isSameDay(Timestamp.now().startOfDay())
        if (isScheduled) {
            // Waits 200 ms after stopping before the view shows the activity list.
            delay(200)
            view.showActivities(activityInfos)
        }
    }

    fun startItem(activityId: Long) {
        if (!isVideo) {
            // An activity that the playlist holds no item of (a band's session) has nothing to play.
            if (playlist.items.none { it.activity.getActivity().localId == activityId }) return
            activityPlayerController.audioPlayer.play()
            // selectTransition decides whether a transition may be picked through the activity it
            // follows. Only the first unfinished item matching the id is taken.
            val isResuming = !isPaused
            isPaused = false
            var clicked = -1
            var selectTransition = isResuming
            run Find@ {
                playlist.items.forEachIndexed { index, item ->
                    val activityInstanceId = if (item is TransitionItem) {
                        if (selectTransition) item.previous.activity.getActivity().localId else null
                    } else {
                        item.activity.getActivity().localId
                    }

                    if (activityInstanceId == activityId) {
                        if (!item.finished) {
                            clicked = index
                            return@Find
                        }
                        clicked = -1
                    }
                }
            }
            val isClicked = clicked >= 0
            if (isClicked) {
                // A transition left mid-countdown has its seconds reset, so it starts full when
                // reached again.
                if (playlist.index != clicked) {
                    val item = playlist.current()
                    if (item is TransitionItem) item.remainingSeconds = item.initialSeconds
                }
                playlist.index = clicked
            } else {
                // There is no item to resume; so start the first item of the activityId.
                playlist.items.forEach { item ->
                    val itemActivityId = if (item is TransitionItem) {
                        item.previous.activity.getActivity().localId
                    } else {
                        item.activity.getActivity().localId
                    }
                    if (itemActivityId == activityId) {
                        // Every item of the activity is marked unfinished so it can be played
                        // through again from its first item.
                        item.setFinished(false)
                    }
                }
                playlist.selectItem(activityId, 0)
            }
            // Info comes from the newly selected item before showCurrentItem plays it and sets
            // isVideo.
            showItemInfo(playlist.current())
            showCurrentItem()
            playStartTime = System.currentTimeMillis()

            val activityInstancePosition = activityInfos.indexOfFirst { it.getActivity().localId == activityId }
            // The analytics source is the activity's position in activityInfos, or 0 when it is
            // not listed.
            val adapterPosition = Math.max(0, activityInstancePosition)
            val params = AnalyticsParameters()
            params.add(ParameterName.SOURCE, adapterPosition.toString())
            analyticsInteractor.track(ActionEvent.ACTION_PLAYER_START, params.values)
            analyticsInteractor.trackScreen(ScreenName.ACTIVITY_PLAYER)

            view.showPlaying()
        } else {
            // While a recording is shown, this call acts as a pause.
            sendPauseAnalytics("video")
            stopPlayback()
        }
    }


    /** The controls' view (the player's host). */
    fun bindView(view: PlayerView2) {
        this.view = view
    }

    /** The playlist the controls play, handed to the controller that plays its items. */
    fun setPlaylist(playlist: Playlist) {
        this.playlist = playlist
        activityPlayerController.playlist = playlist
    }

    /** The end of this playlist (the player bus's void bus, shared by every player) runs onEndOfPlaylist in the scope. */
    fun subscribeToEndOfPlaylist(scope: kotlinx.coroutines.CoroutineScope) {
        // The filter reads the playlist field at each event, so it follows whichever playlist
        // setPlaylist last stored and matches it by identity.
        subscriptions.add(activity.playlist.PlayerBus.voidBus.filter { it === playlist }.subscribe {
            scope.launch { onEndOfPlaylist() }
        })
    }

    /**
     * Each change of item (the player bus's pair bus: the item just played and the new one) shows and
     * plays the new item and marks the activity just finished done, as the end of the playlist does.
     * The bus is static, shared by every player: only this playlist's changes count.
     */
    fun subscribeToItemChanges(scope: kotlinx.coroutines.CoroutineScope) {
        subscriptions.add(activity.playlist.PlayerBus.pairBus.filter { playlist.items.contains(it.second) }.subscribe { change ->
            showItemInfo(change.second)
            showCurrentItem()
            // The item just left is checked for done marking without blocking the display of the
            // new item.
            scope.launch { if (markPreviousDone(change.first).await()) view.setFinished(true) }
        })
    }

    /** Stores the done state of the activity (with its superset) as changeDoneState does. */
    fun changeDoneState2(activityInstanceId: Long, finished: Boolean): rx.Observable<List<Int>> =
        changeDoneState(activityInstanceId, finished).toObservable()
}
