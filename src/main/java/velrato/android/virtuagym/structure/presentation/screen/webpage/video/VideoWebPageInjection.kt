// The analytics tracker of the video web page, built from the activity component's app context.
package velrato.android.virtuagym.structure.presentation.screen.webpage.video

import app.di.component.ActivityComponent
import velrato.android.common.structure.data.analytics.FirebaseAnalyticsInteractor

fun ActivityComponent.firebaseAnalyticsInteractor(): FirebaseAnalyticsInteractor =
    FirebaseAnalyticsInteractor(appComponent.context())
