// Fills the schedule screen's dependencies from its activity component.
@file:JvmName("ScheduleInjection")

package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view

import app.di.component.ActivityComponent

fun ActivityComponent.inject(activity: ScheduleActivity) {
    activity.presenter = SchedulePresenter(provideAnalyticsInteractor())
}
