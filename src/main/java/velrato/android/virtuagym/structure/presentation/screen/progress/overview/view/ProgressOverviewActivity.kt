package velrato.android.virtuagym.structure.presentation.screen.progress.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.adapter.AdapterItem
import app.bodycomposition.view.BodyCompositionFragment
import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus
import app.core.common.structure.presentation.tracker.widget.bodymetric.ValueUnitFormatter
import app.core.common.structure.presentation.tracker.widget.bodymetric.graph.DeltaValueFormatter
import app.format.DurationFormatter
import app.syvevio.dao.SyveVioSelectOperation
import app.syvevio.detail.presenter.ProgressTrackerDetailPresenter
import app.syvevio.dialog2.SyveVioDetailPresenter
import app.syvevio.dialog2.SyveVioSelectionHandler
import app.syvevio.state.metriclist.MetricListPresenter
import app.syvevio.state.metriclist.item.ProgressMetricDividerListItem
import app.syvevio.state.metriclist.item.ProgressMetricListItem
import app.ui.extensions.getComponent
import progress.syvevio.graph.GraphModel
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity
import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Overview of the tracked progress; [EXTRA_SHOW_BODY_COMPOSITION_ON_START] opens it on the body
 * composition.
 */
class ProgressOverviewActivity : AppCompatActivity(), MetricListPresenter.MetricListView {

    var showBodyCompositionOnStart: Boolean = false
    private val refreshes = CompositeSubscription()
    private val detail = ProgressTrackerDetailPresenter()
    private val durations = DurationFormatter()
    private val metricList = MetricListPresenter()
    private val appComponent by lazy { getComponent(this).appComponent }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.progress_overview_title)
        showBodyCompositionOnStart = intent.getBooleanExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, false)

        // A progress card for each of the member's selected metrics (a coach's client's: the coach's, then the client's own).
        detail.inject(appComponent)
        durations.resourceRetriever = appComponent.resourceProvider()
        detail.setDialogContext(this)
        metricList.userDetails = detail.userDetails
        metricList.view = this
        // Below the cards: the body composition (fat, muscle, bone mass, water and the newest weight).
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.body_composition, BodyCompositionFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        metricList.loadMetrics()
        // A logged value is announced once it is stored (the dialog's own refresh may read before that).
        refreshes.add(BaseProgressTrackerBus.events.refreshSubject.subscribe { cards().forEach { it.refresh() } })
    }

    override fun onPause() {
        refreshes.clear()
        metricList.subscriptions.clear()
        super.onPause()
    }

    /** A card for each metric, each loading its own graph; a divider shows its title. */
    override fun showItems(items: List<AdapterItem>) {
        val list = findViewById<LinearLayout>(R.id.progress_cards)
        list.removeAllViews()
        items.forEach { item ->
            list.addView(if (item is ProgressMetricListItem) progressCard(item.metricType) else
                TextView(this).apply { setText((item as ProgressMetricDividerListItem).textRestId) })
        }
        cards().forEach { it.refresh() }
    }

    /** The overview offers no metric selection of its own: Add graphs opens the selector. */
    override fun showSelection(items: List<String>, firstSelected: Int) {}

    private fun cards() = findViewById<LinearLayout>(R.id.progress_cards).run { (0 until childCount).map { getChildAt(it) } }
        .filterIsInstance<ProgressCard>()

    /** The metric's card: its last value, change and graph; a tap logs a new value of it. */
    private fun progressCard(type: String): ProgressCard {
        val cardPresenter = SyveVioDetailPresenter().apply {
            firstLoad = false
            selectType = type
            model = GraphModel().apply {
                syveVioDefinitionDataMapper = detail.definitionStorage
                syveVioMapper = detail.detailInteractor.syveVioMapper
                syveVioOldRepository = SyveVioSelectOperation().apply {
                    database = appComponent.database()
                    config = detail.userDetails
                    mapper = detail.detailInteractor.syveVioMapper
                }
                userDetails = detail.userDetails
                syveVioUnitSystemConverter = detail.valueConverter
                timeFrameSelector = detail.timeFrameSelector
            }
            valueUnitFormatter = ValueUnitFormatter().apply {
                syveVioUnitSystemConverter = detail.valueConverter
                durationFormatter = durations
            }
            deltaValueFormatter = DeltaValueFormatter().apply {
                syveVioUnitSystemConverter = detail.valueConverter
                durationFormatter = durations
            }
            accentColor = appComponent.accentColor()
            editor = detail.editPresenter
            cardType = ProgressCard.CardType.PROGRESS_OVERVIEW
        }
        return ProgressCard(this, null).apply {
            id = R.id.progress_card
            setPresenter(cardPresenter)
            setOnClickListener { cardPresenter.selectedSyveVioDefinition?.let { SyveVioSelectionHandler(cardPresenter).invoke(it) } }
        }
    }

    /** Add graphs: the metrics selector; on return the cards show the kept metrics. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.add_graphs).setOnMenuItemClickListener {
            startActivity(Intent(this, ProgressMetricsSelectorActivity::class.java))
            true
        }
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SHOW_BODY_COMPOSITION_ON_START = "extra_show_body_composition_on_start"
    }
}
