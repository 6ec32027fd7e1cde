// The analytics tracker of the web schedule screen, built from the activity component's app context.
package velrato.android.virtuagym.structure.presentation.screen.schedule.webview

import app.di.component.ActivityComponent
import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor

fun ActivityComponent.analyticsTracker(): FirebaseAnalyticsInteractor =
    FirebaseAnalyticsInteractor(appComponent.context())
