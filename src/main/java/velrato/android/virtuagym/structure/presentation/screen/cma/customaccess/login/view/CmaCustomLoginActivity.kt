/*
 * Shows a login form that links an existing account to the registration data carried in the
 * launching intent, and acts as the view for CmaCustomLoginPresenter. onCreate builds the screen
 * from that intent data and pre-fills both fields. It also routes the keyboard Done action and the
 * sign-in button to the same presenter call. The presenter reads input back through getEmail and
 * getPassword and reports outcomes through the error and dialog methods. Lifecycle callbacks
 * forward pause and resume to the nested custom access presenter, and createAccessSettings uses an
 * intent flag and Play Services to decide whether Smart Lock is used.
 */
package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.view

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

import app.analytics.events.ScreenName
import velrato.android.common.structure.domain.branding.PrimaryColor
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.insets.SystemBottomPaddingListener
import app.ui.base.BaseActivity
import app.input.CharacterInputFilter
import app.input.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText
import app.webview.AdjustResizeKeyboardHelper
import app.dialog.DialogFactory
import app.activity.strength.ComponentFactories
import app.qrcode.AppConstants
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cma_connect_login.*

/**
 * Login screen that connects an existing account to the custom access registration info passed in the intent.
 */
class CmaCustomLoginActivity : BaseActivity(), CmaCustomLoginPresenter.CmaCustomLoginView {

    // These four fields are filled by the injection call in onCreate, and reading any of them
    // before that line throws.
    @Inject lateinit var presenter: CmaCustomLoginPresenter
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_connect_login)
        // Injection must run before keyboardHelper and the other injected fields are used below.
        ComponentFactories.createActivityComponent(this).inject(this)

        keyboardHelper.attachTo(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        supportActionBar?.setTitle(R.string.login_and_connect)

        setNavigationBarColor(R.color.white)

        // Applies the bottom system inset as padding on the scroll view so the last buttons stay
        // clear of the navigation bar.
        scroll_view.setOnApplyWindowInsetsListener(SystemBottomPaddingListener(scroll_view))

        val accountConnectionData = getAccountConnectionData()
        val connectedEmail = accountConnectionData.email
        val connectedClub = accountConnectionData.clubName
        val connectingTextWithColoredParts = getString(R.string.connect_login_explanantion, connectedEmail, connectedClub)
        // These are the offsets of the first occurrence of each value in the formatted text, and
        // each span below covers exactly that value. For example, a 12-character email at offset
        // 30 is colored from 30 to 42.
        val emailPartStart = connectingTextWithColoredParts.indexOf(connectedEmail)
        val clubNamePartStart = connectingTextWithColoredParts.indexOf(connectedClub)
        // Highlight the email and the club name in the primary color.
        val spannableString = SpannableString(connectingTextWithColoredParts)
        spannableString.setSpan(ForegroundColorSpan(primaryColor.color), emailPartStart, emailPartStart + connectedEmail.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(primaryColor.color), clubNamePartStart, clubNamePartStart + connectedClub.length, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE)
        connecting_text.text = spannableString

        // The email field accepts only characters allowed by the EMAIL filter, and at most 60 of
        // them, so a 61st typed character is dropped.
        email_edit_text.setInputFilters(arrayOf(
                CharacterInputFilter(FilterType.EMAIL),
                InputFilter.LengthFilter(60)
        ))
        email_edit_text.setInputTypes(InputTypedEditText.Type.EMAIL)
        email_edit_text.setInputText(accountConnectionData.email)
        // Pressing Done on either field triggers the same login path as the sign-in button.
        email_edit_text.setOnActionDoneListener { presenter.loginButtonClicked() }

        password_edit_text.setInputFilters(arrayOf(
                CharacterInputFilter(FilterType.NO_EMOJI),
                InputFilter.LengthFilter(30)
        ))
        password_edit_text.setInputTypes(InputTypedEditText.Type.PASSWORD)
        password_edit_text.setInputText(accountConnectionData.password)
        password_edit_text.setOnActionDoneListener { presenter.loginButtonClicked() }

        sign_in_button.setOnClickListenerWithClickGuard(View.OnClickListener { presenter.loginButtonClicked() })
        forgot_password_button.setOnClickListenerWithClickGuard(View.OnClickListener { presenter.forgotPasswordButtonClicked() })
        // Creating a new account just closes this screen without setting a result here.
        create_new_account_button.setOnClickListenerWithClickGuard(View.OnClickListener { finish() })

        // First this activity is attached as the presenter's view, then the presenter becomes the
        // view of its nested custom access presenter.
        presenter.attachView(this)
        presenter.customAccessPresenter.attachView(presenter)
    }

    override fun onPause() {
        super.onPause()
        presenter.customAccessPresenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.customAccessPresenter.resume()
        // The screen is tracked on every resume, so coming back from another screen counts again.
        presenter.analyticsInteractor.trackScreen(ScreenName.CMA_LOGIN_CONNECT)
    }

    override fun finish() {
        super.finish()
        // This runs on every exit path, including back, cancel and the create-account button, so
        // each one leaves with the same slide-out animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getAccountConnectionData(): CmaCustomRegistrationInfo {
        // The Serializable extra is read again on each call, and the cast throws if the extra is
        // missing or of another type.
        return intent.getSerializableExtra(EXTRA_ACCOUNT_DATA) as CmaCustomRegistrationInfo
    }

    override fun hideAllErrors() {
        email_edit_text.hideError()
        password_edit_text.hideError()
    }

    override fun showNetworkErrorMessage() {
        dialogFactory.createTitledMessage(getString(R.string.signuplogin_error_network), getString(R.string.signuplogin_error_network_message)).show()
    }

    override fun showErrorDialog(messageId: Int) {
        dialogFactory.createMessageFromResource(messageId).show()
    }

    override fun finishWithCancelResult() {
        // Puts the same registration data back into the launching intent and returns that intent
        // with RESULT_CANCELED, so the caller gets its data back.
        intent.putExtra(EXTRA_ACCOUNT_DATA, getAccountConnectionData())
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun getEmail(): String {
        return email_edit_text.getInputText()
    }

    override fun getPassword(): String {
        return password_edit_text.getInputText()
    }

    override fun showInvalidEmailError() {
        email_edit_text.showError()
    }

    override fun showInvalidPasswordError() {
        password_edit_text.showError()
    }

    override fun createAccessSettings(): AccessPresenter.Settings {
        val settingsBuilder = AccessPresenter.Settings.defaultBuilder

        // Smart Lock defaults to on when the caller passed no flag. It is enabled only if that
        // flag holds, AppConstants.enabled is false and Play Services reports success, while the
        // signup link is shown in every case.
        val useSmartlock = intent.getBooleanExtra(EXTRA_USE_GOOGLE_SMARTLOCK, true)
        if (useSmartlock && !AppConstants.enabled && isGooglePlayServicesAvailable()) {
            settingsBuilder.setUseGoogleSmartLock(true)
            settingsBuilder.setSaveGoogleSmartLockCredentials(true)
        }

        settingsBuilder.setShowSignupLink(true)

        return settingsBuilder.build()
    }

    private fun isGooglePlayServicesAvailable(): Boolean {
        // Checks against the Play Services version this app was built with, and any result other
        // than SUCCESS leaves Smart Lock off.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS
    }

    companion object {

        /**
         * These are the intent extra keys, and the registration key is both read on start and
         * written back on cancel.
         */
        private val EXTRA_USE_GOOGLE_SMARTLOCK = "extra_use_google_smart_lock"
        private val EXTRA_ACCOUNT_DATA = "extra_registration_info"
    }
}
