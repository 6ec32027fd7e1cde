/*
 * Plays a day's activities. It builds the presenter chain by hand: a data presenter that owns a
 * controls presenter, which drives a playlist player with four per-kind players sharing one audio
 * player and one bus. It registers itself as the view of both presenters and places the activity
 * page fragment. The play button and timeline rows start items through the controls presenter,
 * which calls back the PlayerView2 methods that fill the toolbar title and the step and progress
 * texts. Edit results go to the page first and are then saved on the presenter's scope, and
 * onDestroy clears subscriptions and stops playback.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.view

import activity.audio.AudioPlayer
import activity.audio.PlayerWrapper
import activity.player.presenter.ActivityPlayerControlsPresenter
import activity.player.presenter.ActivityPlayerDataPresenter
import activity.player.presenter.SaveEditableDataCoroutine
import activity.playlist.DurationPlayer
import activity.playlist.PlayerBus
import activity.playlist.PlaylistBuilder
import activity.playlist.PlaylistItem
import activity.playlist.RepsCountdownPlayer
import activity.playlist.RepsPlayer
import activity.playlist.TransitionItem
import activity.playlist.TransitionPlayer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.actinst.schema.ActivityDataMapper
import app.actinst.schema.ActivityRepository
import app.activity.detail.ActivityCaloriesCalculator
import app.activity.detail.ActivityInfo
import app.activity.detail.ActivityInfoInteractor
import app.activity.player.page.ActivityPlayerFragment
import app.activity.player.page.PlayerSheetSetup
import app.activity.player.playlist.PlaylistPlayer
import app.activity.set.ExerciseSet
import app.activity.strength.ComponentFactories
import app.activity.training.ActivityEditableData
import app.format.Duration
import app.format.DurationFormatter
import app.mivolin.schema.ActivityDefinitionRepository
import app.search.model.SearchFilterParams
import app.units.Speed
import kotlinx.coroutines.launch
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Plays the day's activities: the page of the selected activity above, the timeline of the day and the
 * player's controls in the bottom sheet.
 */
class ActivityPlayerActivity : AppCompatActivity(), ActivityPlayerDataPresenter.View, ActivityPlayerControlsPresenter.PlayerView2 {

    /**
     * Set in onCreate before any view callback can run. Reading it earlier throws, since it is
     * lateinit.
     */
    lateinit var presenter: ActivityPlayerDataPresenter

    /**
     * Null until onCreate finds or adds the page, so every use below goes through a safe call.
     */
    var playerFragment: ActivityPlayerFragment? = null

    /**
     * Returned by findSheetBehavior. Because it is lateinit, reading it before it has been set
     * throws.
     */
    lateinit var sheetBehavior: ThreePhaseBottomSheetBehavior

    val statusBarHeight: Int
        get() {
            // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
            // when no such resource exists, and the height is then 0.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_player)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_player_title)

        // The presenter must exist and have its views bound before the two subscriptions start, so
        // anything they deliver already has a view to call.
        presenter = createPresenter()
        presenter.view = this
        presenter.playerPresenter.bindView(this)
        // Both subscriptions run on the data presenter's scope, so they live as long as that
        // scope.
        presenter.playerPresenter.subscribeToEndOfPlaylist(presenter.scope)
        presenter.playerPresenter.subscribeToItemChanges(presenter.scope)

        findViewById<TextView>(R.id.activities_player_play).setOnClickListener {
            // Starts the currently selected activity by its local id. When that id is null, a tap
            // does nothing.
            presenter.selectedActivity.activity.id?.let { presenter.playerPresenter.startItem(it) }
        }
        // post queues PlayerSheetSetup on the UI thread, so it runs after onCreate returns and the
        // sheet view is attached.
        findViewById<LinearLayout>(R.id.player_sheet).post(PlayerSheetSetup(this))

        // After recreation the fragment manager restores the page, so it is found here and no
        // second page is added. Arguments are copied from the intent only when the page is new.
        val fragment = (supportFragmentManager.findFragmentById(R.id.activity_details_pager) as ActivityPlayerFragment?)
                ?: ActivityPlayerFragment().also {
                    it.arguments = Bundle().apply {
                        // Missing id extras become -1L, and a missing flow config becomes null in
                        // the page's arguments.
                        putLong(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1L))
                        putLong(EXTRA_ACTIVITY_LOCAL_ID, intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1L))
                        putSerializable(EXTRA_ACTIVITY_FLOW_CONFIG, intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG))
                    }
                    // commit does not run at once. playerFragment is set right away, but its
                    // isAdded stays false until the transaction runs, and the isAdded override
                    // checks exactly that.
                    supportFragmentManager.beginTransaction().replace(R.id.activity_details_pager, it).commit()
                }
        playerFragment = fragment
    }

    /** The host's presenter with the controls presenter and the playlist player it drives. */
    private fun createPresenter(): ActivityPlayerDataPresenter {
        // Only the app component is taken from the activity component. Every other collaborator
        // below is constructed here.
        val appComponent = ComponentFactories.createActivityComponent(this).appComponent
        val database = appComponent.database()
        // One mapper with the shared database serves both the calorie calculator and the save
        // interactor.
        val mapper = ActivityDataMapper().also { it.database = database }
        val audioPlayer = AudioPlayer(this, appComponent.resourceProvider())
        // One bus and one audio player are shared by the playlist player and all four per-kind
        // players, so events and sounds from any item kind go through the same instances.
        val bus = PlayerBus()
        val controller = PlaylistPlayer()
        controller.audioPlayer = audioPlayer
        controller.playerBus = bus
        controller.strengthRepSetActivityPlayer = RepsPlayer().also { it.audioPlayer = audioPlayer; it.bus = bus }
        controller.strengthTimeSetActivityPlayer = RepsCountdownPlayer().also { it.audioPlayer = audioPlayer; it.bus = bus }
        controller.cardioActivityPlayer = DurationPlayer().also { it.audioPlayer = audioPlayer; it.bus = bus }
        controller.activityRestPlayer = TransitionPlayer().also { it.audioPlayer = audioPlayer; it.bus = bus }

        // The controls presenter receives the playlist player built above, so its playback calls
        // reach the per-kind players.
        val controls = ActivityPlayerControlsPresenter()
        controls.playlistBuilder = PlaylistBuilder()
        controls.activityPlayerController = controller
        controls.playerWrapper = PlayerWrapper()
        controls.durationFormatter = DurationFormatter()
        controls.activityInfoInteractor = ActivityInfoInteractor(ActivityCaloriesCalculator().also {
            it.activityDataMapper = mapper
            it.activityCalorieCalculator = appComponent.activityCalorieCalculator()
        })
        controls.userDetails = appComponent.userProfile()
        controls.analyticsInteractor = appComponent.getAnalyticsTracker()

        // The data presenter owns the controls presenter as playerPresenter, and this activity
        // reaches the controls only through it.
        val dataPresenter = ActivityPlayerDataPresenter()
        dataPresenter.playerPresenter = controls
        dataPresenter.analyticsInteractor = appComponent.getAnalyticsTracker()
        dataPresenter.editableDataSaveInteractor = ActivityPlayerDataPresenter.EditableDataSaveInteractor(mapper)
        dataPresenter.activityRepository = ActivityRepository().also { it.database = database }
        dataPresenter.definitionRepository = ActivityDefinitionRepository()
        return dataPresenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor is started from here for the page: the page takes the edited values, then they are stored.
        if (requestCode == ActivityPlayerFragment.INTENT_REQUEST_EDIT_ACTIVITY) {
            // Without a page there is nothing to pass the result to, so the result is dropped.
            val page = playerFragment ?: return
            // Has to run before activityEditableData is read below, otherwise the stored data
            // would be the page's values from before the edit.
            page.onActivityResult(requestCode, resultCode, data)
            // A cancelled result, or one without data, still reaches the page, but nothing is
            // stored.
            if (data != null && resultCode == Activity.RESULT_OK) {
                val edited = page.presenter.activityEditableData
                presenter.selectedActivityEditableData = edited
                // The save runs in a coroutine on the presenter's scope, so this callback returns
                // without waiting for it.
                presenter.scope.launch { SaveEditableDataCoroutine(presenter, edited).run() }
            }
        }
    }

    override fun onDestroy() {
        // Subscriptions are cleared first so no item or end-of-playlist event reaches this closing
        // view, then playback is stopped, and only then is super called.
        presenter.playerPresenter.subscriptions.clear()
        presenter.playerPresenter.activityPlayerController.stopPlayback()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // region ActivityPlayerDataPresenter.View

    override fun isAdded(): Boolean = !isFinishing && playerFragment?.isAdded == true

    /**
     * messageType is not consulted: the page always gets both the pro label and the fading
     * overlay.
     */
    override fun showProOverlay(messageType: Int) {
        playerFragment?.showProOnlyLabel()
        playerFragment?.fadeInProOnlyOverlay()
    }

    override fun showTimelineDoneDialog() {
        // The OK button has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder(this).setMessage(R.string.activities_timeline_done).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showTimeline(activities: List<ActivityInfo>, selectedId: Long?) {
        // A new listener is passed on every call, bound to this activity's presenter.
        findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).showActivities(activities, selectedId, object : ActivityPlayerTimelineView.Listener {
            override fun onActivityClicked(localId: Long) {
                presenter.playerPresenter.startItem(localId)
            }

            override fun onDoneClicked(localId: Long) {
                // Done taps count only on the selected activity's row. Taps on other rows' done
                // marks are ignored.
                if (localId == presenter.selectedActivity.activity.id) {
                    presenter.toggleDone()
                }
            }
        })
    }

    override fun refreshPage() {
        // Asks the page's presenter to redraw its views. Nothing happens while there is no page or
        // no presenter.
        playerFragment?.presenter?.updateViews()
    }

    // endregion

    // region ActivityPlayerControlsPresenter.PlayerView2

    override fun showPlaying() {
        // The play button shows pause while playing, and onStopped sets it back to play.
        findViewById<TextView>(R.id.activities_player_play).setText(R.string.activities_pause)
    }

    override fun showLoading() {
        // Clears the progress text while loading.
        findViewById<TextView>(R.id.activities_player_progress).text = ""
    }

    override fun showActivityInfo(duration: Duration, distance: Speed, usesGps: Boolean) {
        // Hours are not padded but minutes and seconds are: 1 h 5 min 7 s shows "1:05:07".
        findViewById<TextView>(R.id.activities_player_step).text =
                String.format("%d:%02d:%02d", duration.hours, duration.minutes, duration.seconds)
    }

    override fun showActivities(activities: List<ActivityInfo>) {
        showTimeline(activities, presenter.selectedActivity.activity.id)
    }

    override fun showStepInfo(stepNumber: Int, stepsAmount: Int, set: ExerciseSet, showsWeights: Boolean) {
        // The weight part is added only when weights are shown and the set has a weight. Otherwise
        // it is empty.
        val weight = if (showsWeights && set.weight != null) " ${set.weight.formattedValue} ${set.weight.unit.initial}" else ""
        // Step 2 of 4 gives "2/4", two spaces, the set value followed directly by its type's unit,
        // then the weight part if any.
        findViewById<TextView>(R.id.activities_player_step).text = "$stepNumber/$stepsAmount  ${set.value}${set.type.unit}$weight"
    }

    override fun showProgress(label: String, percent: Float) {
        // The label replaces the progress text.
        findViewById<TextView>(R.id.activities_player_progress).text = label
    }

    override fun showIndex(index: Int) {}

    override fun showPart(item: TransitionItem) {
        // During a transition the progress text shows the seconds left as a plain number.
        findViewById<TextView>(R.id.activities_player_progress).text = item.remainingSeconds.toString()
    }

    override fun showItem(item: PlaylistItem) {
        // The toolbar title follows the current item's activity definition title.
        supportActionBar?.title = item.activity.activityDefinition.title
    }

    override fun showNextItem(item: PlaylistItem) {}

    override fun showRemaining(percent: Float, timeRemainingSeconds: Int) {
        // Remaining time is shown as whole seconds, so 90 shows "90", not "1:30".
        findViewById<TextView>(R.id.activities_player_progress).text = timeRemainingSeconds.toString()
    }

    override fun showCompleted() {}

    override fun showPlaylist(activityInfos: List<ActivityInfo>, item: PlaylistItem) {
        // Redraws the timeline, with the selection taken from the data presenter's selected
        // activity.
        showActivities(activityInfos)
    }

    override fun showItemChange(newItem: PlaylistItem?, oldItem: PlaylistItem?, selectedIndex: Int) {
        // A null new item leaves the title as it was.
        newItem?.let { showItem(it) }
    }

    override fun resetVideoView() {
        playerFragment?.resetVideo()
    }

    override fun onStopped() {
        // Turns the button back from pause to play.
        findViewById<TextView>(R.id.activities_player_play).setText(R.string.activities_play)
    }

    override fun setFinished(finished: Boolean) {
        // The progress text says done when finished and play otherwise. The timeline is then
        // redrawn from the presenter's activity infos.
        findViewById<TextView>(R.id.activities_player_progress).setText(if (finished) R.string.activities_done else R.string.activities_play)
        showActivities(presenter.activityInfos)
    }

    // endregion

    companion object {
        /**
         * The same three keys name the intent extras and the page fragment's arguments, which
         * onCreate copies across one by one.
         */
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"

        /**
         * Builds the intent that onCreate reads: both ids as longs and the flow config as a
         * serializable extra.
         */
        fun createIntent(context: Context, definitionRemoteId: Long, localId: Long, flowConfig: SearchFilterParams): Intent =
                Intent(context, ActivityPlayerActivity::class.java)
                        .putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, definitionRemoteId)
                        .putExtra(EXTRA_ACTIVITY_LOCAL_ID, localId)
                        .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flowConfig)

        /** The behaviour of the player's bottom sheet. */
        fun findSheetBehavior(activity: ActivityPlayerActivity): ThreePhaseBottomSheetBehavior = activity.sheetBehavior
    }
}
