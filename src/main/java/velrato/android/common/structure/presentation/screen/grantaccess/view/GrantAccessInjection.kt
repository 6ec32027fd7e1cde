// Gives the grant-access settings screen its presenter, accent colour and dialog factory, built from the activity component.
package velrato.android.common.structure.presentation.screen.grantaccess.view

import app.auth.session.ReadOnlyTestAccountInterceptor
import app.di.component.ActivityComponent
import app.api.error.RequestLogger
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.GrantAccessRequester
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.resources.R

/**
 * Sets the presenter, the accent colour and the dialog factory on the activity, so it must run
 * before the activity uses any of them; the presenter's view is not set here and is left to
 * attach.
 */
fun ActivityComponent.inject(activity: GrantAccessSettingsActivity) {
    // The executor and the requester get the same resource provider, which the requester also uses
    // to build its base URL; responses are recorded through a RequestLogger.
    val apiExecutor = ReadOnlyTestAccountInterceptor()
    apiExecutor.resourceRetriever = appComponent.resourceProvider()
    apiExecutor.responseRecorder = RequestLogger()
    activity.presenter = GrantAccessSettingsPresenter().apply {
        requester = GrantAccessRequester(apiExecutor, appComponent.resourceProvider())
        analyticsInteractor = analyticsInteractor()
        // The save-failure text is resolved from the activity now, so the presenter can show it
        // without a context.
        saveErrorMessage = activity.getString(R.string.grant_access_save_failed)
    }
    activity.accent = appComponent.accentColor()
    activity.dialogFactory = dialogFactory()
}
