/*
 * Hosts the club's registration form. onCreate injects the presenter and dialog factory, wires the
 * fields and buttons, then attaches the registration presenter to this activity and the join
 * presenter to the registration presenter. From then on the presenter reads the typed input and
 * shows errors, dialogs and the log-in hand-off through the view methods below. Activity results
 * go on to the access presenter, and onDestroy closes the loading dialog and detaches both
 * presenters.
 */
package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import app.activity.strength.ComponentFactories
import app.dialog.DialogFactory
import app.input.CharacterInputFilter
import app.input.FilterType
import app.ui.base.BaseActivity
import app.ui.extensions.setOnClickListenerWithClickGuard
import kotlinx.android.synthetic.main.activity_cma_registration.*
import unnamed.CmaRegistrationNavigationAction
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter
import javax.inject.Inject

/**
 * The club's registration form: e-mail and password join the club (creating the account), with
 * links to log in instead and to the terms and the privacy statement.
 */
class CmaCustomRegistrationActivity : BaseActivity(), CmaCustomRegistrationPresenter.CmaCustomRegistrationView {

    @Inject lateinit var presenter: CmaCustomRegistrationPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_registration)
        // presenter and dialogFactory are lateinit and are set only here, so nothing may touch
        // them above this line; the layout is already set, so the synthetic views used below
        // exist.
        ComponentFactories.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.access_sign_up)

        // Each length filter drops input past its maximum, so an e-mail holds at most 60
        // characters and a password at most 30, whatever is typed or pasted.
        email_edit_text.setInputFilters(arrayOf(CharacterInputFilter(FilterType.EMAIL), InputFilter.LengthFilter(60)))
        email_edit_text.setInputTypes(InputTypedEditText.Type.EMAIL)
        password_edit_text.setInputFilters(arrayOf(CharacterInputFilter(FilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        password_edit_text.setInputTypes(InputTypedEditText.Type.PASSWORD)
        // The keyboard's done action on the password field runs the same check-and-join as the
        // register button.
        password_edit_text.setOnActionDoneListener { presenter.registerButtonClicked() }

        register_button.setOnClickListenerWithClickGuard { presenter.registerButtonClicked() }
        log_in_button.setOnClickListenerWithClickGuard { CmaRegistrationNavigationAction(0, this).invoke() }
        terms_button.setOnClickListenerWithClickGuard { CmaRegistrationNavigationAction(1, this).invoke() }
        privacy_button.setOnClickListenerWithClickGuard { CmaRegistrationNavigationAction(2, this).invoke() }

        // The registration presenter gets its view first. Its join callbacks
        // (getPresenterListener, showJoinErrors) can then find a view from the moment the join
        // presenter is attached, instead of falling back to default settings or returning early.
        presenter.attachView(this)
        presenter.accessScreenPresenter.attachView(presenter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on after the base handling, whatever its request code.
        presenter.accessScreenPresenter.accessPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The dialog is hidden and the access presenter detached while the presenter still holds
        // this view. detachView then clears the join presenter's subscriptions and drops the view,
        // before the activity is torn down.
        presenter.accessScreenPresenter.accessView.hideLoadingDialog()
        presenter.accessScreenPresenter.accessPresenter.detach()
        presenter.detachView()
        super.onDestroy()
    }

    override fun getEmail(): String = email_edit_text.getInputText()

    override fun getPassword(): String = password_edit_text.getInputText()

    /**
     * The fallback club name for the custom log-in, used when the join presenter has no club name
     * of its own.
     */
    override fun getClubName(): String = getString(R.string.app_name)

    /**
     * Passed with the join error names as the message the join response handler gets.
     */
    override fun getJoinErrorMessage(): String = getString(R.string.error_action_requires_network)

    override fun hideAllErrors() {
        email_edit_text.hideError()
        password_edit_text.hideError()
    }

    override fun showInvalidEmailError() {
        email_edit_text.showError()
    }

    override fun showInvalidPasswordError() {
        password_edit_text.showError()
    }

    override fun showErrorDialog(messageId: Int) {
        dialogFactory.createMessageFromResource(messageId).show()
    }

    override fun showNetworkErrorMessage() {
        dialogFactory.createTitledMessage(getString(R.string.signuplogin_error_network), getString(R.string.signuplogin_error_network_message)).show()
    }

    /** The custom log-in reads the registration info under its own extra key. */
    override fun openCustomLogin(registrationInfo: CmaCustomRegistrationInfo) {
        startActivity(Intent(this, CmaCustomLoginActivity::class.java).putExtra("extra_registration_info", registrationInfo))
    }

    /** Smart Lock is not used by the club's registration. */
    override fun createAccessSettings(): AccessPresenter.Settings {
        return AccessPresenter.Settings.defaultBuilder.build()
    }
}
