/*
 * Saves the content of a scanned QR code. Activity entries become Activity2 rows, body metric
 * entries become SyveVio rows, and the two insert results are zipped into a QrJsonScanResult.
 * Activities are inserted by looking up the client's activities at the current time, building new
 * ones through ActivityListZipper, and inserting them through ActivityListMapper; with no entries,
 * the activity side emits 0. Body metrics are unit-converted, created and tracked in analytics
 * during the call itself, and only then inserted. Every injected field used must be set before
 * saveQrContent runs, or it throws UninitializedPropertyAccessException.
 */
package app.qrcode.scanner.save;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentSyvevioJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel;

import app.di.component.ActivityComponent;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioFactory;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.dao.SyveVioDao;
import app.format.DistanceConverter;
import app.qrscanner.result.QrJsonScanResult;
import app.ui.extensions.ViewUtils;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func2;

public final class QrCodeContentSaver {
    public ActivityComponent activityFactory;
    public ActivityDataMapper activityDataMapper;
    public SyveVioDao syveVioDataMapper;
    public ActivityRepository activityRepository;
    public ActivityDefinitionRepository activityDefinitionRepository;
    public UserProfile userDetails;
    public SyveVioFactory syveVioFactory;
    public SyveVioValueConverter syveVioUnitSystemConverter;
    public SpeedUnit velocityUnit;
    public DistanceConverter distanceConverter;
    public AnalyticsTracker analyticsInteractor;
    /**
     * Holds the type of the first typed body metric seen by this instance. It is set only while it
     * is null and never cleared, so later calls keep the value from an earlier scan.
     */
    public String firstSyveVioType;

    /**
     * The conversion, creation and analytics events for body metrics all happen before this method
     * returns, so they occur even if the returned Single is never subscribed.
     */
    public final rx.Single<QrJsonScanResult> saveQrContent(QrContentJsonModel qrContentJsonModel) {
        rx.Single insertActivities;
        List<QrCodeContentActivityJsonModel> activityJsonModels = qrContentJsonModel.activities;
        // A null or empty activity list emits 0 directly, so the zip below still receives an
        // activity count.
        if (activityJsonModels == null || activityJsonModels.isEmpty()) {
            insertActivities = rx.Single.just(0);
        } else {
            UserProfile userProfile = this.userDetails;
            if (userProfile != null) {
                long clientId = userProfile.getActiveClientId();
                ActivityRepository activityRepository = this.activityRepository;
                if (activityRepository != null) {
                    // The result of findActivities is passed to ActivityListZipper as its starting
                    // order number, and the built list is then inserted through
                    // ActivityListMapper.
                    rx.Single insertedActivities = activityRepository.findActivities(clientId, Timestamp.Companion.now()).flatMap(new FunctionCallAdapter(new ActivityListZipper(this, activityJsonModels))).flatMap(new ActivityListMapper<>(this));
                    Intrinsics.checkExpressionValueIsNotNull(insertedActivities, "activityRepository.findN…yDataMapper.insert(it) })");
                    insertActivities = ViewUtils.applySchedulers(insertedActivities);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
        }
        List<QrCodeContentSyvevioJsonModel> syveVioJsonModels = qrContentJsonModel.bodymetrics;
        ArrayList<SyveVio> bodyMetrics = new ArrayList<>();
        if (syveVioJsonModels != null) {
            for (QrCodeContentSyvevioJsonModel syveVioJsonModel : syveVioJsonModels) {
                SyveVio syveVio = null;
                // Entries without a type are skipped and produce no metric, no analytics event and
                // no insert.
                if (syveVioJsonModel.type != null) {
                    if (this.firstSyveVioType == null) {
                        this.firstSyveVioType = syveVioJsonModel.type;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(syveVioJsonModel, "syveVioJsonModel");
                    String type = syveVioJsonModel.type;
                    float value = syveVioJsonModel.value;
                    String unit = syveVioJsonModel.valueUnit;
                    // A null unit stores the value exactly as scanned.
                    if (unit != null) {
                        SyveVioValueConverter syveVioValueConverter = this.syveVioUnitSystemConverter;
                        if (syveVioValueConverter != null) {
                            // No conversion happens when the unit already matches the user's
                            // weight or distance unit initial. An "inch" value is converted only
                            // when the settings use centimetres; otherwise it is kept as it is.
                            if (!unit.equals(syveVioValueConverter.settings.getWeightUnit().getInitial()) && !unit.equals(syveVioValueConverter.settings.getDistanceUnit().getInitial()) && ((!unit.equals("") || !syveVioValueConverter.settings.usesCentimeters()) && (!unit.equals("inch") || syveVioValueConverter.settings.usesCentimeters()))) {
                                if (unit.equals("")) {
                                    value = syveVioValueConverter.converter.kgToLbs(value);
                                } else if (unit.equals("")) {
                                    value = syveVioValueConverter.converter.lbsToKg(value);
                                } else if (unit.equals("")) {
                                    if (syveVioValueConverter.formatter != null) {
                                        // This branch divides the absolute value by 2.54, so 180
                                        // gives about 70.87 and a negative input loses its sign.
                                        value = (Math.abs(value) * 1.0f) / 2.54f;
                                    } else {
                                        throw null;
                                    }
                                } else if (unit.equals("inch")) {
                                    if (syveVioValueConverter.formatter != null) {
                                        // An "inch" value becomes centimetres as the absolute
                                        // value times 2.54, so 70 gives 177.8 and a negative input
                                        // loses its sign.
                                        value = Math.abs(value) * 2.54f;
                                    } else {
                                        throw null;
                                    }
                                } else if (unit.equals("")) {
                                    value = syveVioValueConverter.formatter.kmToMiles(value);
                                } else if (unit.equals("")) {
                                    value = syveVioValueConverter.formatter.milesToKm(value);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                            throw null;
                        }
                    }
                    SyveVioFactory syveVioFactory = this.syveVioFactory;
                    if (syveVioFactory != null) {
                        // Each metric is stamped with the current time at creation, not the time
                        // of insert.
                        syveVio = syveVioFactory.create(type, value, Timestamp.Companion.now());
                        Intrinsics.checkExpressionValueIsNotNull(syveVio, "syveVioFactory.create…, value, Timestamp.now())");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("syveVioFactory");
                        throw null;
                    }
                }
                if (syveVio != null) {
                    bodyMetrics.add(syveVio);
                }
            }
        }
        // One analytics event is sent per created metric, with its type as the content name and
        // "qr_scanner" as the source.
        for (SyveVio syveVio : bodyMetrics) {
            AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
            ParameterName parameterName = ParameterName.CONTENT_NAME;
            String metricType = syveVio.type;
            Intrinsics.checkExpressionValueIsNotNull(metricType, "syveVio.type");
            Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
            Intrinsics.checkParameterIsNotNull(metricType, "value");
            analyticsParameters.map.put(parameterName, metricType);
            ParameterName parameterName2 = ParameterName.SOURCE;
            Intrinsics.checkParameterIsNotNull(parameterName2, "parameterEvent");
            Intrinsics.checkParameterIsNotNull("qr_scanner", "value");
            analyticsParameters.map.put(parameterName2, "qr_scanner");
            AnalyticsTracker analyticsTracker = this.analyticsInteractor;
            if (analyticsTracker != null) {
                ActionEvent actionEvent = ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT;
                Intrinsics.checkParameterIsNotNull(actionEvent, "actionEvent");
                Intrinsics.checkParameterIsNotNull(analyticsParameters, "parameters");
                analyticsTracker.trackEvent(actionEvent, analyticsParameters.map);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }
        }
        SyveVioDao syveVioDao = this.syveVioDataMapper;
        if (syveVioDao != null) {
            // The insert is set up even when bodyMetrics is empty, so the zip always has a body
            // metric side.
            rx.Single insertedBodyMetrics = syveVioDao.insert(bodyMetrics);
            Intrinsics.checkExpressionValueIsNotNull(insertedBodyMetrics, "syveVioDataMapper.insert(bodymetrics)");
            // zip emits only after both inserts succeed and fails if either fails. The counts are
            // unboxed from the Integer values the two Singles emit.
            rx.Single<QrJsonScanResult> result = rx.Single.zip(insertActivities, insertedBodyMetrics, new Func2() {
                @Override
                public Object call(Object o, Object o1) {
                    Integer amountInsertedActivities = (Integer) o;
                    Integer amountInsertedBodyMetrics = (Integer) o1;
                    Intrinsics.checkExpressionValueIsNotNull(amountInsertedActivities, "amountInsertedActivities");
                    int activityCount = amountInsertedActivities;
                    Intrinsics.checkExpressionValueIsNotNull(amountInsertedBodyMetrics, "amountInstertedBodyMetrics");
                    int syveVioCount = amountInsertedBodyMetrics;
                    // firstSyveVioType is read when the zip fires, so the result carries the
                    // field's value at that moment.
                    String firstType = QrCodeContentSaver.this.firstSyveVioType;
                    return new QrJsonScanResult(activityCount, syveVioCount, firstType);
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(result, "Single.zip(insertActivit…nedSyveVio)\n        })");
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDataMapper");
        throw null;
    }
}
