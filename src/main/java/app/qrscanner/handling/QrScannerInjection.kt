// Builds the handler of the QR scanner's results for a screen that opens the scanner.
package app.qrscanner.handling

import androidx.fragment.app.FragmentActivity
import app.actinst.schema.ActivityDataMapper
import app.actinst.schema.ActivityRepository
import app.analytics.events.AnalyticsTracker
import app.data.qrcode.requester.QrCodeRequester
import app.di.component.ActivityComponent
import app.di.component.ConverterProvider
import app.explore.events.DeeplinkHandler
import app.explore.events.ExploreEvents
import app.explore.events.ExploreLinks
import app.format.DistanceConverter
import app.format.InchConverter
import app.format.WeightConverter
import app.android.common.structure.domain.base.di.injector.CommonInjector
import app.becomepro.BecomeProController
import app.mivolin.schema.ActivityDefinitionRepository
import app.qrcode.scanner.save.QrCodeContentSaver
import app.qrcode.scanner.save.QrCodeMetadataHolder
import app.syvevio.SyveVioFactory
import app.syvevio.SyveVioValueConverter
import app.syvevio.dao.SyveVioDao
import syvevio.mapper.SyveVioDefinitionMapper
import app.syvevio.storage.SyveVioDefinitionStorage
import app.ui.extensions.provideActivityComponent

/** The handler of the scanner's results (request 5) for the activity, with its navigator and dialogs. */
fun createQrScannerResultHandler(activity: FragmentActivity): QrScannerResultHandler {
    // The activity must supply an ActivityComponent. That component and its appComponent are the
    // source of every shared service wired below.
    val component: ActivityComponent = activity.provideActivityComponent()
    val appComponent = component.appComponent
    val userDetails = appComponent.userDetails()
    val navigator = component.appNavigator()
    val database = appComponent.database()
    // This one mapper is shared further down by ActivityDataMapper, ActivityRepository and
    // velocityUnit.
    val mapper = ActivityRepository.mapperForSettings()
    // The same definitions storage goes to both the value converter and SyveVioFactory, so both
    // look definitions up in one object.
    val definitions = SyveVioDefinitionStorage().apply { this.mapper = SyveVioDefinitionMapper() }
    // This converter serves as the value converter's formatter and as QrCodeContentSaver's
    // distanceConverter.
    val distanceConverter = DistanceConverter().apply { settings = userDetails }
    // The same instance becomes SyveVioFactory's converter and QrCodeContentSaver's
    // syveVioUnitSystemConverter.
    val valueConverter = SyveVioValueConverter().apply {
        settings = userDetails
        converter = WeightConverter()
        clock = InchConverter()
        formatter = distanceConverter
        definitionProvider = definitions
    }
    // The handler and both delegates share one navigator. The deeplink handler, its ExploreLinks
    // and BecomeProController each hold the activity itself.
    return QrScannerResultHandler().apply {
        this.navigator = navigator
        deeplinkHandler = DeeplinkHandler().apply {
            clubFeatures = appComponent.clubFeatures()
            ralveNorFlags = appComponent.ralveNorFlags()
            externalLinkLauncher = appComponent.externalLinkLauncher()
            context = activity
            events = ExploreEvents()
            this.userDetails = userDetails
            exploreLinks = ExploreLinks().apply {
                externalLinkLauncher = appComponent.externalLinkLauncher()
                resourceProvider = appComponent.resourceProvider()
                clubFeatures = appComponent.clubFeatures()
                this.activity = activity
                becomeProController = BecomeProController().apply {
                    this.activity = activity
                    resourceProvider = appComponent.resourceProvider()
                    this.userDetails = userDetails
                }
            }
        }
        // Each call to this function makes its own holder.
        qrCodeMetadataHolder = QrCodeMetadataHolder()
        qrScannerLfConnectDelegate = LfConnectDelegate().apply {
            lfConnectSource = QrCodeRequester().apply {
                // The API client comes from the application-wide injector cast to
                // ConverterProvider, not from appComponent. The cast throws ClassCastException if
                // that component does not implement it.
                apiClient = (CommonInjector.getApplicationComponent() as ConverterProvider).apiExecutor()
            }
            // component.dialogFactory() is called once per delegate. Whether both delegates get
            // the same factory depends on the component.
            dialogFactory = component.dialogFactory()
            context = activity
            resourceRetriever = appComponent.resourceProvider()
            this.navigator = navigator
        }
        qrScannerJsonContentDelegate = QrScannerDelegate().apply {
            this.navigator = navigator
            dialogFactory = component.dialogFactory()
            jsonQrContentInteractor = QrCodeContentSaver().apply {
                // The activity component itself serves as the saver's activityFactory.
                activityFactory = component
                // Both the data mapper and the repository get the same database and the same
                // mapper.
                activityDataMapper = ActivityDataMapper().apply { this.database = database; activityMapper = mapper }
                activityRepository = ActivityRepository().apply { this.database = database; activityMapper = mapper }
                activityDefinitionRepository = ActivityDefinitionRepository().apply { this.database = database }
                syveVioDataMapper = SyveVioDao().apply { this.database = database }
                this.userDetails = userDetails
                syveVioFactory = SyveVioFactory().apply {
                    settings = userDetails
                    definitionProvider = definitions
                    converter = valueConverter
                }
                syveVioUnitSystemConverter = valueConverter
                // The velocity unit is read from the mapper once, at build time, and stored.
                velocityUnit = mapper.velocityUnit
                this.distanceConverter = distanceConverter
                // Each handler gets a new AnalyticsTracker on the application component's context.
                analyticsInteractor = AnalyticsTracker(appComponent.context())
            }
        }
    }
}
