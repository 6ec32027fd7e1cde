/*
 * Shows the workouts that match a WorkoutFilter kept as a serializable in the fragment arguments,
 * with four filter chips above a vertical list. onCreate builds a WorkoutSearchResultPresenter by
 * hand and wires its collaborators, and onViewCreated sets up the chips and list before giving the
 * presenter this fragment as its view and the filter from the arguments. The presenter loads on
 * every onResume and after setWorkoutFilter, then calls back into the show methods here to label
 * the chips, fill the list and toggle the empty-state view. onPause clears the presenter's
 * subscriptions, and the next onResume loads again.
 */
package app.workout.list.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.club.mapping.RalveNorFlags
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.common.structure.inset.BottomPaddingListener
import app.club.info.ClubInfo
import k.a.d.d.b.l.goal.Goal
import velrato.android.common.structure.presentation.widget.itemdecoration.SpacingItemDecoration
import app.res.ids.ViewIds
import workout.browser.state.WorkoutImageModel
import app.workout.adapter.item.WorkoutItem
import app.workout.search.di.WorkoutSearchComponent
import app.workout.search.presenter.WorkoutSearchResultPresenter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import workout.filter.WorkoutFilter
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.ScrollAwareBehavior
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip
import dagger.internal.Preconditions

/**
 * Acts as the presenter's view, so every override below is driven by presenter calls rather than
 * by the fragment itself.
 */
class WorkoutSearchResultFragment : Fragment(), WorkoutSearchResultPresenter.WorkoutOverviewView {

    /**
     * The presenter, accentColor and clubFeatures are set in onCreate and the adapter in
     * onViewCreated; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: WorkoutSearchResultPresenter
    lateinit var adapter: WorkoutPreviewAdapter
    lateinit var accentColor: AccentColor
    lateinit var clubFeatures: RalveNorFlags

    /**
     * Throws if the fragment has no arguments bundle, or if the key is missing or holds something
     * other than a WorkoutFilter.
     */
    override fun getWorkoutFilter(): WorkoutFilter =
        arguments!!.getSerializable("extra_workout_filter") as WorkoutFilter

    /**
     * The whole call is ignored before onCreate has run, so a filter passed that early is neither
     * stored nor loaded.
     */
    fun setWorkoutFilter(workoutFilter: WorkoutFilter) {
        if (::presenter.isInitialized) {
            presenter.workoutFilter = workoutFilter
            // Writing the filter back into the arguments keeps getWorkoutFilter in step, so a
            // recreated view in onViewCreated picks up the newest filter instead of the first one.
            // This is skipped when there is no arguments bundle.
            arguments?.putSerializable("extra_workout_filter", workoutFilter)
            presenter.loadWorkouts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies are taken from the fragment component and set by hand
        val appComponent = ComponentFactories.createFragmentComponent(this) as WorkoutSearchComponent
        val searchResultPresenter = WorkoutSearchResultPresenter()
        // The interactor must be assigned before its mapper is set two lines below, because that
        // line reads it back through the presenter.
        searchResultPresenter.interactor = appComponent.workoutRepositoryProvider.get()
        searchResultPresenter.navigator = appComponent.navigator()
        searchResultPresenter.workoutBus = WorkoutImageModel()
        searchResultPresenter.interactor.workoutPreviewListItemMapper = appComponent.workoutListItemFactory()
        presenter = searchResultPresenter
        val color = appComponent.applicationComponent.accentColor()
        // Throws NullPointerException with this message if the component hands back null, so
        // accentColor is never left holding null.
        Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        accentColor = color
        clubFeatures = appComponent.clubFeatures()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filterChips = listOf(
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip)
        )

        // Each chip gets its own FilterClickListener instance, all bound to this fragment.
        filterChips.forEach { chip -> chip.setOnClickListener(FilterClickListener(this)) }

        // Styling reads accentColor, which relies on onCreate having run before the view exists.
        styleChip(requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip))
        styleChip(requireView().findViewById(ViewIds.goal_filter_chip))
        styleChip(requireView().findViewById(ViewIds.difficulty_filter_chip))
        styleChip(requireView().findViewById(ViewIds.equipment_filter_chip))

        with(requireView().findViewById<RecyclerView>(ViewIds.list)) {
            // The this@ label is needed because inside with(...) a bare this is the RecyclerView.
            layoutManager = LinearLayoutManager(this@WorkoutSearchResultFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    this@WorkoutSearchResultFragment.resources.getDimension(R.dimen.workout_big_thumb_vertical_spacing).toInt()
                )
            )
        }
        requireView().findViewById<RecyclerView>(ViewIds.list).addOnScrollListener(WorkoutListScrollListener(this))
        adapter = WorkoutPreviewAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.list).setOnApplyWindowInsetsListener(BottomPaddingListener(requireView().findViewById<RecyclerView>(ViewIds.list)))

        // The view and filter are handed over last, once the adapter is attached. onResume follows
        // onViewCreated, so the first loadWorkouts call already has both.
        presenter.view = this
        presenter.workoutFilter = getWorkoutFilter()
    }

    fun styleChip(chip: Chip) {
        // The same accent color is used for the stroke and the text, whether or not the chip is
        // active.
        chip.setChipStrokeColor(ColorStateList.valueOf(accentColor.color))
        chip.setTextColor(ColorStateList.valueOf(accentColor.color))
    }

    override fun onResume() {
        super.onResume()
        presenter.loadWorkouts()
    }

    override fun onPause() {
        super.onPause()
        // Dropping subscriptions here stops results from being delivered while paused. onResume
        // starts a fresh load, so nothing is lost.
        presenter.subscriptions.clear()
    }

    private var createdByMe: Boolean = false

    override fun isViewActive(): Boolean {
        return createdByMe
    }

    override fun setRefreshing(refreshing: Boolean) {
        createdByMe = refreshing
    }

    override fun showFilterSummary() {
        val chips = listOf(
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip),
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip)
        )

        // bringChildToFront moves a child to the end of the group's child list. This first pass
        // puts all four chips at the end in the listed order, giving a known starting order.
        chips.forEach { chip ->
            requireView().findViewById<ChipGroup>(ViewIds.chip_group).bringChildToFront(chip)
        }

        // Moving the inactive chips to the end leaves the active ones in front of them
        chips.forEach {chip ->
            if (!chip.isActive) requireView().findViewById<ChipGroup>(ViewIds.chip_group).bringChildToFront(chip)
        }
    }

    override fun clearWorkoutList() {
        // Puts the chip holder back to its resting vertical position, undoing any offset from
        // scrolling.
        requireView().findViewById<HorizontalScrollView>(ViewIds.filter_chips_holder).setTranslationY(0f)
    }

    override fun showLoading() {
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).visibility = View.GONE
    }

    override fun showNoResults() {
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).setContent(
            R.drawable.ic_no_search_results,
            R.string.no_workouts_for_filters
        )
        // Only the no-results case applies the search style; the empty-filter state keeps the
        // view's plain styling.
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).applySearchStyle()
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).visibility = View.VISIBLE
    }

    override fun showEmptyFilterState() {
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).setContent(
            R.drawable.ic_workouts_icon,
            R.string.no_workout_for_display
        )
        requireView().findViewById<NoContentView>(ViewIds.no_content_view).visibility = View.VISIBLE
    }

    override fun showWorkoutsEmpty() {
        requireView().findViewById<RecyclerView>(ViewIds.list).visibility = View.GONE
    }

    /**
     * With no goal, the chip is deactivated and shows the generic goal label. Otherwise it shows
     * the goal's title.
     */
    override fun showFeaturedWorkout(next: Goal?) {
        if (next == null) {
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip).deactivate()
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip).setChipText(R.string.goal)
        } else {
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip).activate()
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.goal_filter_chip).setChipText(next.title)
        }
    }

    /**
     * Same pattern as the goal chip, but the label comes from the ClubInfo's titleResId string
     * resource.
     */
    override fun showDifficultyFilter(difficulty: ClubInfo?) {
        if (difficulty == null) {
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip).deactivate()
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip).setChipText(R.string.level)
        } else {
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip).activate()
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.difficulty_filter_chip).setChipText(difficulty.titleResId)
        }
    }

    override fun showTagFilters(equipmentNames: Set<String>) {
        // The chip text depends on the set size. For {"Dumbbell"} it reads "Dumbbell" plus a space
        // and the excluded string. For three names it reads the equipment string, ": 3 ", then the
        // excluded string.
        when(equipmentNames.size) {
            0 -> {
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).deactivate()
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).setChipText(R.string.equipment)
            }
            1 -> {
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).activate()
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).setChipText(equipmentNames.first() + " " + resources.getString(R.string.excluded))
            }
            else -> {
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).activate()
                val equipmentChipText = resources.getString(R.string.equipment) + ": " + equipmentNames.size + " " + resources.getString(R.string.excluded)
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.equipment_filter_chip).setChipText(equipmentChipText)
            }
        }
    }

    override fun showCollections() {
        requireView().findViewById<RecyclerView>(ViewIds.list).visibility = View.VISIBLE
    }

    override fun showFilterSelection(showCreatedByMe: Boolean, creationType: Int) {
        // The type chip is hidden only when creationType is 0 and clubFeatures reports no plan
        // creation. In every other case it is shown, labelled "created by me" or "all".
        if (creationType == 0 && !clubFeatures.hasPlanCreation()) {
            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).visibility = View.GONE
        } else {
            if (showCreatedByMe) {
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).activate()
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).setChipText(R.string.created_by_me)
            } else {
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).deactivate()
                requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).setChipText(R.string.all)
            }

            requireView().findViewById<BrandAwareOutlinedChip>(ViewIds.workouts_type_filter_chip).visibility = View.VISIBLE
        }
    }

    override fun showWorkoutList(items: List<WorkoutItem>) {
        adapter.submitList(items)
        // Calling notifyDataSetChanged after submitList forces every visible row to rebind, even
        // rows whose items look unchanged.
        adapter.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At densityDpi 480 this gives about 0.0104 ms, so 1000 px
                // scrolls in roughly 10 ms, five times faster than LinearSmoothScroller's default
                // of 25f / densityDpi.
                return 5f / displayMetrics.densityDpi
            }
        }

        // The target is set before the scroll starts, because the layout manager reads it when the
        // scroll begins.
        smoothScroller.targetPosition = 0
        (requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    override fun showWorkoutCount(count: Int) {
        // Three or more workouts let the chip holder's behavior react to scrolling; with 0 to 2 it
        // stays fixed. The casts throw ClassCastException unless the holder sits in a
        // CoordinatorLayout with a ScrollAwareBehavior.
        if (count > 2) {
            val layoutParams = requireView().findViewById<HorizontalScrollView>(ViewIds.filter_chips_holder).layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as ScrollAwareBehavior<View>).isScrollable = true
        } else {
            val layoutParams = requireView().findViewById<HorizontalScrollView>(ViewIds.filter_chips_holder).layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as ScrollAwareBehavior<View>).isScrollable = false
        }
    }

    override fun showLoadedWorkouts() {
        (requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager as LinearLayoutManager).scrollToPosition(0)
    }

    companion object {
    }
}
