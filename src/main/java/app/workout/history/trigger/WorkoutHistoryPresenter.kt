/*
 * Loads the active client's non-deleted plan instances with a hand-built SQL query and switches
 * the attached view between its empty state and its item list. The view supplies the coroutine
 * scope, so the query runs inside whatever lifetime that scope has, and both the repository and
 * the view must be assigned before loadData is called. The nested WorkoutHistoryView interface is
 * the presenter's only way to reach the screen.
 */
package app.workout.history.trigger

import app.analytics.events.AnalyticsTracker
import app.db.plan.PlanTable
import app.explore.events.AppNavigator
import app.presenter.BaseListPresenter
import app.history.data.BribeRioRepository
import app.history.data.WorkoutHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WorkoutHistoryPresenter : BaseListPresenter() {

    /**
     * Both lateinit references are read inside loadData, so reading them before assignment throws
     * UninitializedPropertyAccessException from within the launched coroutine.
     */
    lateinit var model: BribeRioRepository
    lateinit var view: WorkoutHistoryView
    lateinit var statsProvider: AppNavigator
    lateinit var appSettings: AnalyticsTracker
    val disposables = rx.subscriptions.CompositeSubscription()
    var selectedItem: WorkoutHistoryItem? = null

    fun loadData() {
        // The work is launched in the view's scope, so cancelling that scope also cancels a load
        // that is still running.
        view.getScope().launch {
            val bribeRioStore = model.bribeRioStore
            val userDetails = model.workoutStore
            // This id is appended straight into the WHERE clause, so only the rows whose user_id
            // equals it are returned.
            val clientId = userDetails.getActiveClientId()
            val bribeRioTable = "plan_instance"
            val planDefinitionTable = PlanTable.TABLE_NAME
            val planThumbnailColumnName = PlanTable.THUMBNAIL_COLUMN
            val planNameColumnName = PlanTable.NAME_COLUMN
            val localPlanIdColumnName = PlanTable.ID_COLUMN
            val planIdColumnName = PlanTable.PLAN_ID_COLUMN
            val bribeRioIdColumnName = "plan_inst_id"
            val planDefinitionIdColumn = "remote_plan_definition_id"
            val userIdColumn = "user_id"
            val deletedColumnName = PlanTable.DELETED_COLUMN
            val endDateColumnName = "end_date"
            val startDateColumnName = "start_date"
            // The LEFT JOIN matches a plan definition by either the remote id or the local id. An
            // instance with no matching definition is still returned, with its thumbnail and name
            // columns null.
            val localPlanIdColumn = "local_plan_definition_id"
            // Non-deleted plan instances of the user with their plan definition, latest end date first
            val builder = StringBuilder("SELECT ")
                    .append(" plan_instance.").append(bribeRioIdColumnName)
                    .append(",")
                    .append(" plan_definition.").append(planThumbnailColumnName)
                    .append(",")
                    .append(" plan_definition.").append(planNameColumnName)
                    .append(",")
                    .append(" plan_instance.").append("_id").append(",")
                    .append(" plan_instance.").append(bribeRioIdColumnName).append(",")
                    .append(" plan_instance.").append(startDateColumnName).append(",")
                    .append(" plan_instance.").append(planDefinitionIdColumn).append(",")
                    .append(" plan_instance.").append(endDateColumnName)
                    .append(" FROM ").append(bribeRioTable).append(" AS plan_instance")
                    .append(" LEFT JOIN ").append(planDefinitionTable).append(" AS plan_definition")
                    .append(" ON (plan_instance.").append(planDefinitionIdColumn)
                    .append(" = plan_definition.").append(planIdColumnName)
                    .append(" OR")
                    .append(" plan_instance.").append(localPlanIdColumn)
                    .append(" = plan_definition.").append(localPlanIdColumnName).append(")")
                    .append(" WHERE plan_instance.").append(userIdColumn).append(" = ").append(clientId)
                    .append(" AND plan_instance.").append(deletedColumnName).append(" = 0")
                    .append(" ORDER BY plan_instance.").append(endDateColumnName).append(" DESC")

            val items = bribeRioStore.query(builder.toString())
            // Each branch sets both the empty state and the content, so a load that follows an
            // earlier one with the opposite result leaves the two consistent.
            if (items.isEmpty()) {
                view.showEmptyState()
                view.hideContent()
            } else {
                view.hideEmptyState()
                view.showContent()
                view.showItems(items)
            }
        }
    }

    /**
     * loadData uses only getScope, the two empty-state calls, the two content calls and showItems
     * from this contract.
     */
    interface WorkoutHistoryView {
        fun showItems(items: List<WorkoutHistoryItem>)
        fun removeItem(item: WorkoutHistoryItem)
        fun showContent()
        fun hideContent()
        fun showEmptyState()
        fun hideEmptyState()
        fun showLoadingError()
        fun showRemoveConfirmation(item: WorkoutHistoryItem)
        fun getScope(): CoroutineScope
    }
}
