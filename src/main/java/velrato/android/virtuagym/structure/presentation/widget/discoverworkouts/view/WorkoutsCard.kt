// The workouts card of the home screen's tabs (explore, my plan): the stored workouts as previews
// (WorkoutExplorePresenter loads them), a tap opening the workout (a pro-only one asks a member
// who is not pro to become pro), "show all" the workout browser.
package velrato.android.virtuagym.structure.presentation.widget.discoverworkouts.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.db.plan.PlanDefinitionRepository
import app.di.AppComponent2
import app.becomepro.BecomeProController
import app.history.data.BribeRioRepository
import app.ui.extensions.findActivity
import app.remoteconfig.RemoteConfigManager
import app.workout.adapter.WorkoutAdapter
import app.workout.explore.WorkoutExplorePresenter
import app.workout.preview.WorkoutPreviewMapper
import k.a.a.a.a.f.o.card.WorkoutsCardListener
import kotlinx.coroutines.launch
import velrato.android.common.structure.presentation.widget.card.CardWidget
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * inject builds a WorkoutExplorePresenter together with its chain of mappers, and stores a
 * RemoteConfigManager. onViewCreated sets up a horizontal list with a WorkoutAdapter, adds a "show
 * all" action that calls onShowAllClicked, and registers the card as the presenter's view.
 * loadContent and reload both launch the presenter's load in its presenterScope, passing false and
 * true respectively. pause and clearSubscriptions both end the presenter's subscriptions. The
 * presenter reports back through showWorkoutPreviews, the loading and empty states,
 * showErrorMessage and showProRequired.
 */
class WorkoutsCard(context: Context, attributeSet: AttributeSet) : CardWidget(context, attributeSet),
    WorkoutExplorePresenter.ExploreView {

    // Set by inject and onViewCreated, which the base constructor runs: no initializers here, they
    // would run after it.
    lateinit var cardPresenter: WorkoutExplorePresenter
    lateinit var firebeRemoteConfigInteractor: RemoteConfigManager
    private lateinit var adapter: WorkoutAdapter
    private lateinit var list: RecyclerView

    override fun inject() {
        val component = ComponentFactories.getComponent(this) as AppComponent2
        val presenter = WorkoutExplorePresenter()
        presenter.workoutPreviewMapper = WorkoutPreviewMapper().apply {
            planStore = PlanDefinitionRepository().apply {
                // The PlanDefinitionMapper is cast unchecked to a CursorMapper of PlanDefinition,
                // and the warning is suppressed. Because of erasure, a mismatch in the type
                // argument would only surface when a mapped value is used.
                @Suppress("UNCHECKED_CAST")
                planDefinitionMapper = velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper().apply {
                    // The activity mapper comes from ActivityRepository's factory for settings,
                    // and the resource retriever comes from the component.
                    activityMapper = app.actinst.schema.ActivityRepository.mapperForSettings()
                    resourceRetriever = component.resourceRetriever()
                } as app.model.CursorMapper<app.plan.definition.PlanDefinition>
            }
            // This inner mapper is the one from the workout.collection package, not the
            // app.workout.preview WorkoutPreviewMapper being built around it.
            workoutPreviewListItemMapper = workout.collection.WorkoutPreviewMapper().apply {
                resourceRetriever = component.resourceRetriever()
            }
            // Both fields are filled from the component as they stand: the analytics tracker gets
            // userDetails and the preview formatter gets clubFeatures.
            analyticsTracker = component.userDetails()
            previewFormatter = component.clubFeatures()
        }
        presenter.navigator = component.navigator()
        presenter.userDetails = component.userDetails()
        presenter.exploreState = BribeRioRepository()
        presenter.analyticsInteractor = component.analyticsInteractor
        // cardPresenter is assigned only after every field of the presenter has been set.
        cardPresenter = presenter
        firebeRemoteConfigInteractor = RemoteConfigManager()
    }

    override fun onViewCreated() {
        // With a null parent, the list's layout attributes are not applied; setContentView places
        // it in the card.
        list = View.inflate(context, R.layout.widget_collection_view, null) as RecyclerView
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The listener is built around the card, so taps on workouts come back to it.
        adapter = WorkoutAdapter(WorkoutsCardListener(this))
        list.adapter = adapter
        setContentView(list)
        clearContentPadding()
        setTitle(resources.getString(R.string.workouts))
        showTopAction(R.string.show_all) { cardPresenter.onShowAllClicked() }
        // The view is registered last, because the presenter's callbacks use adapter and list.
        cardPresenter.view = this
    }

    /** In explore mode (the explore tab shown to the member) a tapped workout is tracked. */
    fun setInExploreMode(inExploreMode: Boolean) {
        // The flag is handed to the presenter as logExploreClicks.
        cardPresenter.logExploreClicks = inExploreMode
    }

    fun loadContent() {
        // The load is launched as a coroutine in presenterScope, so this call returns before any
        // result arrives.
        cardPresenter.presenterScope.launch { cardPresenter.load(false) }
    }

    /** Reads the workouts again (the my plan tab resumed). */
    fun reload() {
        // This differs from loadContent only in passing true to load.
        cardPresenter.presenterScope.launch { cardPresenter.load(true) }
    }

    fun pause() {
        // Pausing does nothing except clear the presenter's subscriptions.
        clearSubscriptions()
    }

    fun clearSubscriptions() {
        cardPresenter.clearSubscriptions()
    }

    override fun loadDataOnResume() {
        // A resume runs the same path as loadContent, with load(false).
        loadContent()
    }

    /**
     * The card is shown even when it is empty; showEmptyState only clears the list.
     */
    override fun shouldShowWidget(): Boolean = true

    override fun showWorkoutPreviews(previews: List<AdapterItem>) {
        adapter.setItems(previews)
        // showContent is called after the items are set, so the content appears with the new
        // previews already in place.
        showContent()
    }

    override fun showLoadingState() {
        // While loading, the list stays on screen at half opacity, and hideLoadingState restores
        // full opacity.
        list.alpha = 0.5f
    }

    override fun hideLoadingState() {
        list.alpha = 1f
    }

    override fun showEmptyState() {
        // The empty state has no text of its own: it clears the items and restores full opacity.
        adapter.setItems(emptyList())
        hideLoadingState()
    }

    /**
     * Only the visibility of the view with id ViewIds.content is checked, looked up through
     * findViewCached.
     */
    override fun isContentVisible(): Boolean = findViewCached(app.res.ids.ViewIds.content).visibility == View.VISIBLE

    override fun showErrorMessage(messageId: Int) {
        // messageId is a string resource id, which the toast resolves.
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    /** The pro prompt: "Become Pro" opens the pro features for the workout's message. */
    override fun showProRequired() {
        // A new BecomeProController is built on each call; its activity is looked up through the
        // component's activityModule.
        val component = ComponentFactories.getComponent(this) as AppComponent2
        BecomeProController().apply {
            activity = component.activityModule.findActivity()
            resourceProvider = component.resourceRetriever()
            userDetails = component.userDetails()
        }.show(BecomeProController.MessageTypeValue.WORKOUT_VIEW, object : BecomeProController.BecomeProListener {
            override fun onMessageTypeSelected(messageTypeValue: BecomeProController.MessageTypeValue) {
                // The chosen message type's translation is passed to openProFeatures through the
                // presenter's navigator.
                cardPresenter.navigator.openProFeatures(messageTypeValue.getTranslation())
            }
        })
    }
}
