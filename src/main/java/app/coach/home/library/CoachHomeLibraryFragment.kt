/*
 * Serves as the view for BrowserPresenter on the coach home library tab. The layout is inflated in
 * onCreateView, the presenter is injected and bound to this fragment in onViewCreated, and data
 * and library are reloaded on every resume and on refreshView. The presenter calls back into the
 * show, hide and tip methods to toggle the scroll view, the portal-locked warning and the tab tip
 * card. These callbacks use requireView, so they must run while the view exists. An active flag,
 * set by refreshView and onOpened and cleared by onClosed, is reported through isActive.
 */
package app.coach.home.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories
import app.coach.home.BrowserPresenter
import app.menu.NavigationMenuItem
import app.res.ids.ViewIds
import app.settings.App
import app.settings.Prefs
import app.util.common.CommonHelpers
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.TipCard
import javax.inject.Inject

class CoachHomeLibraryFragment : Fragment(), NavigationMenuItem.MenuItemListener,
    BrowserPresenter.BrowserView {

    @Inject
    lateinit var presenter: BrowserPresenter
    /**
     * True after refreshView or onOpened and false after onClosed. Pausing or destroying the view
     * leaves it unchanged.
     */
    private var active = false

    override fun hidePortalLockedText() {
        val portalLockedText = requireView().findViewById<TextView>(ViewIds.portal_locked_text)
        portalLockedText.visibility = View.GONE
    }

    override fun refreshView() {
        active = true

        // The toolbar is installed only while the fragment is attached and has its view (refreshView
        // can come before onCreateView); supportActionBar is then non-null because
        // setSupportActionBar has just been called.
        if (activity != null && view != null) {
            (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<BrandAwareToolbar>(ViewIds.toolbar))
            (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.library)
        }

        // refreshView can arrive before onViewCreated has injected the presenter. In that case the
        // reload is skipped, but active has already been set.
        if (::presenter.isInitialized) {
            // Forget the previously selected coach client before reloading
            Prefs.removePrefsWithPrefix(App.settings.preferences, "selected_coach_client.")
            presenter.loadData()
            presenter.loadLibrary()
        }
    }

    override fun showScrollView() {
        val scrollView = requireView().findViewById<ScrollView>(ViewIds.scroll_view)

        scrollView.visibility = View.VISIBLE
    }

    override fun showMaxClientsWarning(amountOfClients: Int) {
        val portalLockedText = requireView().findViewById<TextView>(ViewIds.portal_locked_text)

        portalLockedText.visibility = View.VISIBLE
        // The client count fills the string's format placeholder, so 5 produces the warning with 5
        // in it.
        portalLockedText.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, amountOfClients)
    }

    override fun onOpened() {
        active = true
    }

    override fun showActivitiesAssigned(amountOfUsers: Int) {
        // The first amountOfUsers picks the plural form and the second fills the placeholder. In
        // English, 1 selects the singular form and 3 selects the plural form showing 3.
        val message = resources.getQuantityString(R.plurals.activities_assigned_successfully, amountOfUsers, amountOfUsers)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun isActive(): Boolean {
        return this.active
    }

    override fun setupTabTip() {
        val tipCard = requireView().findViewById<TipCard>(ViewIds.coach_tip_card)
        tipCard.setTip(resources.getString(R.string.library_tooltip_title), resources.getString(R.string.library_tab_tip_explanation), object : TipCard.Listener {
            override fun onDismiss() {
                // Do not show the library tab tip again once dismissed
                CommonHelpers.putBooleanPreference(
                    App.settings.preferences,
                    "coach.tab_tip_coach_library_enabled",
                    false
                )
            }
        })

        // The pointer icon on the tip card is hidden for this tab's tip.
        val pointerIcon = tipCard.findViewById<BrandAwareImageView>(ViewIds.pointer_icon)
        pointerIcon.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host activity's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_coach_home_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter exists only from this point on. onResume depends on that, since in the
        // normal lifecycle it runs after onViewCreated.
        ComponentFactories.createFragmentComponent(this).inject(this)
        presenter.setView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClosed() {
        active = false
    }

    /**
     * setTitleResource, setCount and setLabel do nothing here. The toolbar title comes from
     * refreshView instead.
     */
    override fun setTitleResource(@StringRes title: Int) {}

    override fun setCount(count: Int) {}

    override fun setLabel(label: String?) {}

    override fun hideScrollView() {
        val scrollView = requireView().findViewById<ScrollView>(ViewIds.scroll_view)

        scrollView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()

        val clubWorkoutsCard = requireView().findViewById<WorkoutsLibraryCard>(ViewIds.club_workouts_card)
        // The club workouts card's presenter drops its subscriptions on pause. onResume refreshes
        // the card so it loads again.
        clubWorkoutsCard.presenter.unsubscribeAll()
    }

    override fun onResume() {
        super.onResume()
        // Reloads presenter data and the library, then refreshes both library cards so they show
        // changes made while the fragment was paused.
        presenter.let {
            it.loadData()
            it.loadLibrary()
        }

        requireView().findViewById<WorkoutsLibraryCard>(ViewIds.club_workouts_card).refresh()
        requireView().findViewById<ActivityLibraryCard>(ViewIds.activities_card).refresh()
    }
}
