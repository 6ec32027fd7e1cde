/*
 * Shows the user's coaches in a two-column grid and opens a coach's detail screen with a
 * shared-element transition. onCreate builds the presenter by hand from the activity component,
 * prepares the toolbar and list, and only then attaches itself as the presenter's view and starts
 * loading. The presenter's view callbacks switch between the loader, the no-content panel and the
 * list, and hand it the items to display. When the detail screen returns connected coach ids, the
 * screen either re-flags the loaded coaches or loads again.
 */
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.structure.domain.api.coach.endpoint.CoachOverviewApi
import velrato.android.common.structure.domain.api.coach.remote.CoachOverviewRemote
import k.a.d.d.b.coachprofile.CoachProfile
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.coach.overview.data.remote.source.CoachOverviewDataSource
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewItem
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model.CoachOverviewModel
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.presenter.CoachOverviewPresenter

class CoachOverviewActivity : BaseActivity(), CoachOverviewPresenter.View {

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, and
     * onActivityReenter and onDestroy rely on it being set.
     */
    lateinit var presenter: CoachOverviewPresenter

    lateinit var navigator: Navigator

    lateinit var adapter: CoachOverviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches_overview)

        // The cast throws ClassCastException if the factory returns some other component type.
        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent

        // All of the presenter's collaborators are filled in here, before the view is attached and
        // loading starts. userDetails is set both on the presenter and on its model.
        presenter = CoachOverviewPresenter().apply {
            coachRepository = activityComponent.coachProvider.get()
            coachOverviewModel = CoachOverviewModel().apply {
                coachProfileRepository = activityComponent.coachProfileRepository()
                userDetails = activityComponent.userDetails()
            }
            resourceRetriever = activityComponent.resourceRetriever()
            dataSource = CoachOverviewDataSource().apply {
                remote = CoachOverviewRemote().apply {
                    apiClient = activityComponent.apiClient()
                    api = CoachOverviewApi()
                }
            }
            userDetails = activityComponent.userDetails()
            analyticsInteractor = activityComponent.analyticsInteractor()
        }
        navigator = activityComponent.navigator()

        activityComponent.userDetails()

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setTitle(R.string.coach_overview)
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar) as BrandAwareToolbar)

        // The same string is paired with the toolbar in goToCoachDetail. That shared name is what
        // lets the toolbar take part in the scene transition.
        findViewById<BrandAwareToolbar>(R.id.toolbar).transitionName = resources.getString(R.string.toolbar_transition_name)

        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<ConstraintLayout>(R.id.screen_container))

        findViewById<RecyclerView>(R.id.coach_list).layoutManager = GridLayoutManager(this, 2)
        adapter = CoachOverviewAdapter(CoachOverviewAdapterListener(this))
        findViewById<RecyclerView>(R.id.coach_list).adapter = adapter

        findViewById<RecyclerView>(R.id.coach_list).addTappableBottomPadding()

        // The view is assigned before loadCoaches. onActivityReenter also goes through
        // presenter.view to push updated items.
        presenter.view = this
        presenter.loadCoaches()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the screen open is tracked each time
        // it is shown, not once per creation.
        presenter.trackOpenCoachOverviewScreen()
    }

    /**
     * Subscriptions are cleared when the screen is destroyed, so work still running when the screen
     * goes away is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearSubscriptions()
    }

    override fun showLoadingState() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoadingState() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.GONE
    }

    /**
     * The caller's drawable is shown together with the fixed no-coaches text.
     */
    override fun showNoDataState(genderDrawable: Int) {
        findViewById<NoContentView>(R.id.no_content_view).run {
            setContent(genderDrawable, R.string.no_coaches_in_finder)
            visibility = View.VISIBLE
        }
    }

    override fun showNoNetworkState() {
        findViewById<NoContentView>(R.id.no_content_view).run {
            setContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
            visibility = View.VISIBLE
        }
    }

    /**
     * Hides the no-content panel and reveals the list. The loader is left alone; hideLoadingState
     * switches it separately.
     */
    override fun showDataState() {
        findViewById<NoContentView>(R.id.no_content_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.coach_list).visibility = View.VISIBLE
    }

    override fun hideNoContentFeedback() {
        findViewById<NoContentView>(R.id.no_content_view).visibility = View.GONE
    }

    /**
     * notifyDataSetChanged rebinds every cell, whatever changed.
     */
    override fun updateItems(coaches: List<CoachOverviewItem>) {
        adapter.setItems(coaches)
        adapter.notifyDataSetChanged()
    }

    /**
     * Three shared elements are passed: the tapped picture under its own transition name, the
     * toolbar under the name set in onCreate, and the status bar background under the platform
     * constant.
     */
    override fun goToCoachDetail(item: CoachProfile, pictureHolder: View, myConnectedCoachIds: ArrayList<Long>) {
        navigator.openCoachDetail(
            item,
            true,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                Pair(pictureHolder, ViewCompat.getTransitionName(pictureHolder)),
                Pair(findViewById<BrandAwareToolbar>(R.id.toolbar), resources.getString(R.string.toolbar_transition_name)),
                Pair(findViewById<View>(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME)
            ),
            myConnectedCoachIds
        )
    }

    /**
     * Does nothing unless the result is RESULT_OK with data. With coaches already loaded, each
     * item's connected flag is recomputed from membership of its memberId. For example, returned
     * ids [5, 9] mark a coach with memberId 9 connected and one with memberId 3 not. With nothing
     * loaded yet, a full load runs instead.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {

            val myConnectedCoaches = data.getSerializableExtra("extra_connected_coach_ids") as ArrayList<Long>
            if (presenter.coaches.isNotEmpty()) {

                presenter.myConnectedCoachIds = myConnectedCoaches
                for (item in presenter.coaches) {
                    item.connected = presenter.myConnectedCoachIds.contains(item.coachProfile.memberId)
                }
                presenter.view.updateItems(presenter.coaches)
            } else {
                presenter.loadCoaches()
            }
        }

        // super runs after the handling, whichever branch was taken.
        super.onActivityReenter(resultCode, data)
    }

    /**
     * overridePendingTransition is called after super.finish, so these animations replace the
     * default exit transition.
     */
    override fun finish() {
        super.finish()
        // Apply right transition
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {

    }
}
