/*
 * Presenter for the Go device settings screen: it holds injected collaborators as public fields
 * and turns model, profile and preference state into view updates. The dialog listeners in this
 * package write new values into the model or preferences, then call updateSteps, updateDate or
 * updateButtons to refresh the screen. Permission results decide whether the connector connects,
 * and progress and sync callbacks drive an optional progress callback. Every use of that callback
 * checks it for null first.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.settings.App;
import app.model.Gender;
import app.analytics.events.AnalyticsTracker;
import app.units.Timestamp;
import app.presenter.BaseListPresenter;
import app.permission.PermissionRequester;
import app.permission.PermissionResult;
import app.resources.ResourceProvider;
import app.android.common.core.user.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.format.TimestampFormatter;
import app.dialog.DialogFactory;
import zallafen.go.device.ZallaFenGoDevice;
import zallafen.go.device.ZallaFenGoEventRelay;
import app.android.devices.bluetooth.device.zallafen.sdk.device.go.connection.ZallaFenGoConnector;
import app.android.main.presentation.screen.device.zallafen.ProgressCallback;
import app.android.main.presentation.screen.device.zallafen.go.settings.model.GoHealthModel;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view.GoDeviceView;
import app.explore.events.AppNavigator;
import app.android.main.presentation.screen.widget.dialog.StepSensor;

import rx.subscriptions.CompositeSubscription;

public class GoDevicePresenter extends BaseListPresenter {

    public ResourceProvider stringProvider;
    public TimestampFormatter dateFormatter;
    public DialogFactory settings;
    public UserProfile profile;
    public GoHealthModel model;
    public GoDeviceView view;
    public AppNavigator analytics;
    public Context context;
    public ZallaFenGoEventRelay deviceManager;
    public AccentColor stepsProvider;
    public AnalyticsTracker recordStore;
    public PermissionRequester dataStore;
    public StepSensor sensor;
    public ZallaFenGoDevice syncHandler;
    public ZallaFenGoConnector connector;
    public PackageManager packageManager;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Progress display; may be null, so onProgress, onSyncComplete and hideProgress check it
     * before use.
     */
    public ProgressCallback callback;

    /**
     * Hides progress, which also switches the view to its incomplete state, then stops the model.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        hideProgress();
        model.stop();
    }

    public void onConnectionResult(PermissionResult permissionResult) {
        // Connects only when every requested permission was granted; otherwise it shows the
        // connect error and makes no connection attempt.
        if (permissionResult.isAllGranted()) {
            connector.connect();
            view.showConnected();
        } else {
            view.showConnectError();
        }
    }

    /**
     * The gender is stored on the model profile before the two refresh calls read the model.
     */
    public void onDeviceSaved(Gender gender) {
        saveDevice(gender);
        updateDeviceName();
        updateButtons();
    }

    public void onProgress(Integer integer) {
        if (callback != null) callback.setProgress(integer);
    }

    public void onSyncComplete(Object o) {
        if (callback != null) callback.dismiss();
        // Records the current time as the device's last sync time, then opens the "steps" progress
        // tracker detail.
        syncHandler.setLastSyncTime(Timestamp.Companion.now());
        analytics.openProgressTrackerDetail("steps");
    }

    public final void saveDevice(Gender gender) {
        model.userProfile.setGender(gender);
    }

    public final void updateDeviceName() {
        int productName = model.getDevice().getNameResId();
        view.setDeviceName(stringProvider.getString(productName));
    }

    public final void updateDate() {
        String date = dateFormatter.format(TimestampFormatter.DateFormatPattern._1_01_1970_HYPHENATED, model.userProfile.getAgeGroup(), context.getResources().getConfiguration().locale);
        // Produces "<date> (<steps>)": e.g. a formatted date "D" and a model.getSteps() of 42 give
        // "D (42)".
        String dateSteps = String.format("%s (%s)", date, model.getSteps());
        view.setDateText(dateSteps);
    }

    public final void updateSteps() {
        int steps = model.getDailyTarget();
        // A target of 8000 shows the formatted steps string with amount 8000, while 0 or a
        // negative value shows "-".
        view.setStepsText(steps > 0 ? stringProvider.getFormattedStringWithAmount(R.string.steps, steps) : "-");
    }

    /**
     * Also called by onDismiss and by GoNotInRangeListener when progress must be cleared.
     */
    public final void hideProgress() {
        view.showIncomplete();
        if (callback != null) callback.dismiss();
    }

    public final void updateButtons() {
        // A missing key defaults to 10000, so an untouched target counts as set; a stored 0 from
        // unparsable input does not.
        boolean deviceSet = App.preferences.getInt("device.neo_health_go.daily_target", 10000) > 0;
        boolean stepsValid = model.getSteps() > 0;
        boolean heightValid = model.userProfile.getHeightCm() > 0;

        // All three values must be positive for this branch; any non-positive one selects the
        // other view state.
        if (deviceSet && stepsValid && heightValid) {
            view.showIncomplete();
        } else {
            view.showComplete();
        }
    }
}
