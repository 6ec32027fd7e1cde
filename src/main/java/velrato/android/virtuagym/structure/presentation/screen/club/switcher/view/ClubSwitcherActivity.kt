/*
 * Shows the user's clubs in a list, with a floating button that appears only when the club
 * features allow picking a club. The presenter is built by hand in onCreate, and each collaborator
 * comes from the activity component. Each resume starts a club retrieval whose results go to a
 * PresenterSubscriber wrapping the presenter. That subscription is kept in the presenter's
 * subscriptions and released on pause, so retrieval runs only while the screen is in front.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ScreenName
import app.rx.ErrorLogger
import app.ui.listeners.BottomMarginInsetsListener
import app.ui.base.BaseActivity
import velrato.android.library.structure.injection.component.activity.factory.ActivityComponentFactory
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.PresenterSubscriber
import kotlinx.android.synthetic.main.activity_club_switcher.*

class ClubSwitcherActivity : BaseActivity(), ClubSwitcherPresenter.ClubSwitcherView {

    lateinit var presenter: ClubSwitcherPresenter
    lateinit var adapter: ClubSwitcherAdapter

    // Replaces the whole list and redraws every row, since notifyDataSetChanged carries no
    // per-item changes.
    override fun updateItems(items: List<ClubSwitcherItem>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    // The transition override comes after super.finish so it applies to this exit animation.
    override fun finish() {
        super.finish()

        // Enable pseudo-transitions from the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_switcher)

        // The cast throws ClassCastException if the factory returns another component type.
        val activityComponent = ActivityComponentFactory.create(this) as ActivityComponent
        // Every presenter field must be set here, before onResume uses retrieveInteractor,
        // analyticsInteractor and subscriptions.
        presenter = ClubSwitcherPresenter()
        presenter.clubProvider = activityComponent.clubProviderProvider.get()
        presenter.retrieveInteractor = activityComponent.provideClubRetrieveInteractor()
        presenter.clubFeatures = activityComponent.provideClubFeatures()
        presenter.clubSwitchInteractor = activityComponent.provideClubSwitchInteractor()
        presenter.clubChangeInteractor = activityComponent.provideClubChangeInteractor()
        presenter.analyticsInteractor = activityComponent.provideAnalyticsInteractor()
        presenter.clubRepository = activityComponent.provideClubRepository()
        adapter = activityComponent.provideClubListAdapter()

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.club_mine_list_title)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        list.layoutManager = LinearLayoutManager(this)
        adapter.clubSwitcherListener = ClubSwitcherListener(this)
        list.adapter = adapter
        fab.setOnClickListener(ClubSwitcherFabListener(this))
        fab.setOnApplyWindowInsetsListener(BottomMarginInsetsListener(fab))

        // The view must be attached first, because the button visibility below is routed back to
        // this activity through presenter.view.
        presenter.view = this
        if (presenter.clubFeatures.hasClubPicker()) {
            presenter.view.showFab()
        } else {
            presenter.view.hideFab()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops any retrieval still running, so no results reach the adapter while paused.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // Clubs are fetched again on every resume. Errors go to ErrorLogger instead of the
        // presenter.
        val subscription = presenter.retrieveInteractor.retrieveClubs().subscribe(PresenterSubscriber(presenter), ErrorLogger())
        presenter.subscriptions.add(subscription)

        presenter.analyticsInteractor.trackScreen(ScreenName.CLUB_SWITCHER)
    }

    override fun showFab() {
        fab.show()
    }

    override fun hideFab() {
        // GONE also removes the button from layout, unlike a hide animation.
        fab.visibility = View.GONE
    }

    companion object
}
