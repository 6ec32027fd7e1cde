// The activity browser's equipment filter: a grid of the library's equipment; the chosen piece goes back to the browser.
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.EquipmentBus
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentInteractor
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.model.EquipmentItem
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.presenter.EquipmentListPresenter
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.presenter.ItemSelectedAction
import app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view.EquipmentAdapter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity

/**
 * Shows the equipment grid, keeps the current choice in the presenter's interactor and hands the
 * choice back to the caller as an activity result.
 */
class FilterEquipmentActivity : AppCompatActivity(), EquipmentListPresenter.View {

    lateinit var presenter: EquipmentListPresenter

    private val adapter = EquipmentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_equipment)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_browser_filter_equipment)

        // The presenter is built here by hand from the new activity component; its router is the
        // component's analyticsInteractor.
        val component = ComponentFactories.createActivityComponent(this)
        presenter = EquipmentListPresenter().also {
            it.view = this
            it.interactor = EquipmentInteractor()
            it.resourceRetriever = component.appComponent.resourceProvider()
            it.router = component.analyticsInteractor()
            it.bus = EquipmentBus()
        }
        // Preselects the key from the intent; a missing or null extra, which createIntent passes
        // for a null key, selects ALL_EQUIPMENT_ID.
        presenter.interactor.select(intent.getStringExtra(EXTRA_SELECTED_EQUIPMENT_KEY) ?: EquipmentItem.ALL_EQUIPMENT_ID)

        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter

        // The selection bus is reached through the class, not through the presenter's bus
        // instance; keeping this subscription in presenter.disposables lets onDestroy end it, so
        // the bus no longer holds the presenter and this screen.
        presenter.disposables.add(EquipmentBus.selectionBus.subscribe(ItemSelectedAction<EquipmentItem>(presenter)))
        showLoading()
        // The load runs on the io scheduler and reports on the main thread; on error an empty list
        // is shown, which still hides the spinner.
        presenter.disposables.add(presenter.interactor.loadEquipment(getString(EquipmentItem.ALL_EQUIPMENT_NAME_RES))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showItems(it) }, { showItems(emptyList()) }))
    }

    override fun onDestroy() {
        presenter.disposables.clear()
        super.onDestroy()
    }

    /**
     * Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
     * extras.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Hides the spinner and replaces all items, whether the load succeeded or failed.
     */
    override fun showItems(list: List<EquipmentItem>) {
        findViewById<View>(R.id.progress).visibility = View.GONE
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    /** The chosen equipment is marked and goes back to the browser, which loads its list again. */
    override fun showSelected(id: String, name: String) {
        // Marks each item whose id matches and clears the rest; for example, with the items all
        // and dumbbell and the id dumbbell, only dumbbell is selected.
        adapter.items.forEach { it.selected = it.id == id }
        adapter.notifyDataSetChanged()
        // The result uses ActivityBrowserActivity's key names, not this class's
        // EXTRA_SELECTED_EQUIPMENT_KEY.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(ActivityBrowserActivity.EXTRA_SELECTED_EQUIPMENT_KEY, id)
                .putExtra(ActivityBrowserActivity.EXTRA_SELECTED_NAME, name))
        finish()
    }

    /**
     * Reads the interactor's current selection, which onCreate first sets from the intent.
     */
    override fun getSelectedId(): String = presenter.interactor.selectedId

    companion object {
        const val EXTRA_SELECTED_EQUIPMENT_KEY = "extra_selected_equipment_key"

        /**
         * selectedKey may be null; onCreate then falls back to all equipment.
         */
        fun createIntent(context: Context, selectedKey: String?): Intent =
                Intent(context, FilterEquipmentActivity::class.java).putExtra(EXTRA_SELECTED_EQUIPMENT_KEY, selectedKey)
    }
}
