/*
 * Shows whether support access is granted through a switch, a subtitle with the expiry date, a
 * loader and a fading "no connection" message. The injected presenter drives the screen: onCreate
 * injects dependencies and attaches this view, each onResume starts a new status request, and
 * onPause clears the presenter's subscriptions. The presenter then calls back through the View2
 * methods below. The grant and revoke confirmation dialogs call presenter.grantAccess or
 * presenter.denyAccessAndAcknowledgeRevocation. The only state kept here is the current saving
 * dialog.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import java.text.DateFormat
import javax.inject.Inject
import app.dialog.DialogFactory
import app.dialog.LoadingDialog
import velrato.android.common.ui.dialog.okcancel.OkCancelDialog
import velrato.android.common.structure.domain.branding.AccentColor
import app.units.Timestamp
import app.analytics.events.ScreenName
import velrato.android.common.structure.injection.component.DaggerActivityComponent
import app.di.providers.ActivityModule
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.GrantAccessErrorHandler
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.GrantAccessRetryHandler
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.common.structure.domain.util.ui.view.getAppComponent
import app.ui.extensions.setHTMLText
import velrato.android.resources.R

class GrantAccessSettingsActivity : BaseActivity(), GrantAccessSettingsPresenter.View2 {
    @Inject lateinit var presenter: GrantAccessSettingsPresenter
    @Inject lateinit var accent: AccentColor
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Holds the dialog made by the latest showSavingDialog so hideSavingDialog can dismiss it; it
     * stays null until the first save.
     */
    private var savingDialog: LoadingDialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grant_access_settings)

        // Injection must come before any use of presenter, accent or dialogFactory, including the
        // attach call at the end of this method.
        DaggerActivityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        // The `!!` cannot fail here because setSupportActionBar has just set an action bar.
        supportActionBar!!.setTitle(R.string.grant_access_for_support)
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setNonGestureBarColor(R.color.navigation_transparency_light, findViewById<RelativeLayout>(R.id.root_view))

        val description = findViewById<TextView>(R.id.info)
        description.setHTMLText(getString(R.string.grant_access_description))

        val switchLayout = findViewById<LinearLayout>(R.id.grant_access_switch_container)
        // The whole container row takes the click, not only the switch inside it.
        switchLayout.setOnClickListener(GrantAccessSwitchListener(this))

        // Attaching last means the views and injected fields are ready before the presenter can
        // call back.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        // onResume adds a new subscription every time, so clearing here keeps them from piling up
        // across pause and resume cycles.
        presenter.subscriptions.clear()
    }

    public override fun onResume() {
        super.onResume()
        // Each resume resets the screen to loading with no error shown before the status is
        // fetched again.
        presenter.view.showLoader()
        presenter.view.fadeOutError()

        val retryHandler = GrantAccessRetryHandler(presenter)
        val errorHandler = GrantAccessErrorHandler(presenter)
        // Results go to the retry handler and failures to the error handler; both are bound to the
        // presenter.
        val subscription = presenter.requestAccessStatus().subscribe(retryHandler, errorHandler)

        presenter.subscriptions.add(subscription)

        presenter.analyticsInteractor.trackScreen(ScreenName.SETTINGS_GRANT_ACCESS)
    }

    override fun showAccessGranted(accessUntil: Timestamp) {
        val accessGrantedSwitch = findViewById<BrandAwareSwitch>(R.id.grant_access_switch)
        accessGrantedSwitch.isChecked = true

        val subTitle = findViewById<TextView>(R.id.grant_access_subtitle)

        // Medium date and short time in the default locale; the result fills the placeholder in
        // granted_till.
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val formattedDate = dateFormat.format(accessUntil.date)

        subTitle.text = getString(R.string.granted_till, formattedDate)
    }

    override fun showAccessNotGranted() {
        val accessGrantedSwitch = findViewById<BrandAwareSwitch>(R.id.grant_access_switch)
        accessGrantedSwitch.isChecked = false

        val subTitle = findViewById<TextView>(R.id.grant_access_subtitle)
        // Setting null clears any expiry text left from an earlier granted state.
        subTitle.text = null
    }

    override fun showError(error: String) {
        val dialog = dialogFactory.createMessage(error)
        dialog.show()
    }

    override fun fadeInError() {
        val retry = findViewById<TextView>(R.id.no_connection)
        fadeIn(retry)
    }

    override fun hideSavingDialog() {
        // Does nothing if no saving dialog was ever shown; only the most recent one is dismissed.
        if (savingDialog != null) {
            savingDialog!!.dismiss()
        }
    }

    override fun showGrantAccessPromptDialog() {
        val dialog = dialogFactory.createResourceDialog(R.string.dialog_confirmation_title, R.string.grant_access)
        dialog.positiveButtonText = getString(R.string.accept)
        dialog.negativeButtonText = getString(R.string.decline)
        dialog.listener = object : OkCancelDialog.DeleteConfirmationListener {
            override fun onPositiveClick(dialog: Dialog?) {
                presenter.grantAccess()

                dialog?.dismiss()
            }

            override fun onNegativeClick(dialog: Dialog?) {
                dialog?.cancel()
            }
        }

        // Declining calls cancel(), so it ends here as well, and so does any other cancel. This
        // resets the view to not granted, leaving the switch unchecked when no grant is made.
        dialog.setOnCancelListener { presenter.view.showAccessNotGranted() }

        dialog.show()
    }

    /**
     * Has no cancel listener and keeps the factory's default button texts, so declining leaves the
     * switch as it is.
     */
    override fun showRevokeAccessPromptDialog() {
        val dialog = dialogFactory.createResourceDialog(R.string.dialog_confirmation_title, R.string.revoke_access)
        dialog.listener = object : OkCancelDialog.DeleteConfirmationListener {
            override fun onPositiveClick(dialog: Dialog?) {
                presenter.denyAccessAndAcknowledgeRevocation()

                dialog?.dismiss()
            }

            override fun onNegativeClick(dialog: Dialog?) {
                dialog?.cancel()
            }
        }

        dialog.show()
    }

    fun fadeIn(view: View) {
        // Only opacity changes over 200 ms; visibility is untouched, so a faded-out view still
        // takes its space in the layout.
        view.animate().alpha(1f).setDuration(200)
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(200)
    }

    override fun hideLoader() {
        val loader = findViewById<BrandAwareLoader>(R.id.loader)
        // GONE removes the loader from layout, unlike the alpha fades used for the error and
        // details.
        loader.visibility = View.GONE
    }

    override fun showLoader() {
        val loader = findViewById<BrandAwareLoader>(R.id.loader)
        loader.visibility = View.VISIBLE
    }

    override fun fadeInAccessDetails() {
        val content = findViewById<LinearLayout>(R.id.container)
        fadeIn(content)
    }

    override fun fadeOutError() {
        val retry = findViewById<TextView>(R.id.no_connection)
        fadeOut(retry)
    }

    override fun fadeOutAccessDetails() {
        val content = findViewById<LinearLayout>(R.id.container)
        fadeOut(content)
    }

    override fun showSavingDialog() {
        // Every call builds a new dialog and replaces the reference. It cannot be cancelled, so
        // only hideSavingDialog closes it.
        savingDialog = LoadingDialog(this, R.string.please_wait)
        savingDialog?.color = accent.getColor()
        savingDialog?.setCancelable(false)
        savingDialog?.show()
    }

    override fun finish() {
        super.finish()
        // Applies the exit animation right after finishing, so leaving slides the screen out to
        // the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
