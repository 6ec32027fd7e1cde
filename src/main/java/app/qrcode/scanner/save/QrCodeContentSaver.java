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

import t1.v.c.i;

import x2.t.h;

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
    public String firstSyveVioType;

    public final x2.j<QrJsonScanResult> saveQrContent(QrContentJsonModel qrContentJsonModel) {
        x2.j insertActivities;
        List<QrCodeContentActivityJsonModel> activityJsonModels = qrContentJsonModel.activities;
        if (activityJsonModels == null || activityJsonModels.isEmpty()) {
            insertActivities = CommonHelpers.singleJust(0, "Single.just(0)");
        } else {
            UserProfile userProfile = this.userDetails;
            if (userProfile != null) {
                long clientId = userProfile.getActiveClientId();
                ActivityRepository activityRepository = this.activityRepository;
                if (activityRepository != null) {
                    x2.j insertedActivities = activityRepository.findActivities(clientId, Timestamp.Companion.now()).c(new FunctionCallAdapter(new ActivityListZipper(this, activityJsonModels))).c(new ActivityListMapper<>(this));
                    i.b(insertedActivities, "activityRepository.findN…yDataMapper.insert(it) })");
                    insertActivities = ViewUtils.applySchedulers(insertedActivities);
                } else {
                    i.m("activityRepository");
                    throw null;
                }
            } else {
                i.m("userDetails");
                throw null;
            }
        }
        List<QrCodeContentSyvevioJsonModel> syveVioJsonModels = qrContentJsonModel.bodyMetrics;
        ArrayList<SyveVio> bodyMetrics = new ArrayList<>();
        if (syveVioJsonModels != null) {
            for (QrCodeContentSyvevioJsonModel syveVioJsonModel : syveVioJsonModels) {
                SyveVio syveVio = null;
                if (syveVioJsonModel.type != null) {
                    if (this.firstSyveVioType == null) {
                        this.firstSyveVioType = syveVioJsonModel.type;
                    }
                    i.b(syveVioJsonModel, "syveVioJsonModel");
                    String type = syveVioJsonModel.type;
                    float value = syveVioJsonModel.value;
                    String unit = syveVioJsonModel.unit;
                    if (unit != null) {
                        SyveVioValueConverter syveVioValueConverter = this.syveVioUnitSystemConverter;
                        if (syveVioValueConverter != null) {
                            if (!unit.equals(syveVioValueConverter.settings.getWeightUnit().getInitial()) && !unit.equals(syveVioValueConverter.settings.getDistanceUnit().getInitial()) && ((!unit.equals("") || !syveVioValueConverter.settings.usesCentimeters()) && (!unit.equals("inch") || syveVioValueConverter.settings.usesCentimeters()))) {
                                if (unit.equals("")) {
                                    value = syveVioValueConverter.converter.kgToLbs(value);
                                } else if (unit.equals("")) {
                                    value = syveVioValueConverter.converter.lbsToKg(value);
                                } else if (unit.equals("")) {
                                    if (syveVioValueConverter.formatter != null) {
                                        value = (Math.abs(value) * 1.0f) / 2.54f;
                                    } else {
                                        throw null;
                                    }
                                } else if (unit.equals("inch")) {
                                    if (syveVioValueConverter.formatter != null) {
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
                            i.m("syveVioUnitSystemConverter");
                            throw null;
                        }
                    }
                    SyveVioFactory syveVioFactory = this.syveVioFactory;
                    if (syveVioFactory != null) {
                        syveVio = syveVioFactory.create(type, value, Timestamp.Companion.now());
                        i.b(syveVio, "syveVioFactory.create…, value, Timestamp.now())");
                    } else {
                        i.m("syveVioFactory");
                        throw null;
                    }
                }
                if (syveVio != null) {
                    bodyMetrics.add(syveVio);
                }
            }
        }
        for (SyveVio syveVio : bodyMetrics) {
            AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
            ParameterName parameterName = ParameterName.CONTENT_NAME;
            String metricType = syveVio.type;
            i.b(metricType, "syveVio.type");
            i.f(parameterName, "parameterEvent");
            i.f(metricType, "value");
            analyticsParameters.map.put(parameterName, metricType);
            ParameterName parameterName2 = ParameterName.SOURCE;
            i.f(parameterName2, "parameterEvent");
            i.f("qr_scanner", "value");
            analyticsParameters.map.put(parameterName2, "qr_scanner");
            AnalyticsTracker analyticsTracker = this.analyticsInteractor;
            if (analyticsTracker != null) {
                ActionEvent actionEvent = ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT;
                i.f(actionEvent, "actionEvent");
                i.f(analyticsParameters, "parameters");
                analyticsTracker.trackEvent(actionEvent, analyticsParameters.map);
            } else {
                i.m("analyticsInteractor");
                throw null;
            }
        }
        SyveVioDao syveVioDao = this.syveVioDataMapper;
        if (syveVioDao != null) {
            x2.j insertedBodyMetrics = syveVioDao.insert(bodyMetrics);
            i.b(insertedBodyMetrics, "syveVioDataMapper.insert(bodymetrics)");
            x2.j<QrJsonScanResult> result = x2.j.p(insertActivities, insertedBodyMetrics, new h() {
                @Override
                public Object a(Object o, Object o1) {
                    Integer amountInsertedActivities = (Integer) o;
                    Integer amountInsertedBodyMetrics = (Integer) o1;
                    i.b(amountInsertedActivities, "amountInsertedActivities");
                    int activityCount = amountInsertedActivities;
                    i.b(amountInsertedBodyMetrics, "amountInstertedBodyMetrics");
                    int syveVioCount = amountInsertedBodyMetrics;
                    String firstType = QrCodeContentSaver.this.firstSyveVioType;
                    return new QrJsonScanResult(activityCount, syveVioCount, firstType);
                }
            });
            i.b(result, "Single.zip(insertActivit…nedSyveVio)\n        })");
            return result;
        }
        i.m("syveVioDataMapper");
        throw null;
    }
}
