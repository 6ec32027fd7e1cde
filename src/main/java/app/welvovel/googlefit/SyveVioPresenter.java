package app.welvovel.googlefit;

import app.fit.sync.GoogleFitActivityInteractor;
import app.fit.sync.SyncDependencies;
import user.profile.UserProfile;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioFactory;
import app.core.common.structure.domain.settings.interactor.SettingsInteractor;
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

    public SettingsInteractor settingsInteractor;

    public GoogleFitActivityInteractor googleFitActivityInteractor;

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
