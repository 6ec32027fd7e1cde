/*
 * Shows one activity page inside the player screen and acts as the View2 side of an injected
 * ActivityPlayerPresenter: user taps go to the presenter, and the presenter calls back into the
 * show, hide and set methods to change the inflated layout. Dependency injection in onCreate must
 * finish before onViewCreated runs, because onViewCreated uses the presenter and the equipment
 * adapter, binds the view and only then asks the presenter to load data. Edits run as a round
 * trip: openActivityEditor starts the editor with request code 29, and onActivityResult writes the
 * edited data back into the presenter and refreshes it. The host activity is cast to
 * ActivityPlayerActivity in several places, and the touchBlocked flag is shared between the scroll
 * view's touch listener and resetScrollAndLoad.
 */
package app.activity.player.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.detail.ActivityInfo
import app.activity.definition.ActivityDefinition
import app.activity.mapping.Activity2 as Activity
import app.activity.training.ActivityFlowConfig
import app.activity.training.ActivityEditableData
import activity.player.presenter.ActivityPlayerPresenter
import activity.detail.interactor.ActivityDetailInteractor
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view.EquipmentAdapter
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem
import app.activity.detail.editor.EditorInputFieldType
import app.activity.strength.ComponentFactories
import app.club.info.ClubInfo
import app.di.providers.scope.AppComponent
import app.dialog.DialogFactory
import app.explore.events.AppNavigator
import app.navigation.links.TransitionAnimation
import app.becomepro.BecomeProController
import app.res.ids.ViewIds
import app.ui.extensions.kotlin.ViewUtils
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.activity.video.presenter.MessageTypeSource
import activity.player.presenter.ActivityPlayerPresenter.View2
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity
import javax.inject.Inject

class ActivityPlayerFragment : Fragment(), View2 {
    /**
     * The scroll view's touch listener returns this flag, so while it is true every touch counts
     * as consumed and the scroll view's own touch handling does not run. It is set only inside the
     * block that resetScrollAndLoad posts.
     */
    private var touchBlocked = false
    /**
     * The primary muscle title as inflated from the layout. It is read once in onViewCreated so
     * showActivityDefinition can put it back after replacing it with the general muscle groups
     * title.
     */
    private var primaryMuscleTitleText: CharSequence? = null

    @Inject
    lateinit var presenter: ActivityPlayerPresenter

    @Inject
    lateinit var equipmentAdapter: EquipmentAdapter

    /**
     * Read from the arguments on first access and fixed afterwards. It is -1 when the key is
     * absent, and the non-null assertion throws if the fragment was created without an arguments
     * bundle.
     */
    override val activityDefinitionRemoteId: Long by lazy {
        arguments!!.getLong("extra_activity_definition_remote_id", -1L)
    }

    /**
     * Same lazy pattern as above, with -1 when missing. onActivityDetailsLoaded compares loaded
     * data against this id through the host's playerFragment.
     */
    override val activityLocalId: Long by lazy {
        arguments!!.getLong("extra_activity_local_id", -1L)
    }

    /**
     * A missing key makes getSerializable return null, and casting null to this non-null type
     * throws on first access.
     */
    override val flowConfig: ActivityFlowConfig by lazy {
        arguments!!.getSerializable("extra_activity_flow_config") as ActivityFlowConfig
    }

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before onViewCreated. Otherwise the lateinit presenter and
        // adapter would throw when first read. The cast throws if the factory returns a component
        // of another type.
        val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent

        appComponent.inject(this)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_activity_player_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true from an OnTouchListener stops the event from reaching the
        // NestedScrollView, so scrolling is blocked exactly while touchBlocked holds.
        requireView().findViewById<NestedScrollView>(ViewIds.scroll_view).setOnTouchListener { _, _ -> touchBlocked }
        // This is captured before the presenter can call showActivityDefinition, which may
        // overwrite this text.
        primaryMuscleTitleText = requireView().findViewById<TextView>(ViewIds.primary_muscle_title).text

        requireView().findViewById<ActivityVideoView>(ViewIds.video).setInteractive(true)

        // Equipment items are laid out in two columns.
        requireView().findViewById<RecyclerView>(ViewIds.equipment_list).layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(ViewIds.equipment_list).adapter = equipmentAdapter

        requireView().findViewById<ConstraintLayout>(ViewIds.add_note_container).setOnClickListener {
            presenter.onAddNoteClicked()
        }

        // The empty action still makes the overlay clickable, so taps on it are taken by the
        // overlay and do not reach the views beneath it.
        requireView().findViewById<ConstraintLayout>(ViewIds.pro_only_overlay).setOnClickListenerWithClickGuard({}, 500)

        requireView().findViewById<BrandAwareTextView>(ViewIds.pro_only_overlay_button).setOnClickListenerWithClickGuard({
            presenter.proNavigator.openBecomePro()
        }, 500)

        // The view is bound before loadData so that presenter callbacks triggered by loading have
        // a view to update. The video overlay listener is also installed before loading starts.
        presenter.bindView(this)

        setOverlayClickListener()

        presenter.loadData()
    }

    override fun showAddNote() {
        requireView().findViewById<ConstraintLayout>(ViewIds.add_note_container).visibility = View.VISIBLE
    }

    override fun hideAddNote() {
        requireView().findViewById<ConstraintLayout>(ViewIds.add_note_container).visibility = View.GONE
    }

    /**
     * The widget is made visible first, and updateData is posted so it runs on a later turn of the
     * main thread's queue instead of inside this call. A set tap opens the SET editor at that
     * set's index, a rest tap opens the REST editor at the same index, and add-set goes to the
     * presenter's own handler.
     */
    override fun showStrengthDataCollection(activityEditableData: ActivityEditableData) {
        requireView().findViewById<StrengthSetCollectionView>(ViewIds.strength_data_collection).visibility = View.VISIBLE

        requireView().findViewById<StrengthSetCollectionView>(ViewIds.strength_data_collection).post {
            requireView().findViewById<StrengthSetCollectionView>(ViewIds.strength_data_collection).updateData(activityEditableData, listener = object : StrengthSetCollectionView.Listener {
                override fun onSetClicked(index: Int) {
                    presenter.startEditing(EditorInputFieldType.SET, index)
                }

                override fun onAddSetClicked() {
                    presenter.onAddSetClicked()
                }

                override fun onSetRestClicked(index: Int) {
                    presenter.startEditing(EditorInputFieldType.REST, index)
                }
            })
        }
    }

    override fun hideWorkoutNoteEdit() {
        requireView().findViewById<BrandAwareTextView>(ViewIds.workout_note_edit).visibility = View.GONE
    }

    override fun hidePersonalNoteEdit() {
        requireView().findViewById<BrandAwareTextView>(ViewIds.personal_note_edit).visibility = View.GONE
    }

    override fun hideWorkoutNoteContainer() {
        requireView().findViewById<ConstraintLayout>(ViewIds.workout_note_container).visibility = View.GONE
    }

    override fun hidePersonalNoteContainer() {
        requireView().findViewById<ConstraintLayout>(ViewIds.personal_note_container).visibility = View.GONE
    }

    /**
     * The container's click listener that opens the WORKOUT_NOTE editor is installed here, so the
     * container is not clickable for editing until the presenter calls this.
     */
    override fun showWorkoutNoteEdit() {
        requireView().findViewById<BrandAwareTextView>(ViewIds.workout_note_edit).visibility = View.VISIBLE

        requireView().findViewById<ConstraintLayout>(ViewIds.workout_note_container).setOnClickListener {
            presenter.startEditing(EditorInputFieldType.WORKOUT_NOTE)
        }
    }

    /**
     * Mirrors showWorkoutNoteEdit for the personal note, opening the PERSONAL_NOTE editor.
     */
    override fun showPersonalNoteEdit() {
        requireView().findViewById<BrandAwareTextView>(ViewIds.personal_note_edit).visibility = View.VISIBLE

        requireView().findViewById<ConstraintLayout>(ViewIds.personal_note_container).setOnClickListener {
            presenter.startEditing(EditorInputFieldType.PERSONAL_NOTE)
        }
    }

    /**
     * A null note clears the text view.
     */
    override fun setWorkoutNote(note: String?) {
        requireView().findViewById<TextView>(ViewIds.workout_note_text).text = note
    }

    override fun setPersonalNote(note: String?) {
        requireView().findViewById<TextView>(ViewIds.personal_note_text).text = note
    }

    override fun showWorkoutNoteContainer() {
        requireView().findViewById<ConstraintLayout>(ViewIds.workout_note_container).visibility = View.VISIBLE
    }

    override fun showPersonalNoteContainer() {
        requireView().findViewById<ConstraintLayout>(ViewIds.personal_note_container).visibility = View.VISIBLE
    }

    /**
     * Uses the same visible-then-posted pattern as the strength widget. Each cardio field opens
     * its own editor type, and REST here is started without an index, unlike the per-set rest in
     * the strength listener.
     */
    override fun showCardioDataCollection(activityEditableData: ActivityEditableData) {
        requireView().findViewById<CardioDataCollectionView>(ViewIds.cardio_data_collection).visibility = View.VISIBLE

        requireView().findViewById<CardioDataCollectionView>(ViewIds.cardio_data_collection).post {
            requireView().findViewById<CardioDataCollectionView>(ViewIds.cardio_data_collection).updateData(activityEditableData, listener = object : CardioDataCollectionView.Listener {
                override fun onDurationClicked() {
                    presenter.startEditing(EditorInputFieldType.DURATION)
                }

                override fun onDistanceClicked() {
                    presenter.startEditing(EditorInputFieldType.DISTANCE)
                }

                override fun onSpeedClicked() {
                    presenter.startEditing(EditorInputFieldType.SPEED)
                }

                override fun onRestClicked() {
                    presenter.startEditing(EditorInputFieldType.REST)
                }
            })
        }
    }

    override fun showHistory(
        activityEditableData: ActivityEditableData,
        historyActivities: List<Activity>
    ) {
        // The divider and the history widget are shown together here and hidden together in
        // hideHistory.
        requireView().findViewById<View>(ViewIds.history_divider).visibility = View.VISIBLE

        requireView().findViewById<ActivityDetailHistoryView>(ViewIds.history_widget).visibility = View.VISIBLE
        requireView().findViewById<ActivityDetailHistoryView>(ViewIds.history_widget).setHistory(activityEditableData, historyActivities)
    }

    override fun hideHistory() {
        requireView().findViewById<View>(ViewIds.history_divider).visibility = View.GONE

        requireView().findViewById<ActivityDetailHistoryView>(ViewIds.history_widget).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 29 is handled here, and only when the editor returned RESULT_OK with
        // data. A cancelled editor or a null intent leaves the presenter unchanged, and any other
        // request code is passed to the superclass.
        when (requestCode) {
            INTENT_REQUEST_EDIT_ACTIVITY -> {
                if (data != null && resultCode == AppCompatActivity.RESULT_OK) {
                    // The cast throws if the result intent lacks this extra.
                    val activityEditableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                    // The edited data is stored first, so the three update calls that follow run
                    // after the presenter already holds the edited data.
                    presenter.activityEditableData = activityEditableData
                    presenter.updateActivityInfo()
                    presenter.updateViews()
                    presenter.updateDefinition()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onActivityDetailsLoaded(activityDataResult: ActivityDetailInteractor.ActivityDataResult) {
        val activityPlayerActivity = activity as ActivityPlayerActivity

        // We only care about the data returned by this call if the activity in it is still the selected activity in the UI
        val isStillSelected = activityDataResult.activityEditableData.activity.id == activityPlayerActivity.playerFragment?.activityLocalId
        // Example: if the result carries activity id 7 but the host's current playerFragment has
        // activityLocalId 9, the result is dropped. It is also dropped when the host has no
        // playerFragment and the id is non-null, because the right side is then null.
        if (isStillSelected) {
            activityPlayerActivity.presenter.loadSelectedActivityDataAsync(activityDataResult)
        }
    }

    override fun openActivityEditor(fieldType: EditorInputFieldType, setIndex: Int, activityEditableData: ActivityEditableData) {
        val activityPlayerActivity = activity as ActivityPlayerActivity
        // The editor is started from the host activity with INTENT_REQUEST_EDIT_ACTIVITY. setIndex
        // is passed through unchanged, which is the set position for per-set fields.
        activityPlayerActivity.startActivityForResult(ActivityEditorActivity.createIntent(activityPlayerActivity, fieldType, setIndex, activityEditableData), INTENT_REQUEST_EDIT_ACTIVITY)
    }

    override fun onResume() {
        super.onResume()

        // On every resume the video presenter is un-hidden, and a new message type listener is
        // installed that forwards each change to this page's presenter.
        requireView().findViewById<ActivityVideoView>(ViewIds.video).presenter.setHidden(false)
        requireView().findViewById<ActivityVideoView>(ViewIds.video).setMessageTypeListener(object : MessageTypeSource.MessageTypeListener {
            override fun onMessageType(newMessageType: BecomeProController.MessageTypeValue) {
                presenter.onVideoMessageTypeChange(newMessageType)
            }
        })
    }

    override fun onPause() {
        super.onPause()

        // The video presenter is marked inactive and playback is paused when the fragment leaves
        // the foreground.
        requireView().findViewById<ActivityVideoView>(ViewIds.video).presenter.setActive(false)
        requireView().findViewById<ActivityVideoView>(ViewIds.video).pause()
    }

    override fun prepareActivityInfo(activityInfo: ActivityInfo) {
        requireView().findViewById<ActivityVideoView>(ViewIds.video).prepareActivityInfo(activityInfo)
    }

    override fun openHeartRateMeasurement(localActivityId: Long) {
        // The navigator's activity is the intent's context. The local id goes under the same extra
        // key that this fragment reads for activityLocalId.
        val measurementIntent = Intent(navigator.activity, HeartRateMeasureActivity::class.java)
        measurementIntent.putExtra("extra_activity_local_id", localActivityId)
        navigator.startActivityWithTransition(measurementIntent, TransitionAnimation.PUSH_IN_FROM_RIGHT)
    }

    /**
     * A tap on the overlay above the video asks the presenter to edit the activity. Because this
     * is a View2 override, the presenter can call it again to reinstall the listener.
     */
    override fun setOverlayClickListener() {
        requireView().findViewById<View>(ViewIds.video_click_overlay_override).setOnClickListenerWithClickGuard({
            presenter.onEditActivity()
        }, 500)
    }

    override fun showEquipment(equipmentItems: List<EquipmentItem>) {
        // The divider is hidden for an empty list, but the list is still submitted so the adapter
        // drops any items it showed before.
        requireView().findViewById<View>(ViewIds.equipment_divider).visibility = if (equipmentItems.isEmpty()) View.GONE else View.VISIBLE
        equipmentAdapter.submitList(equipmentItems)
    }

    override fun showDifficulty(difficulty: ClubInfo) {
        // The icon and the title both come from resource ids held by the ClubInfo value.
        requireView().findViewById<BrandAwareImageView>(ViewIds.level_icon).setImageResource(difficulty.alternativeIconResId)
        requireView().findViewById<TextView>(ViewIds.level_value).text = resources.getText(difficulty.titleResId)
    }

    override fun showVideo(activityInfo: ActivityInfo) {
        requireView().findViewById<ActivityVideoView>(ViewIds.video).let {
            // The bound view is passed to the component factory together with the activity info
            // and the flag true.
            ComponentFactories.bindActivityVideo(it, activityInfo, true)
        }
    }

    override fun restartVideo() {
        requireView().findViewById<ActivityVideoView>(ViewIds.video).presenter.restart()
    }

    override fun resetVideo() {
        // The view is reset first, and then its presenter's generic is called with true.
        requireView().findViewById<ActivityVideoView>(ViewIds.video).reset()
        requireView().findViewById<ActivityVideoView>(ViewIds.video).presenter.generic(true)
    }

    override fun showHeartRate() {
        requireView().findViewById<BrandAwareImageView>(ViewIds.heart_rate_image).visibility = View.VISIBLE
        // This listener uses a guard value of 1500, while the other guarded listeners in this
        // fragment use 500.
        requireView().findViewById<BrandAwareImageView>(ViewIds.heart_rate_image).setOnClickListenerWithClickGuard({
            presenter.showHeartRateMeasurement()
        }, 1500)
    }

    override fun showActivityDefinition(activityDefinition: ActivityDefinition) {
        requireView().findViewById<MuscleGroupsView>(ViewIds.muscles_widget).showMuscleGroupsForActivityDefinition(activityDefinition)
        requireView().findViewById<TextView>(ViewIds.primary_muscle_groups).text = activityDefinition.primaryMuscleGroups
        // A null or empty secondary list hides both secondary views and gives the primary title
        // the general muscle groups title. The else branch restores these views to their layout
        // state.
        if (activityDefinition.secondaryMuscleGroups.isNullOrEmpty()) {
            // Display primary muscle group title if secondary muscle group title is hidden
            requireView().findViewById<TextView>(ViewIds.secondary_muscle_title).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.secondary_muscle_groups).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.primary_muscle_title).text = resources.getString(R.string.muscle_groups_title)
        } else {
            requireView().findViewById<TextView>(ViewIds.secondary_muscle_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.secondary_muscle_groups).visibility = View.VISIBLE
            // Restoring the cached layout text matters because the view is reused. Example: a
            // definition with no secondary groups sets the general title, and the next definition
            // with secondary groups puts the original primary title back.
            requireView().findViewById<TextView>(ViewIds.primary_muscle_title).text = primaryMuscleTitleText
            requireView().findViewById<TextView>(ViewIds.secondary_muscle_groups).text = activityDefinition.secondaryMuscleGroups
        }
    }

    /**
     * Both arguments are resource ids: the icon goes to setImageResource and the name goes to
     * setText(Int), which looks up a string resource.
     */
    override fun showExternalSource(sourceIcon: Int, sourceName: Int) {
        requireView().findViewById<ImageView>(ViewIds.external_source_image).setImageResource(sourceIcon)
        requireView().findViewById<ImageView>(ViewIds.external_source_image).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.external_source_name).setText(sourceName)
        requireView().findViewById<TextView>(ViewIds.external_source_name).visibility = View.VISIBLE
    }

    /**
     * This is public and not part of View2. smoothScrollTo starts an animated scroll to the top,
     * and the posted block runs later on the main thread's queue.
     */
    fun resetScrollAndLoad() {
        requireView().findViewById<NestedScrollView>(ViewIds.scroll_view).smoothScrollTo(0, 0)
        requireView().findViewById<NestedScrollView>(ViewIds.scroll_view).post {
            // Touches on the scroll view are consumed while the selected content is shown
            touchBlocked = true

            // touchBlocked is set before this call and cleared after it, so the scroll view's
            // listener reports touches as consumed only for the length of this call.
            presenter.showSelectedContent()

            touchBlocked = false
        }
    }

    override fun showDialog(messageRes: Int) {
         // The message comes from a string resource id, and the dialog is shown immediately.
         dialogFactory.createMessageFromResource(messageRes).show()
    }

    override fun fadeInProOnlyOverlay() {
        // The pro-only overlay fades in over 200, matching fadeOutProOnlyOverlay. While the
        // overlay is visible, its own click listener takes taps.
        ViewUtils.fadeIn(requireView().findViewById<ConstraintLayout>(ViewIds.pro_only_overlay), 200)
    }

    override fun showProOnlyLabel() {
        requireView().findViewById<ImageView>(ViewIds.pro_only_label).visibility = View.VISIBLE
    }

    override fun hideProOnlyLabel() {
        requireView().findViewById<ImageView>(ViewIds.pro_only_label).visibility = View.GONE
    }

    override fun fadeOutProOnlyOverlay() {
        ViewUtils.fadeOut(requireView().findViewById<ConstraintLayout>(ViewIds.pro_only_overlay), 200)
    }

    override fun onEditActivity(activityEditableData: ActivityEditableData) {
        val activityPlayerActivity = activity as ActivityPlayerActivity

        // The non-null assertion throws if the edited activity has no id. Otherwise that id is
        // handed to the host's player presenter to start that item.
        activityPlayerActivity.presenter.playerPresenter.startItem(activityEditableData.activity.id!!)
    }

    companion object {
        /**
         * The same constant is passed when starting the editor and is matched in onActivityResult,
         * so both uses must keep the same value.
         */
        const val INTENT_REQUEST_EDIT_ACTIVITY = 29
    }
}
