// What the club schedule's fragments take from their fragment component: the schedule requester and mapper, the network detector, the navigator and the dialogs.
@file:JvmName("ScheduleComponents")

package app.di.component.schedule

import app.android.common.structure.data.network.EventRequester
import app.api.error.RequestLogger
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.di.component.FragmentComponent
import app.di.component.FragmentComponentImpl
import app.di.providers.scope.AppComponent
import app.dialog.DialogFactory
import app.explore.events.AppNavigator
import app.mivolin.schema.ActivityDefinitionRepository
import app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser
import app.platform.client.structure.domain.api.schedule.response.ScheduleApiResponseParser
import app.resources.ResourceProvider
import k.a.a.a.a.a.a0.b.schedule.ScheduleInteractorDependencies
import schedule.ScheduleEventMapper
import user.profile.UserProfile
import javax.inject.Provider

/** The app component under the name the day fragment uses. */
val FragmentComponent.applicationComponent: AppComponent
    get() = appComponent

/** The app's strings and other resources. */
fun AppComponent.resourceRetriever(): ResourceProvider = resourceProvider()

fun FragmentComponent.provideResourceRetriever(): ResourceProvider = appComponent.resourceProvider()

/** The schedule requests go through the app's API client, the events are mapped with their activity definitions. */
fun FragmentComponent.provideScheduleInteractor(): ScheduleInteractorDependencies {
    val apiClient = ReadOnlyTestAccountInterceptor().apply {
        resourceRetriever = appComponent.resourceProvider()
        responseRecorder = RequestLogger()
    }
    val requester = ScheduleEventInteractor().apply {
        this.apiClient = apiClient
        eventApiResponseParser = EventApiResponseParser()
        scheduleApiResponseParser = ScheduleApiResponseParser()
    }
    val mapper = ScheduleEventMapper().apply {
        activityDefinitionRepository = ActivityDefinitionRepository().apply { database = appComponent.database() }
    }
    return ScheduleInteractorDependencies().apply {
        scheduleEventMapper = mapper
        scheduleRequester = requester
    }
}

/** The same dependencies, under the name the day fragment uses. */
fun FragmentComponent.interactor(): ScheduleInteractorDependencies = provideScheduleInteractor()

/** Tells whether the device is online. */
fun FragmentComponent.provideNetworkDetector(): EventRequester = EventRequester(appComponent.context())

val FragmentComponent.eventRequesterProvider: Provider<EventRequester>
    get() = Provider { provideNetworkDetector() }

private val FragmentComponent.fragmentActivity
    get() = (this as FragmentComponentImpl).fragmentModule.activity

fun FragmentComponent.provideAppNavigator(): AppNavigator = AppNavigator().apply {
    activity = fragmentActivity
    userDetails = UserProfile().apply {
        context = appComponent.context()
        resourceRetriever = appComponent.resourceProvider()
    }
}

fun FragmentComponent.provideDialogFactory(): DialogFactory = DialogFactory().apply {
    activity = fragmentActivity
    accentColor = appComponent.accentColor()
    textProvider = appComponent.resourceProvider()
}
