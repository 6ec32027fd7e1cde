/*
 * Shows the settings screen and acts as the view for SettingsPresenter, which drives sync state,
 * logout and navigation. onCreate builds the presenter and the injected-style fields by hand from
 * the activity component, hides rows based on user and club flags, and wires a click-guarded
 * listener to every row. It then attaches the view to the presenter and calls initialize, in that
 * order. Lifecycle callbacks forward pause and resume to the presenter. The presenter calls back
 * into the SettingsView methods to toggle the sync row, show sync results and run the two-step
 * logout dialogs.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView

import app.activity.strength.ComponentFactories
import app.analytics.events.ScreenName
import user.profile.UserDetails
import velrato.android.common.structure.domain.branding.AccentColor
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.domain.model.club.ClubFeatures
import app.ui.base.BaseActivity
import velrato.android.common.structure.view.TopInsetListener
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.dialog.base.DatePickerListener
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter.SettingsView
import unnamed.SettingsItemClickLambda
import app.settings.scroll.SettingsSpacingUpdater
import javax.inject.Inject

class SettingsActivity : BaseActivity(), SettingsView {

    /**
     * Not injected; assigned in onCreate, so reading it from onPause or onResume relies on
     * onCreate having run first.
     */
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Kept only so hideLoggingOutDialog can dismiss the dialog that showLoggingOutDialog created;
     * it stays null until the first logout.
     */
    private var loggingOutDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // One component supplies the presenter's collaborators and the three fields, so all of
        // them must be set here before the view rules below run.
        val activityComponent = ComponentFactories.createActivityComponent(this)
        this.presenter = SettingsPresenter().apply {
            navigator = activityComponent.appNavigator()
            syncWorkerManager = activityComponent.syncWorkerManager()
            sessionHandler = activityComponent.appComponent.observableProvider()
            analyticsInteractor = activityComponent.analyticsInteractor()
        }
        this.userDetails = activityComponent.userDetails()
        this.clubFeatures = activityComponent.clubFeatures()
        this.accentColor = activityComponent.appComponent.accentColor()

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.settings)
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        // Sets the navigation bar color for non-gesture navigation
        findViewById<ConstraintLayout>(R.id.root_view).apply {
            setNonGestureBarColor(R.color.navigation_transparency_light, this)
        }

        // Appends the localized label, a space and the version to whatever text the layout already
        // put in the view, rather than replacing it.
        findViewById<TextView>(R.id.app_version).text =
            StringBuilder(findViewById<TextView>(R.id.app_version).text).append(
                "${resources.getString(
                    R.string.settings_label_version,
                )} 9.2.3",
            ).toString()

        // Show/hide items depending on gym features and user type
        findViewById<SettingsNavigationView>(R.id.dev_settings).visibility = View.GONE

        // Coaching users lose the notification and help rows regardless of the club checks below.
        if (userDetails.hasCoachingFeatures()) {
            findViewById<SettingsNavigationView>(R.id.notification_settings).visibility =
                View.GONE
            findViewById<SettingsNavigationView>(R.id.help_settings).visibility = View.GONE
        }

        if (!clubFeatures.hasActivityCalendar()) {
            findViewById<SettingsNavigationView>(R.id.player_settings).visibility = View.GONE
        }

        // Both nested rules apply only to metric users; for example, a metric user with employee
        // clubs in a non-fitness club keeps the access row but loses the privacy row, while a
        // non-metric user keeps both.
        if (userDetails.isMetric) {
            if (!userDetails.hasEmployeeClubs()) {
                findViewById<SettingsNavigationView>(R.id.access_settings).visibility = View.GONE
            }

            if (clubFeatures.isNonFitness) {
                findViewById<SettingsNavigationView>(R.id.privacy_settings).visibility =
                    View.GONE
            }
        }

        // Size the empty spacing once the layout has been laid out
        val emptySpacing = findViewById<Space>(R.id.empty_spacing)
        // post queues the updater until after the current layout pass, so it can read measured
        // sizes; it gets the whole activity rather than only the spacer.
        emptySpacing.post(SettingsSpacingUpdater(this))

        // Click listeners guarded against rapid repeated clicks
        findViewById<SettingsNavigationView>(R.id.dev_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(0, this),
            500,
        )

        // Every row uses the same 500 ms guard, and each index passed to SettingsItemClickLambda
        // matches that row's position in the list returned by getItems.
        findViewById<SettingsNavigationView>(R.id.account_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(1, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.player_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(2, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.notification_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(3, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.privacy_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(4, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.help_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(5, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.access_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(6, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.sync_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(7, this),
            500,
        )

        findViewById<SettingsNavigationView>(R.id.logout_settings).setOnClickListenerWithClickGuard(
            SettingsItemClickLambda(8, this),
            500,
        )

        // Adds the system bottom inset as padding to the scroll view
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        scrollView.setOnApplyWindowInsetsListener(TopInsetListener(scrollView))

        // The view is attached before initialize so the presenter already holds a target for any
        // view calls it makes while starting.
        presenter.setView(this)
        presenter.initialize()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the screen-view event is tracked each time
        // the screen becomes visible, not just once.
        presenter.resume()
        presenter.analyticsInteractor.trackScreen(ScreenName.SETTINGS)
    }

    override fun disableSyncSettings() {
        findViewById<SettingsNavigationView>(R.id.sync_settings).disable()
    }

    /**
     * Besides re-enabling the row, this stops any running animation on the sync icon and zeroes
     * both rotations, so the icon returns to its resting orientation.
     */
    override fun enableSyncSettings() {
        findViewById<SettingsNavigationView>(R.id.sync_settings).enable()
        findViewById<SettingsNavigationView>(R.id.sync_settings).navigationIcon.clearAnimation()
        findViewById<SettingsNavigationView>(R.id.sync_settings).navigationIcon.rotationY = 0f
        findViewById<SettingsNavigationView>(R.id.sync_settings).navigationIcon.rotationX = 0f
    }

    override fun showLogoutDialog() {
        val listener = object : DatePickerListener.DeleteConfirmationListener {
            override
            fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override
            fun onConfirm(dialog: Dialog?) {
                // logout is requested before the dialog closes; the presenter then drives the
                // progress dialog through showLoggingOutDialog and hideLoggingOutDialog.
                presenter.logout()
                dialog?.dismiss()
            }
        }
        val confirmDialog = ConfirmDialog(
            this,
            R.string.dialog_title_logout,
            R.string.logout_confirmation,
        )
        confirmDialog.deleteConfirmationListener = listener
        confirmDialog.show()
    }

    override fun showLoggingOutDialog() {
        // Each call makes a new dialog and replaces the stored reference; setCancelable(false)
        // prevents back presses from closing it while logout runs.
        val dialog = LoadingDialog(this, R.string.logging_out)
        loggingOutDialog = dialog
        dialog.color = accentColor.color
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun hideLoggingOutDialog() {
        // Does nothing if no logging-out dialog was ever shown; the reference is not cleared after
        // dismissal.
        loggingOutDialog?.dismiss()
    }

    override fun showFailSyncMessage(apiErrorMessage: String) {
        // Clears the subtitle first so the row shows only the error text instead of a stale
        // last-synced time.
        findViewById<SettingsNavigationView>(R.id.sync_settings).setSubtitle("")
        findViewById<SettingsNavigationView>(R.id.sync_settings).setErrorMessage(apiErrorMessage)
    }

    override fun showSuccessfulLastTimeSynced(lastTimeSyncText: CharSequence) {
        findViewById<SettingsNavigationView>(R.id.sync_settings).setSubtitle(
            lastTimeSyncText.toString(),
        )
        // hide the error message
        findViewById<SettingsNavigationView>(R.id.sync_settings).findViewById<TextView>(R.id.error_message)
            ?.visibility = View.GONE
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit slide-out animation replaces the default
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object {

        @JvmStatic
        fun getItems(activity: SettingsActivity): List<View> {
            // Returns views in fixed order, including rows hidden in onCreate, and ends with the
            // version text, so it always holds ten entries.
            return listOf(
                activity.findViewById<SettingsNavigationView>(R.id.dev_settings),
                activity.findViewById<SettingsNavigationView>(R.id.account_settings),
                activity.findViewById<SettingsNavigationView>(R.id.player_settings),
                activity.findViewById<SettingsNavigationView>(R.id.notification_settings),
                activity.findViewById<SettingsNavigationView>(R.id.privacy_settings),
                activity.findViewById<SettingsNavigationView>(R.id.help_settings),
                activity.findViewById<SettingsNavigationView>(R.id.access_settings),
                activity.findViewById<SettingsNavigationView>(R.id.sync_settings),
                activity.findViewById<SettingsNavigationView>(R.id.logout_settings),
                activity.findViewById<TextView>(R.id.app_version),
            )
        }
    }
}
