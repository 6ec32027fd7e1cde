/*
 * Shows a web page inside the app, configured only by the intent extras that createIntent writes:
 * URL, toolbar title, cookie acceptance, whether an open-in-browser menu item may appear, and
 * whether outside links leave the app. onCreate injects dependencies and assigns presenter.view
 * before loading anything, because the Listener given to the web view client and the page load
 * itself call back into this activity through presenter.view. Load events toggle the progress bar,
 * a success signal sets RESULT_OK and finishes, and deeplinks or outside links go to the external
 * action handler. Test accounts get a no-content state instead of the page.
 */
package velrato.android.common.structure.presentation.screen.webpage.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import app.di.component.ActivityComponent
import app.settings.VelratoAppBase
import app.activity.strength.ComponentFactories
import velrato.android.common.structure.extensions.addSystemBottomMargin
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import app.permission.PermissionRequester
import velrato.android.common.structure.presentation.screen.webpage.presenter.WebPagePresenter
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient
import app.util.CommonUtils
import velrato.android.ui.resources.R
import kotlinx.android.synthetic.main.activity_web_page.*
import java.net.URLDecoder
import javax.inject.Inject

public open class WebPageActivity : BaseActivity(), WebPageView {

    public companion object {

        private val urlExtraKey: String = "extra_url"
        private val titleExtraKey: String = "extra_title"
        private val acceptCookiesExtraKey: String = "extra_accept_cookies"
        private val allowOpenInBrowserExtraKey: String = "extra_allow_open_in_browser"
        private val openExternalLinksInBrowserExtraKey: String = "extra_open_external_links_in_browser"

        /**
         * The defaults match the fallbacks passed to getBooleanExtra where each flag is read, so
         * an omitted argument and a missing extra behave the same: cookies on, menu item allowed,
         * external links kept in the app.
         */
        public fun createIntent(
            context: Context,
            url: String,
            title: String,
            acceptCookies: Boolean = true,
            allowOpenInBrowser: Boolean = true,
            openExternalLinksInBrowser: Boolean = false
        ): Intent {
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(urlExtraKey, url)
            intent.putExtra(titleExtraKey, title)
            intent.putExtra(acceptCookiesExtraKey, acceptCookies)
            intent.putExtra(allowOpenInBrowserExtraKey, allowOpenInBrowser)
            intent.putExtra(openExternalLinksInBrowserExtraKey, openExternalLinksInBrowser)
            return intent
        }
    }

    @Inject
    public lateinit var presenter: WebPagePresenter
    @Inject
    public lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    public lateinit var permissionRequester: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_page)

        // Must run before Listener(presenter) is built below; reading the lateinit presenter
        // earlier throws UninitializedPropertyAccessException.
        injectDependencies()

        val title = intent.getStringExtra(titleExtraKey)
        toolbar.title = title
        setSupportActionBar(toolbar)
        displayCancel(toolbar)

        setNavigationBarColor(R.color.white)

        val acceptCookies = intent.getBooleanExtra(acceptCookiesExtraKey, true)
        in_app_web_view.setAcceptCookies(acceptCookies)
        // The client variant is fixed here, once, from the intent extra.
        in_app_web_view.setInAppWebViewClient(createInAppWebViewClient(Listener(presenter)))

        in_app_web_view.addSystemBottomMargin()

        in_app_web_view.settings.setGeolocationEnabled(true)
        in_app_web_view.setWebChromeClient(WebPageChromeClient(this))

        // Set before the branch below, which itself calls loadWebPage through presenter.view.
        presenter.view = this

        // A test account never loads the URL; the web view is hidden and a message shown instead.
        if (presenter.userDetails.isAppleTestAccount()) {
            showTestAccountUnsupportedState()
        } else {
            val url = presenter.url
            presenter.view.loadWebPage(url)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val isOptionEnabled = intent.getBooleanExtra(allowOpenInBrowserExtraKey, true)

        // The URL is percent-decoded before matching, so an encoded flag such as
        // show_open_in_browser%3D0 also hides the menu item; a malformed escape like a lone "%"
        // makes it match against the raw URL instead.
        val shouldShowOptionForUrl = !Regex("show_open_in_browser=(0|false)").containsMatchIn(
            try { URLDecoder.decode(getUrl(), "UTF-8") } catch (e: IllegalArgumentException) { getUrl() })

        // The item shows only when the prefs report no test account club, the extra allows it, and
        // the URL lacks the flag; e.g. allowed with "?show_open_in_browser=1" shows it, while
        // "=false" hides it. Returning false keeps the menu from being displayed at all.
        val shouldShowMenuItem = (VelratoAppBase.prefs.hasTestAccountClub()
            || !isOptionEnabled || !shouldShowOptionForUrl).not()

        if (!shouldShowMenuItem) return false

        menuInflater.inflate(R.menu.menu_webview_options, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.menu_open_in_browser) {
            // getUrl reads the intent extra, so this opens the URL the screen was started with,
            // not the page currently displayed after navigation.
            val url = getUrl()
            presenter.externalActionHandler.openUrl(url)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a browser or deeplink tracks the page again.
        presenter.analyticsInteractor.trackWebPage(presenter.url)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status bar with the fullscreen flag and hides the action bar;
        // portrait restores the status bar colour, action bar and navigation bar colour. Other
        // orientation values change nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val decorView = window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                decorView.systemUiVisibility = uiOptions
                supportActionBar?.hide()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                setStatusBarColor()
                supportActionBar?.show()
                setNavigationBarColor(R.color.white)
            }
        }
    }

    /**
     * Open so subclasses can inject differently; the cast throws ClassCastException if the factory
     * returns another component type.
     */
    protected open fun injectDependencies() {
        val component = ComponentFactories.createActivityComponent(this) as ActivityComponent
        component.inject(this)
    }

    override fun showProgressIndicator() {
        progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgressIndicator() {
        progress_bar.visibility = View.GONE
    }

    override fun showTestAccountUnsupportedState() {
        // Hidden first so a spinner shown earlier does not remain above the no-content view.
        hideProgressIndicator()
        in_app_web_view.visibility = View.GONE
        no_content_view.setContent(
            null, R.string.apple_test_account_action_unsupported_action)
        no_content_view.visibility = View.VISIBLE
    }

    override fun getUrl(): String {
        // Throws NullPointerException if the extra is absent; createIntent always sets it.
        return intent.getStringExtra(urlExtraKey)!!
    }

    override fun loadWebPage(url: String) {
        in_app_web_view.loadUrl(url)
    }

    /**
     * Reached both from Listener.onSuccess and from the success-scheme interception in the
     * external-links client.
     */
    override fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun finish() {
        // Overridden so every way of closing, including setResultAndFinish, plays the slide-out
        // animation.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    protected open fun createInAppWebViewClient(listener: Listener): InAppWebViewClient {
        val openExternalLinksInBrowser =
            intent.getBooleanExtra(openExternalLinksInBrowserExtraKey, false)
        if (openExternalLinksInBrowser) {
            return object : InAppWebViewClient(listener) {
                // Non-http links and links outside the own domain are handed to the listener instead of being loaded here.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val isDeeplink = !url.startsWith("http")
                    val host = Uri.parse(url).host
                    val isExternalHost = host == null ||
                        !(host.equals("company.example", ignoreCase = true) ||
                            host.endsWith(".company.example", ignoreCase = true))

                    // The success check comes first because that URL is also non-http and would
                    // otherwise be dispatched as a deeplink instead of finishing the screen.
                    return when {
                        url.startsWith("myapp://success") -> {
                            listener.presenter.view.setResultAndFinish()
                            true
                        }
                        isDeeplink || isExternalHost -> {
                            listener.onDeeplink(url)
                            true
                        }
                        else -> {
                            super.shouldOverrideUrlLoading(view, url)
                        }
                    }
                }
            }
        } else {
            // Without the flag, all link handling is left to the plain InAppWebViewClient.
            return InAppWebViewClient(listener)
        }
    }

    /**
     * Every callback goes through presenter.view rather than the enclosing activity directly, so
     * it reaches whatever view the presenter currently holds.
     */
    public inner class Listener(
        val presenter: WebPagePresenter
    ) : InAppWebViewClient.Listener {
        override fun onLoadStarted() {
            presenter.view.showProgressIndicator()
        }

        override fun onSuccess() {
            presenter.view.setResultAndFinish()
        }

        override fun onLoadFinished() {
            presenter.view.hideProgressIndicator()
        }

        override fun onDeeplink(url: String) {
            presenter.view.startDeeplinkIntent(url)
        }
    }

    override fun startDeeplinkIntent(url: String) {
        // Any exception from opening the URI is logged and swallowed, leaving the user on the
        // current page.
        try {
            externalActionHandler.openUri(url)
        } catch (exception: Exception) {
            CommonUtils.logThrowable(exception)
        }
    }
}
