/*
 * Shows one day's trainings and lets the member select, reorder and change them through the
 * presenter. onCreate reads the day, display state and plan item from the intent, gives the
 * presenter its formatter, analytics and two loaders that query the activity table, then attaches
 * it. The presenter answers through the view methods; the day's flat activity list lives in
 * shownActivities and is regrouped into adapter rows, superset groups included, by showRows. The
 * selection lives in presenter.selectedActivities and is read on every bind, so the rows are
 * redrawn after it changes. Dragging reorders RowAdapter.items in place, and the order goes to
 * presenter.storeOrder when the drag ends.
 */
package velrato.android.virtuagym.structure.presentation.screen.diary.detail.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.diary.day.view.list.ItemInteraction
import activity.item.TrainingActivityItem
import activity.item.TrainingActivityItem.ItemState
import app.actinst.schema.ActInstTable
import app.actinst.schema.ActivityRepository
import app.activity.detail.ActivityInfo
import app.activity.mapping.Activity2
import app.activity.training.TrainingActivity
import app.activity.strength.ComponentFactories
import app.activity.item.ItemType
import app.activity.viewholder.TrainingDetailsBuilder
import app.activity.viewholder.ViewHolderListeners
import app.adapter.AdapterItem
import app.confirmation.text.ConfirmationTextFormatter
import app.diary.futureplan.presentation.TrainingDetailsPresenter
import app.diary.timeline.BribeRioItem
import app.explore.events.AppNavigator
import app.mivolin.schema.ActivityDefinitionRepository
import app.model.sql.SqlQueryBuilder
import app.myplan.menu.MenuTile
import app.plan.goals.selection.GoalSelectionActionMode
import app.plan.goals.selection.GoalSelectionActionModeDelegate
import app.units.Timestamp
import java.io.Serializable
import java.util.Calendar
import rx.Observable
import rx.Single
import app.diary.dortenor.CheckableViewHolder
import app.diary.dortenor.DorteNorAdapter
import app.diary.dortenor.DorteNorGroup
import app.diary.dortenor.supersetRows
import app.diary.futureplan.mapping.ActivityItemMapper
import app.diary.futureplan.mapping.ActivityListFunction
import unnamed.TrainingDetailsClickListener
import rx.functions.Func1
import rx.functions.Func2
import user.profile.UserProfile
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity

/**
 * Shows the trainings of one day in the display state the caller chose: a plan day (the
 * activities of the plan item) or the day's single activities. Opened for a result (request code
 * 23); the result is OK when something here changed the day, so the diary reloads.
 *
 * A long press starts the selection: its action mode copies, moves, deletes (from this and the
 * later days of the plan), links and unlinks the selected activities. The options menu's reorder
 * shows the rows' drag handles: a row dragged to another place keeps its new order.
 */
class TrainingDetailsActivity : AppCompatActivity(), TrainingDetailsPresenter.TrainingDetailsView,
        GoalSelectionActionMode.SelectionActions {

    /**
     * The shown day from the intent; when it is null, getCurrentTimestamp falls back to today.
     */
    var day: Timestamp? = null

    /**
     * Kept as it came from the intent; onCreate casts it to the presenter's DisplayState for
     * attach, and onCreateOptionsMenu compares it with PLAN.
     */
    var displayState: Serializable? = null

    /**
     * When this is a BribeRioItem, its bribeRioId is the plan instance that loadItems matches in
     * PLAN state; any other value makes that instance 0.
     */
    var diaryWorkoutItem: Serializable? = null

    /**
     * Its collaborators are set in onCreate before attach and released by detach in onDestroy.
     */
    val presenter = TrainingDetailsPresenter()

    lateinit var navigator: AppNavigator

    lateinit var userProfile: UserProfile

    /**
     * Wraps the action mode whose actions (copy, move, delete, link, check all) come back to this
     * activity through SelectionActions.
     */
    lateinit var selectionMode: GoalSelectionActionModeDelegate

    /**
     * Its rows are rebuilt by showRows from shownActivities; RowDragCallback reorders them in
     * place.
     */
    val adapter = RowAdapter()

    /** The superset rows: linked group rows, each with its activities' rows. */
    lateinit var groupRows: DorteNorAdapter

    /** Set while the rows show their drag handles (the options menu's reorder). */
    var reordering = false

    /**
     * Created with the activity and attached to the list in onCreate; since long-press drag is
     * off, drags start only from a row's handle or a group row's touch start.
     */
    val touchHelper = ItemTouchHelper(RowDragCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.training_details_title)
        // The safe cast turns a missing or non-Timestamp extra into null, so the screen then shows
        // today.
        day = intent.getSerializableExtra(EXTRA_TIMESTAMP) as? Timestamp
        displayState = intent.getSerializableExtra(EXTRA_DISPLAY_STATE)
        diaryWorkoutItem = intent.getSerializableExtra(EXTRA_DIARY_WORKOUT_ITEM)

        val component = ComponentFactories.createActivityComponent(this)
        val appComponent = component.appComponent
        navigator = component.appNavigator()
        userProfile = component.userProfile()
        presenter.confirmationTextFormatter = ConfirmationTextFormatter().apply { resourceRetriever = appComponent.resourceProvider() }
        presenter.analytics = appComponent.analyticsInteractor()
        // The presenter calls back into loadItems with the day and state it wants shown.
        presenter.itemsLoader = Func2 { shownDay, state -> loadItems(shownDay, state) }
        // Gives the presenter loadWeightEstimates for its planned rows.
        presenter.weightEstimates = Func1 { planned -> loadWeightEstimates(planned) }
        selectionMode = GoalSelectionActionModeDelegate(GoalSelectionActionMode(this))
        // Group rows get their own builder and listeners. A drop stores the order of all adapter
        // rows, a move with a negative index is ignored, and the check listener toggles the group
        // only when the new check state differs from whether all its activities are selected, so a
        // bind that sets the same state toggles nothing.
        groupRows = DorteNorAdapter(TrainingDetailsBuilder(null, null, null,
                TrainingDetailsBuilder.Config(true, navigator.displayDensityInteractor?.density ?: ItemType.DEFAULT)),
                ViewHolderListeners<TrainingActivityItem, DorteNorGroup>(
                        ViewHolderListeners.Clicker<DorteNorGroup> { group -> onGroupSelected(group) },
                        ViewHolderListeners.Dropper<DorteNorGroup> { _, _ -> presenter.storeOrder(adapter.items) },
                        ViewHolderListeners.Mover<DorteNorGroup> { group, index -> if (index >= 0) presenter.moveOutOfSuperset(group.items, index) },
                        object : ItemInteraction.Listener {
                            override fun onTouchStart(holder: RecyclerView.ViewHolder) = touchHelper.startDrag(holder)
                        },
                        CheckableViewHolder.CheckListener<TrainingActivityItem, DorteNorGroup> { group, selected ->
                            if (selected != group.items.all { presenter.selectedActivities.contains(it) }) onGroupSelected(group)
                        }))

        // Rows come from RowAdapter, and the touch helper must be attached to this list for
        // startDrag to work.
        val list = findViewById<RecyclerView>(R.id.activity_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        touchHelper.attachToRecyclerView(list)
        findViewById<View>(R.id.fab).setOnClickListener(TrainingDetailsClickListener(0, this))
        // Attach comes after every collaborator above is set, so anything the presenter does on
        // attach finds them in place.
        presenter.attach(this, displayState as? TrainingDetailsPresenter.DisplayState)
    }

    override fun onDestroy() {
        // The presenter is detached before the activity's own teardown.
        presenter.detach()
        super.onDestroy()
    }

    /** The day's activities of the shown plan instance (PLAN) or outside any plan (SINGLE), in their order. */
    private fun loadItems(shownDay: Timestamp, state: TrainingDetailsPresenter.DisplayState): Single<List<AdapterItem>> {
        val database = Virtuagym.db.writableDatabase
        // Selects the active client's not deleted activities whose timestamp falls between the
        // start and the end of the shown day, both ends included, ordered by their order column.
        val builder = SqlQueryBuilder().selectAll()
        builder.clause("FROM", ActInstTable.tableName)
        builder.condition("WHERE", ActInstTable.userIdColumn)
        builder.isEqualTo(userProfile.activeClientId)
        builder.condition("AND", ActInstTable.deletedColumn)
        builder.isEqualTo(0)
        builder.condition("AND", ActInstTable.timestampColumn)
        builder.atLeast(shownDay.startOfDay().toStoredValue())
        builder.condition("AND", ActInstTable.timestampColumn)
        builder.atMost(shownDay.endOfDay().toStoredValue())
        builder.clause("ORDER BY", ActInstTable.ordColumn)
        val repository = ActivityRepository()
        repository.database = database
        // 0 stands for no plan instance here, the same value the filter below gives an activity
        // outside any plan.
        val planInstance = (diaryWorkoutItem as? BribeRioItem)?.bribeRioId ?: 0L
        val itemMapper = ActivityListFunction(ActivityItemMapper(ActivityDefinitionRepository()))
        // The rows are filtered after the query, not in SQL, because the instance is derived per
        // activity below.
        return repository.query(builder.build()).flatMap { activities ->
            val shown = activities.filter { activity ->
                val instance = activity.planInstId?.takeIf { it > 0 } ?: activity.planInstLocalId?.takeIf { it > 0 } ?: 0L
                // Activities with an external origin are never shown, in either state.
                activity.externalOrigin == null &&
                        if (state == TrainingDetailsPresenter.DisplayState.PLAN) instance == planInstance else instance == 0L
            }
            // each row takes its name, thumbnail and editable data from its activity's definition
            Observable.from(shown).concatMap { activity -> itemMapper.invoke(TrainingActivityItem(activity)) }
                    .map { it as AdapterItem }.toList().toSingle()
        }
    }

    /**
     * For each planned row, the member's latest done activity of its definition up to its time
     * that has sets: those sets, under the planned activity's id.
     */
    private fun loadWeightEstimates(planned: List<TrainingActivityItem>): Single<List<ActivityInfo>> = Single.fromCallable {
        // Runs one blocking query per planned row inside the callable, so the work happens on
        // whichever scheduler subscribes to the Single.
        val repository = ActivityRepository()
        repository.database = Virtuagym.db.writableDatabase
        // mapNotNull drops the rows for which no earlier done activity with sets exists, so the
        // result can be shorter than the input.
        planned.mapNotNull { item ->
            val builder = SqlQueryBuilder().selectAll()
            builder.clause("FROM", ActInstTable.tableName)
            builder.condition("WHERE", ActInstTable.userIdColumn)
            builder.isEqualTo(userProfile.activeClientId)
            builder.condition("AND", ActInstTable.deletedColumn)
            builder.isEqualTo(0)
            builder.condition("AND", ActInstTable.doneColumn)
            builder.isEqualTo(1)
            builder.condition("AND", ActInstTable.actDefIdColumn)
            builder.isEqualTo(item.activity.actDefId)
            builder.condition("AND", ActInstTable.timestampColumn)
            // A planned activity without a time is compared with now, so any done activity up to
            // this moment counts.
            builder.atMost((item.activity.timestamp ?: Timestamp.now()).toStoredValue())
            builder.clause("ORDER BY", ActInstTable.timestampColumn + " DESC")
            // Newest first, so the first match with sets is the latest one; done activities
            // without sets are skipped, not returned.
            repository.query(builder.build()).toBlocking().value().firstOrNull { !it.sets.isNullOrEmpty() }?.let { earlier ->
                // a freshly read copy: it carries its sets under the planned activity's id
                earlier.id = item.activity.id
                // The estimate carries the earlier sets under the planned id, so the presenter can
                // match it to its row.
                ActivityInfo(earlier, null)
            }
        }
    }

    /**
     * The same fallback as the day picker and the player use.
     */
    override fun getCurrentTimestamp(): Timestamp = day ?: Timestamp.today()

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /** The day's activities as the presenter gave them, in their order (the rows group the supersets). */
    private var shownActivities: MutableList<AdapterItem> = ArrayList()

    /**
     * A mutable copy, so onRemoved and onItemsMoved can change it without touching the presenter's
     * list.
     */
    override fun showItems(items: List<AdapterItem>) {
        shownActivities = items.toMutableList()
        showRows()
    }

    /** Each activity is a row, except that activities linked to the next one stand with it as one superset row. */
    private fun showRows() {
        // Regrouping can change the number of rows, so the whole list is redrawn rather than
        // single rows.
        adapter.items = supersetRows<TrainingActivityItem>(shownActivities) { DorteNorGroup(it) }
        adapter.notifyDataSetChanged()
    }

    override fun setItemCount(count: Int) {
        // The count the presenter gives, shown as a plural subtitle under the title.
        supportActionBar?.subtitle = resources.getQuantityString(R.plurals.number_activities, count, count)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showMenu(tiles: List<MenuTile>) {
    }

    override fun hideMenu() {
    }

    /**
     * The position indexes the flat activity list, not the grouped rows; a position outside it is
     * ignored instead of throwing.
     */
    override fun onRemoved(position: Int) {
        if (position in shownActivities.indices) {
            shownActivities.removeAt(position)
            showRows()
        }
    }

    override fun onItemsMoved(items: List<AdapterItem>) {
        // Removes every moved activity found in the list, then regroups the rest.
        shownActivities.removeAll(items)
        showRows()
    }

    override fun showUnsupportedRemoval() {
        showMessage(getString(R.string.unsupported_remove_future_supersets))
    }

    /**
     * A sync may have changed the day's rows, so the presenter loads them again.
     */
    override fun refreshAfterSync() {
        presenter.reload()
    }

    override fun exitSelectionMode() {
        // After the action mode ends, every row is redrawn to hide check boxes and group check
        // states.
        selectionMode.finish()
        adapter.notifyDataSetChanged()
    }

    override fun setDiaryChanged() {
        // Nothing here resets the result, so once set it stays OK until the activity finishes.
        setResult(RESULT_OK)
    }

    override fun openAddActivity(day: Timestamp) {
        // Opens the activity browser for several picks on the given day, with club and own
        // workouts and the workout type filter on and the duration filter off.
        navigator.openActivityBrowser(app.search.model.SearchFilterParams(
                isMultiSelect = true, baseWorkoutTypeId = 0, isClubWorkoutsIncluded = true,
                isUserWorkoutsIncluded = true, isMultiSelectEnabled = true, isWorkoutTypesFilterEnabled = true,
                isDurationFilterEnabled = false, currentTimestamp = day), null)
    }

    override fun updateWeights(items: List<TrainingActivityItem>) {
        // The items are not used: every row is redrawn so the subtitles pick up weights filled
        // into their sets.
        adapter.notifyDataSetChanged()
    }

    /** A long press selects a row and starts the selection; in it a tap (un)selects a row. */
    private fun onRowSelected(item: AdapterItem) {
        presenter.toggleSelection(item)
        showSelection()
    }

    /**
     * A tap on a superset row (un)selects all its activities, starting the selection if none was;
     * locked activities don't start it.
     */
    private fun onGroupSelected(group: DorteNorGroup) {
        // Locked activities can't start a selection, but once one runs they can be toggled with
        // their group.
        if (presenter.selectedActivities.isEmpty() && group.items.any { it.locked }) {
            return
        }
        // Selects the whole group unless all of it is already selected. With 2 of 3 selected, only
        // the third is toggled on; with all 3 selected, all three are toggled off.
        val select = !group.items.all { presenter.selectedActivities.contains(it) }
        group.items.filter { presenter.selectedActivities.contains(it) != select }.forEach { presenter.toggleSelection(it) }
        showSelection()
    }

    /** The action mode of the selection: its count and whether link and unlink apply. */
    private fun showSelection() {
        // An empty selection neither starts nor updates the action mode.
        if (presenter.selectedActivities.isEmpty()) {
            return
        }
        selectionMode.start(this)
        // Only activity rows count towards the number shown and the link and unlink choices.
        val selected = presenter.selectedActivities.filterIsInstance<TrainingActivityItem>()
        // Linking needs at least two activities; unlinking is offered when any selected activity
        // links to the next one.
        selectionMode.callback.linkVisible = selected.size > 1
        selectionMode.callback.unlinkVisible = selected.any { it.activity.linkedToNextInOrder }
        selectionMode.setSelectedCount(selected.size)
        adapter.notifyDataSetChanged()
    }

    /** A tapped row plays the day's activities in the player, from this one. */
    private fun openPlayer(item: TrainingActivityItem) {
        // An activity without an id goes to the player as -1; the player also gets the shown day
        // in its filter params.
        startActivity(ActivityPlayerActivity.createIntent(this, item.activity.actDefId, item.activity.id ?: -1L,
                app.search.model.SearchFilterParams(false, 0, true, true, false, true, false, currentTimestamp, null)))
    }

    /** Asks for a day (the shown one first) and hands it on. */
    private fun pickDay(onPicked: (Timestamp) -> Unit) {
        // The dialog opens on the shown day's year, month and day.
        val calendar = currentTimestamp.toCalendar()
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance()
            // clear resets every field, time of day included, so the picked date becomes its
            // midnight in the default time zone. The dialog's month is zero based as Calendar's
            // is, so 3 March comes in as month 2.
            picked.clear()
            picked.set(year, month, dayOfMonth)
            onPicked(Timestamp.fromMillis(picked.timeInMillis))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun copyItems() {
        // The copy or move happens only once a day is picked; cancelling the dialog does nothing.
        pickDay { presenter.copySelectionTo(it) }
    }

    override fun moveItems() {
        pickDay { presenter.moveSelectionTo(it) }
    }

    override fun deleteItems() {
        presenter.removeSelection()
    }

    override fun checkAll() {
        // Adds directly to the selection instead of toggling, and the filter keeps an already
        // selected activity from being added twice.
        presenter.items.filterIsInstance<TrainingActivityItem>()
                .filter { !presenter.selectedActivities.contains(it) }
                .forEach { presenter.selectedActivities.add(it) }
        // Shows the new count in the action mode and redraws the check boxes.
        selectionMode.setSelectedCount(presenter.selectedActivities.size)
        adapter.notifyDataSetChanged()
    }

    override fun uncheckAll() {
        TrainingDetailsPresenter.exitSelectionMode(presenter)
    }

    override fun linkItems() {
        // true links the selected activities into a superset, false unlinks them.
        presenter.linkSelection(true)
    }

    override fun unlinkItems() {
        presenter.linkSelection(false)
    }

    override fun onSelectionFinished() {
        // Clears the selection when the action mode ends; the check skips a needless redraw when
        // nothing was selected.
        if (presenter.selectedActivities.isNotEmpty()) {
            presenter.selectedActivities.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /** A plan day offers to copy its activities to the plan's later days. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Copying to later plan days is offered only on a plan day; reordering is offered in both
        // states.
        if (displayState == TrainingDetailsPresenter.DisplayState.PLAN) {
            menu.add(Menu.NONE, R.id.menu_copy, Menu.NONE, R.string.menu_copy_to_future_plan_days)
        }
        menu.add(Menu.NONE, R.id.menu_reorder, Menu.NONE, R.string.menu_reorder)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_copy) {
            // The subscription is kept with the presenter's subscriptions; a failed load shows
            // nothing.
            presenter.subscriptions.add(presenter.loadFuturePlanDays().subscribe({ days -> choosePlanDays(days) }, { }))
            return true
        }
        if (item.itemId == R.id.menu_reorder) {
            // Toggles the drag handles on single rows and the MOVABLE state on group rows.
            reordering = !reordering
            adapter.notifyDataSetChanged()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Lets the member tick the later plan days to copy the day's activities to. */
    private fun choosePlanDays(days: List<Timestamp>) {
        // With no later plan days there is nothing to choose, so only a message shows.
        if (days.isEmpty()) {
            showMessage(getString(R.string.future_plan_days_none))
            return
        }
        val formatter = presenter.confirmationTextFormatter
        // All days start unticked; the listener mirrors each tick here, and this array is what the
        // OK button reads.
        val checked = BooleanArray(days.size)
        AlertDialog.Builder(this)
                .setTitle(R.string.menu_copy_to_future_plan_days)
                .setMultiChoiceItems(days.map { formatter.formatDayLabel(it) }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val chosen = days.filterIndexed { index, _ -> checked[index] }
                    // OK with nothing ticked copies nothing.
                    if (chosen.isNotEmpty()) {
                        presenter.copyToPlanDays(chosen)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes the screen and keeps any result already set.
        finish()
        return true
    }

    /** The rows of the day: an activity's name and sets, with a check box while selecting. */
    inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A mix of DorteNorGroup rows and TrainingActivityItem rows, as supersetRows builds them.
         */
        var items: MutableList<AdapterItem> = ArrayList()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Rows of this type are made and bound by groupRows; every other type gets a plain row
            // layout.
            if (viewType == SUPERSET_VIEW_TYPE) {
                return groupRows.createViewHolder(parent)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_training_details_row, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = items[position] as? DorteNorGroup
            if (group != null) {
                // The group's check marks and state are written from the selection on each bind. A
                // running selection wins over reordering, and reordering over the default state.
                group.items.forEach { it.isChecked = presenter.selectedActivities.contains(it) }
                group.state = if (presenter.selectedActivities.isNotEmpty()) ItemState.CHECKABLE
                        else if (reordering) ItemState.MOVABLE else ItemState.DEFAULT
                groupRows.bindViewHolder(holder, group)
                return
            }
            // Every row that is not a group must be a TrainingActivityItem, or this cast throws.
            val item = items[position] as TrainingActivityItem
            val view = holder.itemView
            view.findViewById<TextView>(R.id.activity_name).text = item.title
            // The subtitle is the plural set count (empty for no sets), then " · ", the formatted
            // weight and its unit's initial when a positive weight exists; with neither it is
            // empty.
            val sets = item.activity.sets?.size ?: 0
            // a planned weight (filled in from earlier sets) follows the number of sets
            val weight = item.trainingActivity?.sets?.firstOrNull()?.weight?.takeIf { it.value > 0 }
            view.findViewById<TextView>(R.id.activity_subtitle).text =
                    (if (sets > 0) resources.getQuantityString(R.plurals.sets, sets, sets) else "") +
                            (weight?.let { " · " + it.formattedValue + " " + it.unit.initial } ?: "")
            val selecting = presenter.selectedActivities.isNotEmpty()
            val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
            checkBox.visibility = if (selecting) View.VISIBLE else View.GONE
            checkBox.isChecked = presenter.selectedActivities.contains(item)
            val handle = view.findViewById<View>(R.id.drag_handler)
            // Handles hide while selecting, even in reordering, so a touch there can't start a
            // drag.
            handle.visibility = if (reordering && !selecting) View.VISIBLE else View.GONE
            // The listener consumes every touch on the handle and starts the drag only on the
            // first press.
            handle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
                true
            }
            view.setOnLongClickListener {
                // A long press only starts a selection, and only on an unlocked row; otherwise it
                // is consumed and does nothing.
                if (presenter.selectedActivities.isEmpty() && !item.locked) onRowSelected(item)
                true
            }
            view.setOnClickListener {
                // While selecting, a tap toggles the row; otherwise it opens the player.
                if (presenter.selectedActivities.isNotEmpty()) onRowSelected(item) else openPlayer(item)
            }
        }
    }

    /** Drags a row up or down while reordering; the rows' order is stored when it is dropped. */
    inner class RowDragCallback : ItemTouchHelper.Callback() {

        /**
         * Set by onMove, so the order is stored only after a real move; a row released where it
         * was picked up stores nothing.
         */
        var moved = false

        override fun isLongPressDragEnabled() = false

        /**
         * Rows move up and down only while reordering, and never swipe.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
                makeMovementFlags(if (reordering) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // Takes the row out and inserts it at the target position. From 1 to 3 in A, B, C, D:
            // removing B gives A, C, D, and inserting at 3 gives A, C, D, B.
            adapter.items.add(to.adapterPosition, adapter.items.removeAt(from.adapterPosition))
            adapter.notifyItemMoved(from.adapterPosition, to.adapterPosition)
            moved = true
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // The idle state marks the end of the drag; the flag is reset before the order is
            // handed to the presenter.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && moved) {
                moved = false
                presenter.storeOrder(adapter.items)
            }
        }
    }

    companion object {
        /**
         * The row view type that onCreateViewHolder routes to groupRows.
         */
        const val SUPERSET_VIEW_TYPE = 2
        /**
         * onCreate reads a Timestamp, a DisplayState and a plan item from these three keys;
         * callers must use them.
         */
        const val EXTRA_TIMESTAMP = "extra_timestamp"
        const val EXTRA_DISPLAY_STATE = "extra_display_state"
        const val EXTRA_DIARY_WORKOUT_ITEM = "extra_diary_workout_item"
    }
}
