// Presenter of the help settings screen: asks support a question, reports a problem, requests a feature, or opens the store page to review the app.
package velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter

import android.app.Activity
import android.os.Build
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.navigation.links.ExternalLinkLauncher
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.pro.vondelgym.R

class HelpSettingsPresenter {

    lateinit var externalLinkLauncher: ExternalLinkLauncher
    lateinit var analyticsTracker: AnalyticsTracker

    private var view: Activity? = null
    private val subscriptions = CompositeSubscription()

    fun attachView(view: Activity) {
        this.view = view
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(ScreenName.SETTINGS_HELP)
    }

    fun askQuestion() {
        sendSupportEmail(R.string.settings_help_subject_question, "")
    }

    /** The message starts with the app version and device, which support needs to reproduce a problem. */
    fun reportProblem() {
        sendSupportEmail(R.string.settings_help_subject_problem, deviceInfo())
    }

    fun requestFeature() {
        sendSupportEmail(R.string.settings_help_subject_feature, "")
    }

    /** Opens the app's store page; falls back to the store's web page when no store app is installed. */
    fun writeReview() {
        val activity = view ?: return
        externalLinkLauncher.openPlayStore(activity.packageName)
    }

    private fun sendSupportEmail(subjectRes: Int, message: String) {
        val activity = view ?: return
        externalLinkLauncher.sendEmail(
            activity.getString(R.string.settings_help_support_email),
            activity.getString(subjectRes),
            message,
        )
    }

    private fun deviceInfo(): String {
        val activity = view ?: return ""
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        return "\n\n${activity.getString(R.string.settings_label_version)} $version, " +
            "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
    }
}
