package velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.view

import android.content.Intent
import android.os.Bundle
import app.access.view.AccessFragmentListener
import app.access.view.AccessView
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.ui.base.BaseActivity
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment

/**
 * The access screen with front pages: the access fragment shows the pages and the e-mail form,
 * and its log-in and sign-up requests go to the access presenter.
 */
class AccessActivity : BaseActivity() {

    lateinit var accessPresenter: AccessPresenter
    lateinit var accessView: AccessView
    lateinit var accessFragment: AccessFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access)

        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        accessPresenter = component.accessPresenter()
        accessView = AccessView().apply {
            activity = this@AccessActivity
            dialogFactory = component.dialogFactory()
            accentColor = component.appComponent.accentColor()
        }

        accessFragment = (supportFragmentManager.findFragmentById(R.id.access_fragment) as AccessFragment).apply {
            menuTitles.addAll(resources.getStringArray(R.array.access_front_page_titles).toList())
            menuSubtitles.addAll(resources.getStringArray(R.array.access_front_page_subtitles).toList())
            listener = AccessFragmentListener(this@AccessActivity)
            initialize()
        }
        accessView.bindPresenter(accessPresenter, AccessPresenter.Settings.defaultBuilder.setShowSignupLink(true).build())
    }

    override fun onBackPressed() {
        // Back leaves the e-mail form first and the screen only from the front pages.
        if (accessFragment.state != AccessFragment.State.INITIAL) {
            accessFragment.navigateBack()
        } else {
            super.onBackPressed()
        }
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
        /**
         * Opening the log-in form asks Smart Lock for stored credentials when the screen uses it
         * but did not ask on opening.
         */
        @JvmStatic
        fun onAccessStateChanged(activity: AccessActivity, state: AccessFragment.State) {
            val settings = activity.accessPresenter.settings
            if (state == AccessFragment.State.LOGIN && settings.smartLockEnabled && !settings.autoRequestCredentials) {
                activity.accessPresenter.googleSmartLockPresenter.requestCredentials()
            }
        }
    }
}
