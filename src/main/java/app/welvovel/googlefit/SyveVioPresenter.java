package app.welvovel.googlefit;

import app.fit.sync.GoogleFitActivityInteractor;
import app.fit.sync.SyncDependencies;
import user.profile.UserProfile;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioFactory;
import app.presenter.BasePresenter;
import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;

import kotlin.jvm.internal.Intrinsics;

public final class SyveVioPresenter extends BasePresenter {

    public AnalyticsTracker analyticsInteractor;

    public UserProfile userProfile;

    public SyveVioFactory syveVioFactory;

    public SyncDependencies syncDependencies;

    public SyncDependencies settingsInteractor;

    public GoogleFitActivityInteractor googleFitActivityInteractor;

    /** The club's features (the intake's Google Fit step sets them). */
    public app.club.mapping.RalveNorFlags clubFeaturesProvider;

    /** Connects and disconnects Google Fit (the intake's Google Fit step). */
    public app.fit.sync.GoogleFitInteractor googleFitInteractor;

    public AnalyticsTracker trackingInteractor;

    /** The Google Fit activity import, under the name the intake's Google Fit step sets it by. */
    public GoogleFitActivityInteractor getView() {
        return googleFitActivityInteractor;
    }

    public void setView(GoogleFitActivityInteractor interactor) {
        googleFitActivityInteractor = interactor;
    }

    /** The profile, under the name the intake's Google Fit step sets it by. */
    public UserProfile getSyveVioInteractor() {
        return userProfile;
    }

    public void setSyveVioInteractor(UserProfile profile) {
        userProfile = profile;
    }

    /** Switches the Google Fit connection off; emits once it is off. */
    public rx.Observable<kotlin.Unit> disconnectAllSources() {
        return rx.Observable.fromCallable(() -> {
            googleFitInteractor.disconnect();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Stores the body metrics the Google Fit import adds. */
    public app.syvevio.dao.SyveVioDao syveVioDataMapper;

    /** The scope the Google Fit import runs in while the presenter lives. */
    private final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();

    public kotlinx.coroutines.CoroutineScope getScope() {
        return scope;
    }

    /** The Google Fit client, settings and converters the body measures are read with. */
    public SyncDependencies getGoogleFitBodyInteractor() {
        return settingsInteractor;
    }

    /** The profile that takes the imported weight and height. */
    public UserProfile getUserDetails() {
        return userProfile;
    }

    /**
     * Records a body-metric add from the intake flow, using the metric type as the content name.
     */
    public final void trackSyveVioAdded(SyveVio syveVio) {
        // Creates an empty parameter map. Both puts below write into its values.
        AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
        ParameterName parameterName = ParameterName.CONTENT_NAME;
        String type = syveVio.type;
        Intrinsics.checkExpressionValueIsNotNull(type, "syveVio.type");
        Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
        Intrinsics.checkParameterIsNotNull(type, "value");
        analyticsParameters.values.put(parameterName, type);
        Intrinsics.checkParameterIsNotNull(ParameterName.SOURCE, "parameterEvent");
        Intrinsics.checkParameterIsNotNull("intake", "value");
        // The source is always "intake" for events sent from this presenter.
        analyticsParameters.values.put(ParameterName.SOURCE, "intake");
        AnalyticsTracker analyticsTracker = this.analyticsInteractor;
        // If the tracker was never set, this throws instead of dropping the event.
        if (analyticsTracker != null) {
            analyticsTracker.track(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, analyticsParameters.values);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
        }
    }
}
