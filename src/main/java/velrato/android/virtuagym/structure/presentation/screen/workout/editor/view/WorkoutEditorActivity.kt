/*
 * Runs the workout editor screen as a passive view for a WorkoutEditorPresenter. onCreate reads
 * the construction params and the new-workout flag from the intent. It then builds the presenter,
 * gives it its repositories, mappers and factory, wires the image strip, the activity list and
 * three buttons, and asks the presenter to load. From then on the presenter drives the screen
 * through the WorkoutEditorView callbacks and reads back the name, description, image position and
 * selection cap when it needs them. The presenter's rows and workout are the shared state: the
 * list draws them, and the selection, duration and change checks read them through the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.android.client.presentation.screen.feature.workout.editor.model.EditableWorkout
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivity
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivityItem
import app.android.client.presentation.screen.feature.workout.editor.model.WorkoutImageItem
import app.android.client.presentation.screen.feature.workout.editor.presenter.WorkoutEditorPresenter
import app.android.client.presentation.screen.feature.workout.editor.view.DorteNorAdapterDelegate
import app.android.client.presentation.screen.feature.workout.editor.view.SelectableItem
import app.android.client.presentation.screen.feature.workout.editor.view.WorkoutEditorView
import app.android.client.presentation.screen.feature.workout.editor.view.WorkoutImageAdapter
import app.android.shared.base.structure.presentation.ui.list.selectable.ClickableItemViewHolder
import app.db.plan.PlanDefinitionDataMapper
import app.diary.dortenor.CheckableViewHolder
import app.mivolin.schema.ActivityDefinitionRepository
import app.plan.definition.PlanDefinitionFactory
import app.ui.adapter.AdapterDelegates
import app.workout.editor.WorkoutConstructionParams
import app.workout.search.di.WorkoutSearchComponent
import k.a.d.d.b.l.goal.Goal
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits a workout, or builds a new one when [EXTRA_IS_NEW_WORKOUT] is set. Opened for a result
 * (request code 16): the result is OK once the workout is stored.
 */
class WorkoutEditorActivity : AppCompatActivity(), WorkoutEditorView {

    /**
     * onCreate casts this to WorkoutConstructionParams without a null check, so the intent must
     * carry one under EXTRA_CONSTRUCTION_PARAMETERS or the cast throws.
     */
    var constructionParams: java.io.Serializable? = null

    /**
     * False when the intent lacks EXTRA_IS_NEW_WORKOUT; it is passed as is to the presenter's
     * load.
     */
    var isNewWorkout: Boolean = false

    /**
     * Assigned in onCreate; the click lambdas and most view callbacks go through it, so none of
     * them may run before onCreate has set it.
     */
    lateinit var presenter: WorkoutEditorPresenter

    /**
     * Holds the largest Int until the presenter calls setMaxSelectable; getMaxSelectable only
     * hands the stored value back.
     */
    private var maxSelectable = Int.MAX_VALUE

    /**
     * -1 until setImagePosition or showImagePosition stores a position.
     */
    private var imagePosition = -1

    /**
     * Only the unsaved-changes dialog is kept here, so dismissDialog can close it and drop the
     * reference.
     */
    private var dialog: AlertDialog? = null

    /**
     * Backs the horizontal image strip; a tapped image goes straight to the presenter.
     */
    private val images = WorkoutImageAdapter(object : WorkoutImageAdapter.WorkoutImageListener {
        override fun onWorkoutImageClicked(item: WorkoutImageItem) = presenter.onImageClicked(item)
        override fun onAddImageClicked() {}
    })

    /**
     * The activity list adapter, with a single delegate registered under key 2 for the
     * linked-activity rows.
     */
    private val activities = object : AdapterDelegates() {
        private val delegates = SparseArray<AdapterDelegate>().also {
            // A row tap flips the item's selection through the presenter and redraws the list. A
            // checkbox change passes the new state as is and does not redraw.
            it.put(2, DorteNorAdapterDelegate(
                ClickableItemViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> { item ->
                    presenter.onItemChecked(item, !item.isSelected)
                    notifyDataSetChanged()
                },
                CheckableViewHolder.CheckListener<LinkedActivity, LinkedActivityItem> { item, selected -> presenter.onItemChecked(item, selected) }))
        }
        override fun getDelegates(): SparseArray<AdapterDelegate> = delegates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_editor)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_editor_title)
        // Both extras are read before the presenter exists, because load at the end of onCreate
        // needs them.
        constructionParams = intent.getSerializableExtra(EXTRA_CONSTRUCTION_PARAMETERS)
        isNewWorkout = intent.getBooleanExtra(EXTRA_IS_NEW_WORKOUT, false)

        val component = ComponentFactories.createActivityComponent(this)
        // The presenter gets its view and all four collaborators before load runs, since load can
        // call back into this view at once.
        presenter = WorkoutEditorPresenter()
        presenter.view = this
        presenter.planDefinitionRepository = WorkoutSearchComponent.createPlanDefinitionRepository(component.appComponent.resourceProvider())
        presenter.planDefinitionDataMapper = PlanDefinitionDataMapper()
        presenter.activityDefinitionRepository = ActivityDefinitionRepository()
        presenter.planDefinitionFactory = PlanDefinitionFactory().also { it.resourceRetriever = component.appComponent.resourceProvider() }

        // Images scroll sideways. showImagePosition scrolls this same list.
        findViewById<RecyclerView>(R.id.workout_images).apply {
            layoutManager = LinearLayoutManager(this@WorkoutEditorActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = images
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@WorkoutEditorActivity)
            adapter = activities
        }
        // The three buttons only forward to the presenter; it decides what save, remove and link
        // do with the selected rows.
        findViewById<Button>(R.id.save_button).setOnClickListener { presenter.save() }
        findViewById<Button>(R.id.remove_selected_button).setOnClickListener { presenter.removeSelected() }
        findViewById<Button>(R.id.link_selected_button).setOnClickListener { presenter.linkSelected() }
        // Runs last, after both lists have adapters, so whatever the presenter shows lands in
        // attached views.
        presenter.load(constructionParams as WorkoutConstructionParams, isNewWorkout)
    }

    /**
     * Returns true without finishing; closing is left to the presenter.
     */
    override fun onSupportNavigateUp(): Boolean {
        presenter.onBackPressed()
        return true
    }

    @Deprecated("The editor asks before unsaved changes are dropped")
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The presenter is told before the activity's own teardown runs.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Clears selection on the presenter's rows directly and redraws; the selection bar is left as
     * it is until updateSelectionState runs.
     */
    override fun clearSelection() {
        presenter.rows.forEach { it.isSelected = false }
        activities.notifyDataSetChanged()
    }

    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * RESULT_OK is set only here; the discard button in the unsaved-changes dialog calls finish
     * with no result.
     */
    override fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getSelectedCount(): Int = presenter.getSelectedCount()

    override fun getDescription(): String = findViewById<EditText>(R.id.workout_description).text.toString()

    override fun getMaxSelectable(): Int = maxSelectable

    override fun getName(): String = findViewById<EditText>(R.id.workout_name).text.toString()

    override fun getImagePosition(): Int = imagePosition

    override fun getWorkout(): EditableWorkout? = presenter.workout

    /**
     * Sums totalDuration over every row and truncates the sum to Int; with no rows it is 0.
     */
    override fun getWorkoutDuration(): Int = presenter.rows.sumOf { it.totalDuration }.toInt()

    override fun hasChanges(): Boolean = presenter.hasChanges()

    /**
     * Also shows the list again, which hideList may have hidden.
     */
    override fun hideEmptyState() {
        findViewById<TextView>(R.id.empty_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
    }

    override fun hideList() {
        findViewById<RecyclerView>(R.id.list).visibility = View.GONE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.loader).visibility = View.GONE
    }

    override fun hideSelection() {
        findViewById<View>(R.id.selection_actions).visibility = View.GONE
    }

    override fun notifyDataSetChanged() {
        activities.notifyDataSetChanged()
    }

    override fun refreshList() {
        activities.notifyDataSetChanged()
    }

    /**
     * Animates a single removal; the row must already be gone from the adapter's items, or the
     * positions no longer match.
     */
    override fun removeItemAt(position: Int) {
        activities.notifyItemRemoved(position)
    }

    override fun setImagePosition(position: Int) {
        imagePosition = position
    }

    override fun setMaxSelectable(max: Int) {
        maxSelectable = max
    }

    /**
     * Also fills the description from the presenter's workout, so both fields are set in one call.
     * A null name or null description leaves that field empty.
     */
    override fun setName(name: String?) {
        findViewById<EditText>(R.id.workout_name).setText(name)
        findViewById<EditText>(R.id.workout_description).setText(presenter.workout?.description)
    }

    override fun setTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * Replaces every item in the activity list; showDorteNor does the same.
     */
    override fun showActivities(items: List<AdapterItem>) {
        activities.setItems(items)
    }

    override fun showEmptyView() {
        findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
    }

    /**
     * The goal names are joined with the default ", " separator into the toolbar subtitle; an
     * empty list gives an empty subtitle.
     */
    override fun showExercises(goals: List<Goal>) {
        supportActionBar?.subtitle = goals.joinToString { it.name }
    }

    /**
     * Unlike setImagePosition, this also scrolls the strip to the image.
     */
    override fun showImagePosition(position: Int) {
        imagePosition = position
        findViewById<RecyclerView>(R.id.workout_images).scrollToPosition(position)
    }

    override fun showItemMoved(fromPosition: Int, toPosition: Int) {
        activities.notifyItemMoved(fromPosition, toPosition)
    }

    override fun showItemRemoved(position: Int) {
        activities.notifyItemRemoved(position)
    }

    override fun showDorteNor(items: List<AdapterItem>) {
        activities.setItems(items)
    }

    override fun showLoading() {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    override fun showSelectableItems(items: List<SelectableItem>) {
        activities.notifyDataSetChanged()
    }

    override fun showSnackbar(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Stored in dialog so dismissDialog can close it. Save hands over to the presenter, while
     * discard finishes at once.
     */
    override fun showUnsavedChangesDialog() {
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.workout_editor_unsaved_changes)
            .setPositiveButton(R.string.workout_editor_save, WorkoutEditorDialogClickListener { presenter.save() })
            .setNegativeButton(R.string.workout_editor_discard, WorkoutEditorDialogClickListener { finish() })
            .show()
    }

    override fun showWarning(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showWorkoutDuration(duration: Int) {
        // Whole minutes by integer division: 125 gives 2, and anything under 60 gives 0.
        findViewById<TextView>(R.id.workout_duration).text = getString(R.string.duration_minute_short, duration / 60)
    }

    override fun showWorkoutImages(images: List<WorkoutImageItem>) {
        this.images.submitList(images)
    }

    /**
     * Lets the presenter open other screens for a result through the view interface.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    override fun updateSelectionState() {
        // The selection actions show only while the presenter counts at least one selected row.
        findViewById<View>(R.id.selection_actions).visibility =
            if (presenter.getSelectedCount() > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Key for the WorkoutConstructionParams that onCreate casts and passes to load.
         */
        const val EXTRA_CONSTRUCTION_PARAMETERS = "extra_construction_parameters"
        const val EXTRA_IS_NEW_WORKOUT = "extra_is_new_workout"
    }
}
