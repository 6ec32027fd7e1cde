// The presenter of the activity player's host: loads the day's activities around the one opened, builds
// their playlist for the controls, starts the selected activity, and stores edits and done states.
package activity.player.presenter

import activity.playlist.DurationItemFactory
import activity.playlist.PlaylistBuilder
import activity.playlist.RepsItemFactory
import activity.playlist.TransitionItemFactory
import activity.detail.interactor.ActivityDetailInteractor
import app.actinst.schema.ActivityDataMapper
import app.actinst.schema.ActivityRepository
import app.activity.detail.ActivityInfo
import app.activity.mapping.Activity2
import app.activity.training.TrainingActivity
import app.analytics.events.AnalyticsTracker
import app.mivolin.schema.ActivityDefinitionRepository
import app.presenter.BasePresenter
import app.rx.awaitSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rx.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ActivityPlayerDataPresenter : BasePresenter() {

    /** The player's host. */
    interface View {
        fun isAdded(): Boolean
        fun showProOverlay(messageType: Int)
        fun showTimelineDoneDialog()
        fun showTimeline(activities: List<ActivityInfo>, selectedId: Long?)
        fun refreshPage()
    }

    lateinit var view: View
    lateinit var playerPresenter: ActivityPlayerControlsPresenter
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var editableDataSaveInteractor: EditableDataSaveInteractor
    lateinit var activityRepository: ActivityRepository
    lateinit var definitionRepository: ActivityDefinitionRepository

    val scope: CoroutineScope
        get() = presenterScope

    /** Set once the selected activity started playing. */
    var playerLoaded = false

    /** The activities of the day, in their order. */
    var activityInfos: List<ActivityInfo> = emptyList()

    /** The activity the player page shows and plays. */
    lateinit var selectedActivityEditableData: TrainingActivity

    val selectedActivity: TrainingActivity
        get() = selectedActivityEditableData

    /**
     * The page loaded its activity: the day's activities (the stored ones of its day, else only it) become
     * the playlist, and the selected one starts.
     */
    fun loadSelectedActivityDataAsync(activityDataResult: ActivityDetailInteractor.ActivityDataResult) {
        selectedActivityEditableData = activityDataResult.activityEditableData
        scope.launch {
            val selected = activityDataResult.activityEditableData.activity
            activityInfos = withContext(Dispatchers.IO) { loadDay(selected, activityDataResult) }
            val index = Math.max(0, activityInfos.indexOfFirst { it.getActivity().id == selected.id })
            playerPresenter.activityInfos = activityInfos
            playerPresenter.setPlaylist(PlaylistBuilder().createPlaylist(activityInfos, index, true,
                    PlaylistBuilder.ItemFactories(RepsItemFactory.instance, DurationItemFactory.instance, TransitionItemFactory.instance)))
            view.showTimeline(activityInfos, selected.id)
            if (selected.id != null) {
                SelectedActivityCoroutine(this@ActivityPlayerDataPresenter).run()
            }
        }
    }

    private suspend fun loadDay(selected: Activity2, result: ActivityDetailInteractor.ActivityDataResult): List<ActivityInfo> {
        val day = selected.timestamp
        if (selected.id == null || day == null) {
            return listOf(ActivityInfo(selected, result.activityDefinition))
        }
        val activities = activityRepository.findForDay(day).awaitSingle()
        return activities.map { activity ->
            if (activity.id == selected.id) {
                ActivityInfo(selected, result.activityDefinition)
            } else {
                ActivityInfo(activity, definitionRepository.findByRemoteId(activity.actDefId).awaitSingle())
            }
        }
    }

    /** After a done state was stored: the timeline shows it, then the action runs (when asked to). */
    fun runAfterDone(runAction: Boolean, action: () -> Unit) {
        view.showTimeline(activityInfos, selectedActivity.activity.id)
        if (runAction) {
            action()
        }
    }

    /** After an edit was stored: the page and the timeline show it. */
    fun updateView() {
        view.refreshPage()
        view.showTimeline(activityInfos, selectedActivity.activity.id)
    }

    /** Flips the selected activity's done state from the timeline and stores it. */
    fun toggleDone() {
        selectedActivity.activity.done = !selectedActivity.activity.done
        scope.launch { TimelineDoneCoroutine(this@ActivityPlayerDataPresenter).run() }
    }

    /** Stores the activity edited on the player page. */
    class EditableDataSaveInteractor(private val mapper: ActivityDataMapper) {
        fun saveEditableData(editableData: TrainingActivity): Observable<Int> {
            val activity = editableData.activity
            editableData.applyTo(activity)
            return if (activity.id == null) mapper.insert(activity).map { 1 }.toObservable() else mapper.update(activity).toObservable()
        }
    }
}

/** Waits for the observable's last value (null when it completes empty) on the caller's coroutine. */
suspend fun <T> Observable<T>.awaitObservable(): T? = suspendCancellableCoroutine { continuation ->
    val subscription = lastOrDefault(null).subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}
