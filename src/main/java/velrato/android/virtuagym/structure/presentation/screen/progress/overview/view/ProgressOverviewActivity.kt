package velrato.android.virtuagym.structure.presentation.screen.progress.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.bodycomposition.view.BodyCompositionFragment
import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus
import app.core.common.structure.presentation.tracker.widget.bodymetric.ValueUnitFormatter
import app.core.common.structure.presentation.tracker.widget.bodymetric.graph.DeltaValueFormatter
import app.format.DurationFormatter
import app.syvevio.dao.SyveVioSelectOperation
import app.syvevio.detail.presenter.ProgressTrackerDetailPresenter
import app.syvevio.dialog2.SyveVioDetailPresenter
import app.syvevio.dialog2.SyveVioSelectionHandler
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
class ProgressOverviewActivity : AppCompatActivity() {

    var showBodyCompositionOnStart: Boolean = false
    lateinit var progressCard: ProgressCard
    private val refreshes = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.progress_overview_title)
        showBodyCompositionOnStart = intent.getBooleanExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, false)

        // The progress card shows the first of the member's selected metrics.
        val appComponent = getComponent(this).appComponent
        val detail = ProgressTrackerDetailPresenter().apply { inject(appComponent) }
        val durations = DurationFormatter().apply { resourceRetriever = appComponent.resourceProvider() }
        val cardPresenter = SyveVioDetailPresenter().apply {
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
            editor = detail.editPresenter.also { detail.setDialogContext(this@ProgressOverviewActivity) }
            cardType = ProgressCard.CardType.PROGRESS_OVERVIEW
        }
        progressCard = findViewById(R.id.progress_card)
        progressCard.setPresenter(cardPresenter)
        // A tap on the card logs a new value of its metric.
        progressCard.setOnClickListener {
            cardPresenter.selectedSyveVioDefinition?.let { SyveVioSelectionHandler(cardPresenter).invoke(it) }
        }
        // Below the card: the body composition (fat, muscle, bone mass, water and the newest weight).
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.body_composition, BodyCompositionFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        progressCard.refresh()
        // A logged value is announced once it is stored (the dialog's own refresh may read before that).
        refreshes.add(BaseProgressTrackerBus.events.refreshSubject.subscribe { progressCard.refresh() })
    }

    override fun onPause() {
        refreshes.clear()
        super.onPause()
    }

    /** Add graphs: the metrics selector; the card shows the first kept metric on return. */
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
