// Gives the coach membership screen its presenter and dialog factory, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view

import app.analytics.events.AnalyticsTracker
import app.billing.interactor.IabInteractor
import app.di.component.ActivityComponent
import app.dialog.DialogFactory
import app.resources.ContextResourceProvider
import com.android.billingclient.api.BillingClient
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipPresenter

/**
 * Builds the presenter with a new IabInteractor, the app database and a tracker on the app
 * context. The dialog factory is bound to this activity, with texts from the activity's resources.
 * This must run before the activity touches presenter or dialogFactory, both of which it assigns.
 */
fun ActivityComponent.inject(activity: CoachMembershipActivity) {
    val context = appComponent.context()
    activity.presenter = CoachMembershipPresenter().apply {
        iabInteractor = IabInteractor().apply {
            // The billing library requires pending purchases to be enabled before its client can
            // be built.
            billingClientBuilder = BillingClient.newBuilder(context).enablePendingPurchases()
        }
        database = appComponent.database()
        analyticsTracker = AnalyticsTracker(context)
    }
    activity.dialogFactory = DialogFactory().also {
        it.activity = activity
        it.accentColor = appComponent.accentColor()
        it.textProvider = ContextResourceProvider(activity)
    }
}
