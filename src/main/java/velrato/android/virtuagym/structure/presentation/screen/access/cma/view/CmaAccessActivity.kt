package velrato.android.virtuagym.structure.presentation.screen.access.cma.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.access.signup.AccessScreenPresenter
import app.access.signup.ClubMemberCheck
import app.access.view.AccessView
import app.activity.strength.ComponentFactories
import app.club.mapping.ClubMapper
import app.club.storage.ClubQuery
import app.db.clubmember.ClubMemberRepository
import app.domain.clubswitch.ClubSwitcher
import app.di.component.ActivityComponent
import feature.flags.FeatureFlagCursorMapper
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper
import app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_cma_access.*
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity

/**
 * The access screen of the club's own app, shown when nobody is logged in: an e-mail and password
 * form that logs in through the access presenter, with links to reset the password, to create
 * an account and to join the club through its registration form. The intent may carry the message of a forced log-out, which is shown on opening.
 */
class CmaAccessActivity : BaseActivity() {

    lateinit var accessPresenter: AccessPresenter
    lateinit var accessView: AccessView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_access)

        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        accessPresenter = component.accessPresenter()
        // The view's activity, dialogs and colour must be set before binding: binding may show
        // the logged-out message at once.
        accessView = AccessView().apply {
            activity = this@CmaAccessActivity
            dialogFactory = component.dialogFactory()
            accentColor = component.appComponent.accentColor()
        }
        // After log-in the user's stored membership of the club picks the club to switch to.
        accessPresenter.clubMemberChecker = ClubMemberCheck(AccessScreenPresenter().apply {
            clubMemberRepository = ClubMemberRepository()
            switchClub = ClubSwitcher(ClubQuery().apply {
                mapper = ClubMapper().apply {
                    ralveNorMapper = FeatureFlagCursorMapper()
                    clubSubscribedContentMapper = SubscribedContentMapper()
                }
            })
            accessView = this@CmaAccessActivity.accessView
            accessPresenter = this@CmaAccessActivity.accessPresenter
        })
        accessView.bindPresenter(accessPresenter, createAccessSettings())

        sign_in_button.setOnClickListener { logIn() }
        password_edit_text.setOnEditorActionListener { _, _, _ ->
            logIn()
            true
        }
        forgot_password_button.setOnClickListener { accessPresenter.navigator.openPasswordReset() }
        sign_up_button.setOnClickListener {
            accessPresenter.signUp(email_edit_text.text.toString().trim(), password_edit_text.text.toString())
        }
        // The club's registration form joins the club while creating the account.
        register_button.setOnClickListener {
            accessPresenter.navigator.startScreen(Intent(this, CmaCustomRegistrationActivity::class.java))
        }
    }

    private fun logIn() {
        AccessPresenter.`login$default`(accessPresenter, email_edit_text.text.toString().trim(),
                password_edit_text.text.toString(), null, 4)
    }

    /** Definitions are preloaded; Smart Lock is not used by the club's app. */
    fun createAccessSettings(): AccessPresenter.Settings {
        return AccessPresenter.Settings.defaultBuilder
                .setShowSignupLink(true)
                .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        accessPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        accessView.hideLoadingDialog()
        accessView.dismissLimitedDeviceDialog()
        accessPresenter.detach()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_LOGGED_MESSAGE = "extra_logged_message"

        fun createIntent(context: Context, loggedMessage: String): Intent {
            return Intent(context, CmaAccessActivity::class.java).putExtra(EXTRA_LOGGED_MESSAGE, loggedMessage)
        }
    }
}
