// Gives the notification settings screen its presenter, club features and dialog factory, built from the activity component.
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view

import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter

/** The component of this screen, built from its activity. */
internal val NotificationSettingsActivity.activityComponent: ActivityComponent
    get() = ComponentFactories.createActivityComponent(this)

fun ActivityComponent.inject(activity: NotificationSettingsActivity) {
    val features = clubFeatures()
    activity.presenter = NotificationSettingsPresenter().apply {
        context = activity
        clubFeatures = features
        analyticsTracker = analyticsInteractor()
        model = appComponent.reminderNotificationModel()
    }
    activity.clubFeatures = features
    activity.dialogFactory = dialogFactory()
}
