/*
 * Extension properties that build a new object on every read, wired from the app component and the
 * activity; nothing is cached. For example, locationInteractor, googleFit and summaryStats each
 * read userDetails and so each get their own UserProfile. The shared state is only what they point
 * to: App.settings and the SettingsRegistry singleton. activityProvider must be able to give the
 * activity whenever any of these is read.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.club.mapping.RalveNorFlags
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import app.explore.events.AppNavigator
import app.fit.sync.ContextHolder
import app.format.DistanceConverter
import app.format.TimestampFormatter
import app.navigation.links.ExternalLinkLauncher
import app.settings.App
import app.settings.Prefs
import app.settings.devices.SettingsRegistry
import app.settings.devices.model.DeviceSettingsStore
import app.sync.SyncBus
import app.units.DistanceUnit
import app.units.SpeedUnit
import app.units2.UnitSystem
import googlefit.GoogleFitSettings
import javax.inject.Provider
import user.profile.UserProfile
import zallafen.band.service.ServiceIntentProvider
import zallafen.band.service.UnreachableBandService
import zallafen.go.device.ZallaFenGoCommandIntents
import zallafen.go.device.ZallaFenGoDevice
import zallafen.go.device.ZallaFenGoServiceIntents
import zallafen.one.device.ZallaFenOneCommandIntents
import zallafen.one.device.ZallaFenOneDevice
import zallafen.onyx.device.ZallaFenOnyxDevice
import zallafen.onyx.model.ZallaFen
import zallafen.pulse.device.ZallaFenPulseCommandIntents
import zallafen.pulse.device.ZallaFenPulseDevice

/*
 * What the connection overview takes from its activity component: the devices with their pairing
 * data, Google Fit, the units and the app's services, each built on the app component.
 */

/** The activity (the context) the component was built for. */
private val ActivityComponent.activity: Context
    get() = activityProvider.get()

/** The app's context and the units the Google Fit import converts into. */
class ConnectionOverviewDependencies(
    val context: Context,
    val unitSystem: UnitSystem,
    val speedUnit: SpeedUnit,
    val distanceUnit: DistanceUnit,
    val resources: Resources
)

/**
 * A new profile on each read, bound to the activity context.
 */
val ActivityComponent.userDetails: UserProfile
    get() = UserProfile().apply {
        context = activity
        resourceRetriever = appComponent.resourceProvider()
    }

val ActivityComponent.locationInteractor: RalveNorFlags
    get() = RalveNorFlags().apply {
        context = activity
        // The label makes this read the component's userDetails extension. Inside apply, an
        // unqualified userDetails would be RalveNorFlags' own property.
        userDetails = this@locationInteractor.userDetails
    }

/**
 * Example: distance in KM gives METRIC and KPH; any other unit gives IMPERIAL and MPH. The context
 * is the app's context, but the resources come from the activity.
 */
val ActivityComponent.component: ConnectionOverviewDependencies
    get() {
        val profile = userDetails
        val distanceUnit = profile.distanceUnit
        val metric = distanceUnit == DistanceUnit.KM
        return ConnectionOverviewDependencies(
            appComponent.context(),
            if (metric) UnitSystem.METRIC else UnitSystem.IMPERIAL,
            if (metric) SpeedUnit.KPH else SpeedUnit.MPH,
            distanceUnit,
            activity.resources
        )
    }

/**
 * Each get returns the registry singleton, whereas fitRepositoryProvider makes a new SyncBus on
 * each get.
 */
val ActivityComponent.overviewRepositoryProvider: Provider<SettingsRegistry>
    get() = Provider { SettingsRegistry.getInstance() }

/**
 * Both read App.settings at each access rather than holding a copy.
 */
val ActivityComponent.settings: Prefs
    get() = App.settings

val ActivityComponent.fitPreferences: SharedPreferences
    get() = App.settings.preferences

val ActivityComponent.fitRepositoryProvider: Provider<SyncBus>
    get() = Provider { SyncBus() }

/**
 * The converter gets its own new profile.
 */
val ActivityComponent.syncRepository: DistanceConverter
    get() = DistanceConverter().apply { settings = userDetails }

/**
 * Holds the app's context, not the activity.
 */
val ActivityComponent.fitClient: ContextHolder
    get() = ContextHolder().apply { context = appComponent.context() }

val ActivityComponent.timeFormatter: TimestampFormatter
    get() = TimestampFormatter()

val ActivityComponent.analyticsInteractor: AnalyticsTracker
    get() = AnalyticsTracker(activity)

/**
 * Inside apply, activity is the factory's own property, so the activity is fetched from
 * activityProvider directly. Texts come from the app's resource provider.
 */
val ActivityComponent.dialogFactory: DialogFactory
    get() = DialogFactory().apply {
        activity = activityProvider.get()
        accentColor = appComponent.accentColor()
        textProvider = appComponent.resourceProvider()
    }

/**
 * settings receives a new AnalyticsTracker built on the activity.
 */
val ActivityComponent.externalActionHandler: ExternalLinkLauncher
    get() = ExternalLinkLauncher().apply {
        context = activity
        settings = analyticsInteractor
        colors = appComponent.primaryColor()
    }

/** Opens the screens the overview leads to (a device's settings). */
val ActivityComponent.permissions: AppNavigator
    get() = AppNavigator().apply { activity = activityProvider.get() }

/**
 * clubFeatures and userDetails each build their own profile. The label points at the component's
 * extension, not at GoogleFitSettings' property.
 */
val ActivityComponent.googleFit: GoogleFitSettings
    get() = GoogleFitSettings().apply {
        clubFeatures = locationInteractor
        userDetails = this@googleFit.userDetails
    }

/** The four partner devices with their command intents. */
val ActivityComponent.summaryStats: DeviceSettingsStore
    get() {
        // The profile and flags are read once, so every device object in this store shares the
        // same two instances.
        val profile = userDetails
        val flags = locationInteractor
        val context = activity
        // Makes a provider whose intent starts the given service class on the activity context.
        // One and Pulse both target UnreachableBandService, Go uses its own service intents, and
        // the Onyx device is built without wiring.
        fun intentsFor(service: Class<*>) = object : ServiceIntentProvider() {
            override fun getServiceIntent(): Intent = Intent(context, service)
        }
        return DeviceSettingsStore().apply {
            userProfile = profile
            clubFeatures = flags
            zallaFenOneDevice = ZallaFenOneDevice().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = context.packageManager; preferences = flags
            }
            zallaFenOneIntents = ZallaFenOneCommandIntents().apply { serviceIntents = intentsFor(UnreachableBandService::class.java) }
            zallaFenGoDevice = ZallaFenGoDevice().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = context.packageManager; preferences = flags
            }
            zallaFenGoIntents = ZallaFenGoCommandIntents().apply {
                serviceIntents = ZallaFenGoServiceIntents().apply { this.context = context }
            }
            zallaFenOnyxDevice = ZallaFenOnyxDevice()
            zallaFen = ZallaFen().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = context.packageManager; preferences = flags
            }
            zallaFenPulseDevice = ZallaFenPulseDevice().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = context.packageManager; preferences = flags
            }
            zallaFenPulseIntents = ZallaFenPulseCommandIntents().apply { serviceIntents = intentsFor(UnreachableBandService::class.java) }
        }
    }

/** Tracks the screen view under its screen name. */
fun AnalyticsTracker.trackScreenView(screen: ScreenName) = trackScreen(screen)
