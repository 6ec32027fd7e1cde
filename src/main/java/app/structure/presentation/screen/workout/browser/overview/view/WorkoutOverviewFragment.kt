/*
 * Shows the workout overview as a vertical stack of collection views and acts as the ResultsView
 * for WorkoutOverviewPresenter. onCreate builds the presenter by hand, giving it the component's
 * event bus, a new WorkoutBus as navigator and a WorkoutOverviewInteractor filled from the same
 * component. onViewCreated attaches the fragment as the presenter's view. Each onResume resets the
 * loader and empty state and reloads, and each onPause unsubscribes. The presenter then adds,
 * updates or removes children of the workout_collections container by each model's viewPosition,
 * and settles the screen through showContent or showError.
 */
package app.structure.presentation.screen.workout.browser.overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment

import app.workout.search.di.WorkoutSearchComponent as AppComponent
import workout.collection.WorkoutCollectionViewModel
import app.workout.collection.view.CollectionView as WorkoutCollectionView
import workout.collection.WorkoutOverviewInteractor
import app.workout.search.results.ResultsPresenter as WorkoutOverviewPresenter
import workout.browser.state.WorkoutImageModel as WorkoutBus

import workout.filter.WorkoutFilter
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.extensions.gone
import common.structure.extensions.publishEvent
import app.ui.extensions.show

import app.activity.strength.ComponentFactories

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.pro.vondelgym.R

class WorkoutOverviewFragment : Fragment(), WorkoutOverviewPresenter.ResultsView {

    lateinit var presenter: WorkoutOverviewPresenter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the factory returns a component of any other type.
        val component = ComponentFactories.createFragmentComponent(this) as AppComponent

        presenter = WorkoutOverviewPresenter()
        presenter.eventBus = component.eventBusProvider.get()
        presenter.navigator = WorkoutBus()
        // The interactor's four fields are lateinit, so all must be set here before the presenter
        // loads collections through it.
        val overviewInteractor = WorkoutOverviewInteractor()
        overviewInteractor.goalRetrieveInteractor = component.goalRepository()
        overviewInteractor.workoutRetriever = component.workoutListInteractor()
        overviewInteractor.userPreferences = component.resourceProviderComponent.resourceProvider()
        overviewInteractor.collectionRepository = component.ralveNorFlags()
        presenter.workoutBus = overviewInteractor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_overview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ScrollView>(R.id.scroll_view).addTappableBottomPadding()

        // The view is attached only once the layout exists, because every view method here calls
        // requireView(). onResume runs after this, so presenter.view is already set when it is
        // used there.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Each resume starts a fresh load, so dropping subscriptions here keeps results from being
        // delivered into a paused fragment.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        presenter.view.showLoader()
        presenter.view.hideNoContent()
        presenter.loadCollections()
    }

    override fun addWorkout(workoutCollection: WorkoutCollectionViewModel) {
        // context!! throws if the fragment is not attached when the presenter calls back.
        val view = WorkoutCollectionView(context!!)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections).apply {
            // The index must lie within 0..childCount: with two children, viewPosition 2 appends
            // and 3 makes addView throw IndexOutOfBoundsException.
            addView(view, workoutCollection.viewPosition, layoutParams)
        }

        view.showWorkouts(workoutCollection.workoutItems)
        view.setCollectionTitle(workoutCollection.title)

        // The filter is captured once, when the collection is added. updateWorkout does not
        // rebuild it, so later changes to goals or isCreatedByMe never reach the title click.
        val workoutFilter = WorkoutFilter(showOnlyCreatedByMe = workoutCollection.isCreatedByMe, goals = workoutCollection.goals)
        view.setTitleClickListener(View.OnClickListener {
            WorkoutBus.sOnShowAllClicked.publishEvent(workoutFilter)
        })

        // The top action reuses the title listener, so both the title and the show-all button
        // publish the same filter.
        bindShowAllButton(workoutCollection, view)
    }

    override fun updateWorkout(workoutCollection: WorkoutCollectionViewModel) {
        // This depends on addWorkout having placed a WorkoutCollectionView at this position. Any
        // other child, or an empty slot, makes the cast fail.
        val view = requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections).getChildAt(workoutCollection.viewPosition) as WorkoutCollectionView
        view.showWorkouts(workoutCollection.workoutItems)

        bindShowAllButton(workoutCollection, view)
    }

    private fun bindShowAllButton(workoutCollection: WorkoutCollectionViewModel, view: WorkoutCollectionView) {
        if (workoutCollection.showShowAllButton) {
            // titleClickListener is the listener that addWorkout set on this view.
            view.showTopAction(R.string.show_all, view.titleClickListener)
        } else {
            view.hideTopAction()
        }
    }

    override fun removeWorkout(workoutCollection: WorkoutCollectionViewModel) {
        requireView().findViewById<LinearLayoutCompat>(R.id.workout_collections).apply {
            // Removing a child shifts every later child down by one: after removing position 1 of
            // three, the old position 2 becomes 1.
            removeViewAt(workoutCollection.viewPosition)
        }
    }

    override fun hideNoContent() {
        requireView().findViewById<NoContentView>(R.id.no_content_view).gone()
    }

    override fun hideLoader() {
        requireView().findViewById<BrandAwareLoader>(R.id.loader).gone()
    }

    override fun showLoader() {
        requireView().findViewById<BrandAwareLoader>(R.id.loader).show()
    }

    override fun showEmptyState() {
        requireView().findViewById<NoContentView>(R.id.no_content_view).setContent(R.drawable.ic_workouts_icon, R.string.no_workout_for_display)
        // The content is set before the view is made visible, so the empty state never appears
        // with stale content.
        requireView().findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    override fun scrollToTop() {
        requireView().findViewById<ScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_UP)
    }

    override fun showContent() {
        hideLoader()
        hideNoContent()
        scrollToTop()
    }

    /**
     * A failed load reuses the empty state, so an error looks the same as having no workouts.
     */
    override fun showError() {
        hideLoader()
        showEmptyState()
    }
}
