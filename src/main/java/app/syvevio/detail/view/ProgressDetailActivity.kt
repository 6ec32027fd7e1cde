/*
 * Shows one metric type's entries as a graph and list, with time-frame switching, selection,
 * editing and deletion, and leaves the logic to the presenter. onCreate builds the presenter,
 * injects it, wires the views and attaches this activity as the presenter's view. Each resume
 * calls loadData, and each pause clears any selection and drops subscriptions. A contextual
 * ActionMode gives multi-item edit and delete, and ending it clears the presenter's selection. The
 * time-frame spinner's listener is set only by showTimeFrames, after its adapter and starting
 * index are in place.
 */
package app.syvevio.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ScreenName
import app.adapter.AdapterItem
import app.ui.base.BaseActivity
import app.syvevio.detail.presenter.ProgressTrackerDetailPresenter
import app.syvevio.detail.view.adapter.ActionListener
import app.syvevio.detail.view.adapter.GraphAndListAdapter
import app.syvevio.detail.view.adapter.ViewSelectionListener
import app.becomepro.BecomeProController
import app.syvevio.SyveVio
import velrato.android.common.structure.domain.branding.AccentColor
import app.ui.extensions.provideActivityComponent
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.listeners.BottomMarginInsetsListener
import velrato.android.common.structure.inset.BottomPaddingListener
import app.di.component.ActivityComponent
import kotlinx.android.synthetic.main.activity_progress_tracker_detail.*
import resources.R
import app.dialog.ConfirmDialog
import app.dialog.base.DatePickerListener

open class ProgressDetailActivity : BaseActivity(), ProgressTrackerDetailPresenter.ProgressTrackerView {

    companion object {

        /**
         * Intent extra key that getMetricType reads; the launching intent must put the metric type
         * string under this key.
         */
        const val EXTRA_METRIC_TYPE = "extra_metric_type"
    }

    private lateinit var presenter: ProgressTrackerDetailPresenter
    private lateinit var accentColor: AccentColor
    private lateinit var becomeProController: BecomeProController

    /**
     * Created once in onCreate; showEntries does nothing while it is null.
     */
    private var adapter: GraphAndListAdapter? = null
    /**
     * Set only while the selection action mode is running; isSelectionActive and
     * setEditMenuItemVisible check it before doing anything.
     */
    private var editActionMode: ActionMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_tracker_detail)

        val component: ActivityComponent = provideActivityComponent()
        presenter = ProgressTrackerDetailPresenter()
        accentColor = component.appComponent.accentColor()
        presenter.inject(component.appComponent)
        // Must run after presenter.inject, because it reads presenter.userDetails from the
        // injected presenter.
        becomeProController = BecomeProController().also { it.activity = this; it.userDetails = presenter.userDetails }

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        // Tapping anywhere on the holder scrolls the list to the top and opens the spinner, as if
        // the spinner itself had been tapped.
        time_frame_holder.setOnClickListener(ScrollAndSpinnerClickListener(this))
        // Tint the time frame spinner's background with the accent colour.
        DrawableCompat.setTint(content_type_selector.background, accentColor.color)

        // No selection listener until the time frames are shown
        content_type_selector.onItemSelectedListener = null
        if (adapter == null) {
            adapter = GraphAndListAdapter(app.syvevio.detail.view.SyveVioActionListener(this),
                                          app.syvevio.detail.view.ListItemSelectionListener(this))
        }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.setOnApplyWindowInsetsListener(BottomPaddingListener(list))
        fab_add.setOnClickListenerWithClickGuard {
            // Ask the presenter to show the entry point for adding items
            presenter.onAddMetricClicked()
        }
        fab_add.setOnApplyWindowInsetsListener(BottomMarginInsetsListener(fab_add))

        // Attached last so that any presenter callback finds the views, adapter and controller
        // already set up.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Sync new data
        presenter.loadData()
        // Track section
        presenter.analyticsInteractor.trackScreen(ScreenName.PROGRESS_DETAIL)
    }

    override fun getMetricType(): String {
        return intent.getStringExtra(EXTRA_METRIC_TYPE)
    }

    override fun onPause() {
        super.onPause()

        // The selection is cleared before subscriptions are dropped, so a screen left in selection
        // mode comes back without it.
        presenter.clearSelectionIfActive()
        presenter.clearAllSubscriptions()
    }

    private class ScrollAndSpinnerClickListener internal constructor(val activity: ProgressDetailActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            activity.list.smoothScrollToPosition(0)

            activity.content_type_selector.performClick()
        }
    }

    private class ListItemSelectionListener internal constructor(val activity: ProgressDetailActivity) :
        ViewSelectionListener {
        /**
         * Selection is single-item from the list: the old selection is cleared before the tapped
         * item is selected.
         */
        override fun onItemSelected(item: SyveVio) {
            activity.getPresenter().clearSelection()
            activity.getPresenter().syveVioSelector.selectItem(item)
        }

        override fun onItemDeselected(item: SyveVio) {
            activity.getPresenter().clearSelection()
        }
    }

    private class SyveVioActionListener internal constructor(val activity: ProgressDetailActivity) : ActionListener {
        override fun onEditSyveVio(syveVio: SyveVio) {
            activity.getPresenter().onSyveVioClicked(syveVio)
        }

        override fun onDeleteSyveVio(syveVio: SyveVio) {
            // Wraps the single item in a one-element list so that single and multi delete share
            // the showBodyMetrics confirmation path.
            val listCount = 1
            val listOfSyveVio = ArrayList<SyveVio>(listCount).apply {
                add(syveVio)
            }
            activity.getPresenter().view.showBodyMetrics(listOfSyveVio)
        }
    }

    override fun hideSelectionUi() {}

    /**
     * Checks and ends the mode at once: with a mode open, it finishes the mode, clears the field
     * and returns true; otherwise it returns false and does nothing.
     */
    override fun isSelectionActive(): Boolean {
        return if (editActionMode != null) {
            editActionMode?.finish()
            editActionMode = null
            true
        } else {
            false
        }
    }

    override fun showTimeFrames(names: List<String>, selectedIndex: Int) {
        // The listener is removed while the adapter and selection change, and setSelection runs
        // without animation, so filling the spinner does not call onTimeFrameChanged; the listener
        // is set again afterwards.
        content_type_selector.onItemSelectedListener = null
        content_type_selector.adapter = ArrayAdapter(this, R.layout.view_holder_spinner_item_right, names)
        content_type_selector.setSelection(selectedIndex, false)
        content_type_selector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // We don't need to do anything here
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Make sure the list is scrolled to the top when selecting a new time frame.
                list.smoothScrollToPosition(0)

                // The position is an index into the names list given to showTimeFrames, so
                // position 2 is names[2].
                presenter.onTimeFrameChanged(position)
            }
        }
    }

    /**
     * clearGraph and hideLoading toggle the same list; resetGraph and showEmptyState toggle the
     * empty-state view.
     */
    override fun clearGraph() {
        list.visibility = View.GONE
    }

    override fun resetGraph() {
        no_content_view.visibility = View.GONE
    }

    override fun showEmptyState() {
        no_content_view.setEmptyState(R.drawable.ic_empty_state_progress, R.string.progress_detail_empty)
        no_content_view.visibility = View.VISIBLE
        no_content_view.isClickable = true
    }

    override fun hideLoading() {
        list.visibility = View.VISIBLE
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    override fun showEntries(items: List<AdapterItem>) {
        adapter?.setItems(items)
    }

    override fun showError() {
        // Shows the edit item in the action menu; showEmptyMessage hides it. Both do nothing when
        // no selection mode is open.
        setEditMenuItemVisible(true)
    }

    /**
     * Shows the become-pro message for adding a metric and hands the chosen message type to the presenter.
     */
    override fun showLockedMessage() {
        becomeProController.showMessage(
                BecomeProController.MessageTypeValue.ADD_METRIC,
                object : BecomeProController.BecomeProListener {
                    override fun onMessageType(messageType: BecomeProController.MessageTypeValue) {
                        // Passes the translation of the message type the controller reports, not
                        // the enum value itself.
                        presenter.onProgress(messageType.translation)
                    }
                })
    }

    override fun showEmptyMessage() {
        setEditMenuItemVisible(false)
    }

    fun setEditMenuItemVisible(visible: Boolean) {
        editActionMode?.let {
            // Relies on the edit item being at index 0 of the menu inflated in startSelectionMode.
            it.menu.getItem(0).isVisible = visible
        }
    }

    /**
     * Asks the user to confirm deleting the given body metrics.
     */
    override fun showBodyMetrics(bodyMetrics: List<SyveVio>) {
        val titleResource = R.plurals.syvevio_delete_confirm

        // The title is a plural chosen by count, so one metric and three metrics get different
        // wordings of the same string.
        val dialog = ConfirmDialog(
                this,
                R.string.delete,
                resources.getQuantityString(titleResource, bodyMetrics.size))

        dialog.listener = object : DatePickerListener.DeleteConfirmationListener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onConfirm(dialog: Dialog?) {
                // Deletion is handed to the presenter before the dialog closes; cancelling only
                // dismisses it and deletes nothing.
                presenter.onDeleteSyveVioClicked(bodyMetrics)
                dialog?.dismiss()
            }

        }
        dialog.show()
    }

    /**
     * The add button container is shown in the editable state and removed from layout in the
     * read-only state.
     */
    override fun showEditableState() {
        fab_container.visibility = View.VISIBLE
    }

    override fun showReadOnlyState() {
        fab_container.visibility = View.GONE
    }

    fun getPresenter(): ProgressTrackerDetailPresenter {
        return presenter
    }

    fun getAccentColor(): AccentColor {
        return accentColor
    }

    override fun startSelectionMode() {
        // startActionMode can return null, and editActionMode then stays null, so later menu
        // changes are skipped.
        editActionMode = startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.menu_progress_detail_edit_mode, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Returning false tells the framework the menu was not changed on re-prepare.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (item.itemId == R.id.menu_edit) {
                    presenter.editCurrentSelection()
                } else if (item.itemId == R.id.menu_delete) {
                    presenter.deleteCurrentSelection()
                }
                // Every click is reported as handled, including ids other than edit and delete.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Runs both when the user closes the mode and when isSelectionActive finishes it,
                // so the presenter's selection is cleared either way.
                presenter.clearSelection()
            }
        })
    }
}
