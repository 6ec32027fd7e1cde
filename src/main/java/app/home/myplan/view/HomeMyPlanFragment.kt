/*
 * A home "my plan" screen fragment that builds its presenter by hand from the app component in
 * onCreate. onViewCreated sizes and colours the header, schedules a reload after 200 ms, wires
 * pull-to-refresh and habit clicks, and only then sets itself as the presenter's view. onResume
 * and onPause form a pair: resume reloads habit weeks and every child widget through hideLoading,
 * and pause clears the Rx subscriptions of the fragment, the presenter and each widget.
 * showLoading and showClubUnavailable switch between an arc header and a plain toolbar, adjusting
 * top margins to match. A confirmed sync prompt activates three default habits and passes the
 * result through presenter handlers.
 */
package app.home.myplan.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard
import velrato.android.virtuagym.structure.presentation.widget.discoverworkouts.view.WorkoutsCard
import velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget
import app.res.ids.ViewIds
import app.menu.NavigationMenuItem
import app.home.myplan.presenter.HomeMyPlanPresenter
import app.home.myplan.presenter.MyPlanPresenter
import app.actinst.schema.ActivityRepository
import rx.Observable
import app.home.myplan.presenter.WeeksLoadedHandler
import app.home.myplan.presenter.HabitWeekLoader
import app.home.myplan.presenter.CompletedHabitsDialogHandler
import app.home.myplan.presenter.markUndoneEventActivitiesDone
import app.diary.timeline.DiaryEventInteractor
import app.habit.HabitCompletionNotifier
import app.habit.HabitActivityLoader
import app.habit.HabitFactory
import app.habit.HabitInteractor
import app.habit.calendar.data.HabitCountInteractor
import app.habit.model.HabitType
import app.activity.strength.ComponentFactories
import velrato.android.common.structure.domain.model.club.ClubFeatures
import app.dialog.base.BaseDialog
import app.ui.extensions.delay
import app.ui.extensions.getStatusBarHeight
import app.ui.extensions.subscribeSafely
import app.ui.extensions.runOnBackgroundReturnOnMain
import app.ui.extensions.toSingleOrEmpty
import app.units.Timestamp
import app.ui.login.CollectionUtils
import velrato.android.common.structure.domain.branding.PrimaryColor
import app.di.providers.scope.AppComponent
import app.habit.introduction.HabitsIntroductionDialog
import app.habit.goal.data.HabitActivityRepository
import app.habit.goal.data.HabitActivityMapper
import app.habit.weekoverview.presenter.HabitWeekOverviewHandler
import app.habit.weekoverview.presenter.HabitsWeekOverviewPresenter
import kotlinx.coroutines.launch

class HomeMyPlanFragment : Fragment(), MyPlanPresenter.View, NavigationMenuItem.MenuItemListener {
    /**
     * Set by refreshView and cleared by onClosed; isActive reports it. refreshView sets it even
     * when the presenter is not yet initialized.
     */
    private var started = false
    /**
     * Owned by the fragment and holds the delayed reload. onPause clears it, which unsubscribes
     * the reload while keeping the composite reusable.
     */
    private val subscriptions: rx.subscriptions.CompositeSubscription = rx.subscriptions.CompositeSubscription()
    /**
     * Assigned at the end of onCreate. Reading it earlier throws, so refreshView checks
     * isInitialized first.
     */
    lateinit var presenter: HomeMyPlanPresenter
    lateinit var primaryColor: PrimaryColor
    /**
     * Assigned only when showSyncPrompt finds an attached activity.
     */
    lateinit var habitsIntroductionDialog: HabitsIntroductionDialog

    /**
     * These listener callbacks intentionally do nothing here.
     */
    override fun setTitleResource(titleResource: Int) {}
    override fun setCount(count: Int) {}
    override fun setLabel(label: String) {}
    /**
     * Tracks the screen and may show the sync prompt. When the club has a schedule, it also
     * launches a coroutine in the presenter's scope to mark undone event activities done.
     */
    override fun refreshView() {
        started = true
        if (::presenter.isInitialized) {
            presenter.trackHomeScreen()
            presenter.maybeShowSyncPrompt()
            val clubFeatures: ClubFeatures = presenter.clubFeatures
            if (clubFeatures.hasSchedule()) {
                // The coroutine runs independently of this call, and its lifetime follows
                // presenter.scope rather than the fragment.
                presenter.scope.launch { markUndoneEventActivitiesDone(presenter) }
            }
        }
    }

    /**
     * On a positive click, the listener activates default STEPS, CARDIO and STRENGTH habits and
     * then dismisses the dialog.
     */
    override fun showSyncPrompt() {
        val listener: BaseDialog.Listener = object : BaseDialog.Listener {
            override fun onPositiveClick(dialog: Dialog?) {
                val habitInteractor: HabitInteractor = presenter.habitInteractor
                val habitFactory: HabitFactory = habitInteractor.habitFactory
                // merge interleaves the three activations, so the collected list follows emission
                // order rather than the order written here.
                val habits = Observable.merge(CollectionUtils.toList(
                        habitInteractor.activateHabit(habitFactory.createDefaultHabit(HabitType.STEPS)),
                        habitInteractor.activateHabit(habitFactory.createDefaultHabit(HabitType.CARDIO)),
                        habitInteractor.activateHabit(habitFactory.createDefaultHabit(HabitType.STRENGTH)))
                        )
                        // toList emits once all three activations complete. The list goes through
                        // WeeksLoadedHandler, then HabitWeekLoader supplies the progress groups,
                        // and CompletedHabitsDialogHandler consumes them. The subscription lives
                        // in presenter.subscriptions, so onPause clears it.
                        presenter.subscriptions.add(subscribeSafely(habits.toList().runOnBackgroundReturnOnMain()
                                .map(WeeksLoadedHandler<List<app.habit.model.Habit>, Unit>(presenter))
                                .flatMap { HabitWeekLoader<Unit, Any>(presenter).call(it) as Observable<List<app.habit.model.HabitProgressGroup>> },
                                CompletedHabitsDialogHandler(presenter))
                        )

                // The callback may receive a null dialog, in which case nothing is dismissed.
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        }
        // activity is null once the fragment is detached; then no dialog is shown.
        val activity = activity
        if (activity != null) {
            habitsIntroductionDialog = HabitsIntroductionDialog(listener)
            val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // The tag identifies the dialog in the activity's fragment manager.
            habitsIntroductionDialog.show(transaction, HABIT_INTRODUCTION_DIALOG_FRAGMENT_TAG)
        }
    }

    /**
     * The opposite of showLoading: it shows the toolbar, hides the arc header pieces, and sets
     * both top margins to 0.
     */
    override fun showClubUnavailable() {
        // This covers both a destroyed view and a layout without the toolbar. The !! calls below
        // assume the other ids exist once the toolbar does.
        if (view?.findViewById<View?>(ViewIds.toolbar) == null) return
        (requireView().findViewById<View?>(ViewIds.toolbar) as BrandAwareToolbar?)!!.visibility = android.view.View.VISIBLE
        (requireView().findViewById<View?>(ViewIds.habits_title) as TextView?)!!.visibility = android.view.View.GONE
        (requireView().findViewById<View?>(ViewIds.habits_arc) as ImageView?)!!.visibility = android.view.View.GONE
        requireView().findViewById<View?>(ViewIds.arc_background_color)!!.visibility = android.view.View.GONE
        updateRefreshMargin(false)
        updateDiaryWidgetMargin(false)
    }

    /**
     * getDimension returns pixels as a float, and toInt truncates, so a keyline1 of 16.5 px gives
     * a margin of 16. Requires a live view.
     */
    fun updateDiaryWidgetMargin(withArcHeader: Boolean) {
        val margin: Int =
                if (withArcHeader) resources.getDimension(R.dimen.keyline1).toInt() else 0
        val layoutParams = requireView().findViewById<View?>(ViewIds.week_diary_widget)!!.layoutParams as ConstraintLayout.LayoutParams
        // setMargins replaces all four margins, so any left, right or bottom margin from the
        // layout is reset to 0.
        layoutParams.setMargins(0, margin, 0, 0)
        // Reassigning layoutParams requests a new layout; mutating the existing object alone would
        // not relayout.
        requireView().findViewById<View?>(ViewIds.week_diary_widget)!!.layoutParams = layoutParams
    }

    override fun onOpened() {
        // If there is no view, the call is a no-op. Otherwise it installs the toolbar as the
        // action bar and scrolls back to the top.
        if (view?.findViewById<View?>(ViewIds.scroll_view) == null) return
        setUpToolbar()
        (requireView().findViewById<View?>(ViewIds.scroll_view) as NestedScrollView?)!!.scrollTo(0, 0)
    }

    /**
     * Stops the pull-to-refresh spinner, doing nothing when there is no view.
     */
    override fun hideRefreshing() {
        if (view?.findViewById<View?>(ViewIds.swipe_refresh) != null) (requireView().findViewById<View?>(ViewIds.swipe_refresh) as BrandAwareSwipeRefreshLayout?)!!.isRefreshing = false
    }

    override fun isActive(): Boolean {
        return started
    }

    override fun onClosed() {
        started = false
    }

    /**
     * Fragment lifecycle implementation below.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the presenter graph by hand. presenter must be assigned here, before
        // onViewCreated and onResume use it.
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the factory returns another component type.
        val appComponent: AppComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        // Inject the presenter and its dependencies.
        val myPlanPresenter = HomeMyPlanPresenter()
        myPlanPresenter.userDetails = appComponent.userDetailsProvider.get()
        myPlanPresenter.clubFeatures = appComponent.clubFeatures()
        // The notifier becomes the presenter's habit-completed dialog interactor, with its own
        // mapper, activity and analytics.
        val habitCompletionNotifier = HabitCompletionNotifier()
        habitCompletionNotifier.habitDataMapper = HabitCountInteractor()
        val fragmentActivity = appComponent.activityModule.activity
        // Throws NullPointerException with this message if the activity module has no activity.
        dagger.internal.Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method")
        habitCompletionNotifier.activity = fragmentActivity
        habitCompletionNotifier.analyticsInteractor = appComponent.analyticsInteractor()
        myPlanPresenter.habitCompletedDialogInteractor = habitCompletionNotifier
        val habitActivityLoader = HabitActivityLoader()
        habitActivityLoader.habitInteractor = appComponent.habitInteractor()
        // The repository reads habit activities through a mapper backed by the database and the
        // settings activity mapper.
        val habitActivityRepository = HabitActivityRepository()
        habitActivityRepository.userDetails = appComponent.userDetails()
        val habitActivityMapper = HabitActivityMapper()
        habitActivityMapper.database = appComponent.database()
        habitActivityMapper.activityMapper = ActivityRepository.mapperForSettings()
        habitActivityRepository.mapper = habitActivityMapper
        habitActivityLoader.habitActivityRepository = habitActivityRepository
        myPlanPresenter.habitWeekInteractor = habitActivityLoader
        myPlanPresenter.habitInteractor = appComponent.habitInteractor()
        myPlanPresenter.analyticsInteractor = appComponent.analyticsInteractor()
        myPlanPresenter.syncWorkerManager = appComponent.syncWorkerManager()
        val diaryEventInteractor = DiaryEventInteractor()
        diaryEventInteractor.database = appComponent.database()
        diaryEventInteractor.userDetails = appComponent.userDetails()
        appComponent.diaryMapper()
        // This overrides the userDetails assigned two lines above, so the interactor ends up with
        // the presenter's userDetails.
        diaryEventInteractor.userDetails = myPlanPresenter.userDetails
        myPlanPresenter.myPlanInteractor = diaryEventInteractor
        // Assigned only after every presenter field is set, so refreshView's isInitialized check
        // sees a fully wired presenter.
        presenter = myPlanPresenter
        val color: PrimaryColor = appComponent.primaryColor()
        // Throws NullPointerException if the component returns no colour, before primaryColor is
        // assigned.
        dagger.internal.Preconditions.checkNotNull(color, "Cannot return null from a non-@Nullable component method")
        primaryColor = color
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // Inflated without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_home_my_plan, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    public override fun onPause() {
        // Stops all Rx work while paused. onResume restarts the loads, so pause and resume must
        // stay paired.
        super.onPause()
        subscriptions.clear()
        presenter.subscriptions.clear()
        // requireView throws if the view is gone, and a missing id makes the widget access throw
        // NullPointerException.
        requireView().findViewById<HabitsWeekOverviewWidget>(ViewIds.habits_week_overview).presenter.subscriptions.clear()
        requireView().findViewById<WeekDiaryWidget>(ViewIds.week_diary_widget).unsubscribe()
        requireView().findViewById<ChallengeCard>(ViewIds.challenge_card).presenter.subscriptions.clear()
        requireView().findViewById<WorkoutsCard>(ViewIds.discover_workouts).clearSubscriptions()
        requireView().findViewById<NutritionPlanCard>(ViewIds.nutrition_plan_card).presenter.subscriptions.clear()
    }

    public override fun onResume() {
        super.onResume()
        // Goes through presenter.view, which is this fragment because onViewCreated runs before
        // onResume.
        presenter.view.hideRefreshing()
        presenter.loadHabitWeeks()
        presenter.trackHomeScreen()
        // Reloads the habit overview and the four widgets on every resume.
        hideLoading()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Size the status bar background to the device's status bar height.
        val statusBarLayoutParams = requireView().findViewById<View?>(ViewIds.status_bar_background)!!.layoutParams as ConstraintLayout.LayoutParams
        // Matches the coloured strip to the device's status bar height.
        statusBarLayoutParams.height = resources.getStatusBarHeight()
        requireView().findViewById<View?>(ViewIds.status_bar_background)!!.layoutParams = statusBarLayoutParams
        requireView().findViewById<View?>(ViewIds.status_bar_background)!!.setBackgroundColor(primaryColor.color)
        // ReloadAction runs after 200 ms. Adding its subscription lets onPause cancel it if the
        // fragment pauses first.
        val reload = ReloadAction(this)
        val reloadSubscription = delay(reload, 200L)
        subscriptions.add(reloadSubscription)
        requireView().findViewById<View?>(ViewIds.arc_background_color)!!.setBackgroundColor(primaryColor.color)
        // Pull-to-refresh is delegated to the presenter; the spinner is stopped through
        // hideRefreshing.
        requireView().findViewById<BrandAwareSwipeRefreshLayout?>(ViewIds.swipe_refresh)!!.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            public override fun onRefresh() {
                this@HomeMyPlanFragment.presenter.onPullDownToRefresh()
            }
        })
        // The habits header and the week overview open the habits overview.
        val openHabits = View.OnClickListener { startActivity(Intent(requireContext(), HabitsOverviewActivity::class.java)) }
        // All three views share one listener that opens HabitsOverviewActivity.
        listOf(ViewIds.habits_title, ViewIds.habits_arc, ViewIds.habits_week_overview).forEach {
            requireView().findViewById<View>(it).setOnClickListener(openHabits)
        }
        // Set last, so presenter callbacks that go through presenter.view reach the fragment only
        // once the view is fully wired.
        presenter.view = this
    }

    override fun hideLoading() {
        // This starts reloads instead of toggling a loading indicator of its own. It returns early
        // when there is no view.
        if (view?.findViewById<View?>(ViewIds.habits_week_overview) == null) return
        val habitsWeekOverview: HabitsWeekOverviewPresenter = (requireView().findViewById<View?>(ViewIds.habits_week_overview) as HabitsWeekOverviewWidget).presenter
        val clubFeatures: ClubFeatures = habitsWeekOverview.clubFeatures
        // With habits enabled, the overview shows its loading state and loads habit activities for
        // the current time. Otherwise the loading state is hidden and nothing is loaded.
        if (clubFeatures.hasHabits()) {
            habitsWeekOverview.view.showLoadingState()
            // The subscription is stored in the overview presenter's subscriptions, which onPause
            // clears.
            habitsWeekOverview.subscriptions.add(subscribeSafely(toSingleOrEmpty(habitsWeekOverview.habitWeekInteractor.loadHabitActivities(Timestamp.now())), HabitWeekOverviewHandler(habitsWeekOverview)))
        } else {
            habitsWeekOverview.view.hideLoadingState()
        }
        // The four child widgets reload regardless of the habits feature.
        requireView().findViewById<WeekDiaryWidget>(ViewIds.week_diary_widget).reload()
        requireView().findViewById<ChallengeCard>(ViewIds.challenge_card).reload()
        requireView().findViewById<WorkoutsCard>(ViewIds.discover_workouts).reload()
        requireView().findViewById<NutritionPlanCard>(ViewIds.nutrition_plan_card).reload()
    }

    override fun showLoading() {
        // The counterpart of showClubUnavailable: it hides the toolbar, shows the arc header
        // pieces, and applies both top margins.
        if (view?.findViewById<View?>(ViewIds.toolbar) == null) return
        (requireView().findViewById<View?>(ViewIds.toolbar) as BrandAwareToolbar?)!!.visibility = android.view.View.GONE
        (requireView().findViewById<View?>(ViewIds.habits_title) as TextView?)!!.visibility = android.view.View.VISIBLE
        (requireView().findViewById<View?>(ViewIds.habits_arc) as ImageView?)!!.visibility = android.view.View.VISIBLE
        requireView().findViewById<View?>(ViewIds.arc_background_color)!!.visibility = android.view.View.VISIBLE
        // true sets the refresh top margin to the status bar height and the diary margin to
        // keyline1.
        updateRefreshMargin(true)
        updateDiaryWidgetMargin(true)
    }

    fun setUpToolbar() {
        // Returns when detached. The cast throws ClassCastException if the host is not an
        // AppCompatActivity.
        if (activity == null) return
        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        // A missing view or toolbar passes null, which clears the support action bar.
        appCompatActivity.setSupportActionBar(view?.findViewById<View?>(ViewIds.toolbar) as BrandAwareToolbar?)
        val actionBar: ActionBar? = appCompatActivity.supportActionBar
        actionBar?.setTitle(R.string.my_plan)
    }

    fun updateRefreshMargin(areHabitsVisible: Boolean) {
        // With habits visible, the top margin equals the status bar height, otherwise 0. Requires
        // a live view.
        val top: Int = if (areHabitsVisible) resources.getStatusBarHeight() else 0
        val layoutParams = requireView().findViewById<View?>(ViewIds.swipe_refresh)!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, top, 0, 0)
        requireView().findViewById<View?>(ViewIds.swipe_refresh)!!.layoutParams = layoutParams
    }

    companion object {
        /**
         * Fragment manager tag for the habits introduction dialog.
         */
        private const val HABIT_INTRODUCTION_DIALOG_FRAGMENT_TAG: String = "habit_introduction"
    }
}
