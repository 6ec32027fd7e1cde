// What the coach's client list takes from its fragment component: the client stores, the download, the removal, the navigator and the dialogs.
package coach.clients.list

import android.content.Context
import app.analytics.events.AnalyticsTracker
import app.android.common.structure.data.network.EventRequester
import app.coach.client.ClientsDownload
import app.di.component.FragmentComponent
import app.di.component.FragmentComponentImpl
import app.domain.access.join.requester.ClubMemberRequester
import app.elritec.data.ElriTecDataMapper
import app.elritec.data.SessionStore
import app.explore.events.AppNavigator
import coach.client.removal.ElriTecRemover
import coach.client.removal.ElriTecUnsubscribeInteractor
import user.profile.UserProfile
import velrato.android.common.structure.domain.branding.AccentColor
import javax.inject.Provider

/** The app-wide objects the list reads by name. */
class AppDependencies(val context: Context, val accentColor: AccentColor)

val FragmentComponent.appDependencies: AppDependencies
    get() = AppDependencies(appComponent.context(), appComponent.accentColor())

val FragmentComponent.clientMetadataSettingsManagerProvider: Provider<SessionStore>
    get() = Provider { SessionStore() }

/** The stored clients. */
fun FragmentComponent.provideTrainingSessionManager(): ElriTecDataMapper = ElriTecDataMapper()

fun FragmentComponent.provideNavigator(): AppNavigator = AppNavigator().apply {
    activity = (this@provideNavigator as FragmentComponentImpl).fragmentModule.activity
    userDetails = provideActivityCalorieCalculator()
}

/** The download of the coach's clients. */
fun FragmentComponent.provideEventSync(): ClientsDownload = ClientsDownload()

/** The app's database (the club's client limit). */
fun FragmentComponent.provideTransientTrainingSession() = appComponent.database()

fun FragmentComponent.provideElriTecUnsubscribeInteractor(): ElriTecUnsubscribeInteractor =
    ElriTecUnsubscribeInteractor().apply {
        remover = ElriTecRemover().apply {
            elriTecRepository = SessionStore()
            clubMemberRequester = ClubMemberRequester()
            elriTecDataMapper = ElriTecDataMapper()
        }
    }

/** The logged-in coach. */
fun FragmentComponent.provideActivityCalorieCalculator(): UserProfile = UserProfile().apply {
    context = appComponent.context()
    resourceRetriever = appComponent.resourceProvider()
}

fun FragmentComponent.provideAnalyticsInteractor(): AnalyticsTracker = AnalyticsTracker(appComponent.context())

/** Tells whether the device is online. */
fun FragmentComponent.provideOnDemandSyncRequester(): EventRequester = EventRequester(appComponent.context())
