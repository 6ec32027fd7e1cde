/*
 * Runs the workout history list as the view of a WorkoutHistoryPresenter. onCreate builds the data
 * path by hand: a WorkoutHistoryRepository on the app database, with a PlanCursorMapper, feeds a
 * BribeRioRepository that the presenter uses as its model, and loadData then fills the list
 * through showItems. Removal goes through a confirmation dialog that subscribes to the model
 * directly and updates the list itself. The scope's coroutines and the removal subscriptions are
 * tied to the screen, and onDestroy ends both.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.history.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actinst.schema.ActivityDataMapper
import app.actinst.schema.ActivityRepository
import app.analytics.events.AnalyticsTracker
import app.briberio.storage.BribeRioWriter
import app.challenge.cursor.PlanCursorMapper
import app.di.component.ActivityComponent
import app.history.data.BribeRioRepository
import app.history.data.WorkoutHistoryItem
import app.history.data.WorkoutHistoryRepository
import app.resources.ContextResourceProvider
import app.ui.extensions.appComponent
import app.workout.history.trigger.RefreshTrigger
import app.workout.history.trigger.RetryTrigger
import app.workout.history.trigger.WorkoutHistoryPresenter
import app.workout.history.view.HistoryAdapter
import app.workout.history.view.HistoryItemSelectListener
import app.workout.history.view.HistoryNavigationClickListener
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Lists the workouts done before (the member's plan instances, latest first); one can be removed
 * after a confirmation, and the empty state leads to the diary.
 */
class WorkoutHistoryActivity : AppCompatActivity(), WorkoutHistoryPresenter.WorkoutHistoryView {

    /** Read by the history listeners (getPresenter()). */
    lateinit var presenter: WorkoutHistoryPresenter
    /**
     * Its items are the activity's own copy (see showItems), so removeItem can change them without
     * touching the presenter's list.
     */
    private val adapter = HistoryAdapter()
    /** The presenter's loads run on the main thread and stop when the screen goes. */
    private val scope = CoroutineScope(SupervisorJob() + Executor { Handler(Looper.getMainLooper()).post(it) }.asCoroutineDispatcher())
    /** Ends the removals still running when the screen goes. */
    private val removals = ArrayList<() -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_history)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_history_title)

        val component = appComponent
        val store = WorkoutHistoryRepository()
        // The repository reads through the app-wide database's readable handle.
        store.database = Virtuagym.db.readableDatabase
        val mapper = PlanCursorMapper()
        mapper.resourceRetriever = ContextResourceProvider(this)
        // The type argument is erased at run time, so the cast cannot be checked; the store relies
        // on this mapper producing WorkoutHistoryItem rows.
        @Suppress("UNCHECKED_CAST")
        store.mapper = mapper as app.model.CursorMapper<WorkoutHistoryItem>
        val model = BribeRioRepository()
        model.bribeRioStore = store
        model.workoutStore = component.userDetails()
        model.bribeRioDataMapper = BribeRioWriter()
        model.activityDataMapper = ActivityDataMapper()
        model.activityStore = ActivityRepository()
        presenter = WorkoutHistoryPresenter()
        presenter.model = model
        presenter.view = this
        // The navigator is built from the same user details that the model uses as its workout
        // store.
        presenter.statsProvider = ActivityComponent.createNavigator(this, component, model.workoutStore)
        presenter.appSettings = AnalyticsTracker(this)

        adapter.itemListener = HistoryItemSelectListener(this)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.button).setOnClickListener(HistoryNavigationClickListener(this))
        // Starts only after the adapter is attached and every presenter dependency is set.
        presenter.loadData()
    }


    /**
     * Copies the list, so later removals change only the adapter's items.
     */
    override fun showItems(items: List<WorkoutHistoryItem>) {
        adapter.items = ArrayList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes by equality; an item that is not in the list leaves it unchanged, but the full
     * redraw still runs.
     */
    override fun removeItem(item: WorkoutHistoryItem) {
        adapter.items.remove(item)
        adapter.notifyDataSetChanged()
    }

    /** Asks before the plan instance and its activities are marked deleted; the list reloads after. */
    override fun showRemoveConfirmation(item: WorkoutHistoryItem) {
        AlertDialog.Builder(this)
            .setMessage(R.string.remove_workout_question)
            .setPositiveButton(R.string.yes) { _, _ ->
                val refresh: (Int) -> Unit = RefreshTrigger(presenter)
                val retry: (Int) -> Unit = RetryTrigger(presenter)
                // On success the row is dropped locally and the count goes to RefreshTrigger; on
                // error a message is shown and RetryTrigger gets 0.
                val removal = presenter.model.loadBribeRio(item.id, item.bribeRioRemoteId).subscribe({ count ->
                    removeItem(item)
                    refresh(count)
                }, {
                    showLoadingError()
                    retry(0)
                })
                // Keeps an unsubscribe hook so onDestroy can end a removal still in flight.
                removals.add { removal.unsubscribe() }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showContent() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun hideContent() {
        findViewById<View>(R.id.list).visibility = View.GONE
    }

    override fun showEmptyState() {
        findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        findViewById<View>(R.id.empty_state).visibility = View.GONE
    }

    override fun showLoadingError() {
        android.widget.Toast.makeText(this, R.string.workout_history_title, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun getScope(): CoroutineScope = scope

    /**
     * Cancels the coroutines, then unsubscribes each pending removal so none of its callbacks
     * reach the adapter afterwards, and drops the hooks.
     */
    override fun onDestroy() {
        scope.cancel()
        removals.forEach { it() }
        removals.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object
}
