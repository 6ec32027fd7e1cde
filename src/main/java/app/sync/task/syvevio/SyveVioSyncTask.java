/*
 * Builds the full body-metric sync as one Single that runs three steps in order on the IO
 * scheduler: upload deleted records, upload unsynced ones, then download and store the server's
 * records. The download runs only for users without coaching features whose progress tracker is
 * allowed; otherwise that step just emits 0. On success the elapsed time is emitted, and the
 * mapping step announces the SYVEVIO sync as finished on the shared bus before passing the value
 * on. A response processor parses a download's JSON into body-metric values paired with the
 * response.
 */
package app.sync.task.syvevio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.response.ApiResponse;
import app.syvevio.SyveVioMapper;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

import rx.schedulers.Schedulers;

import syvevio.usecase.result.BodyMetricsResult;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.api.syvevio.jsonmodel.SyveVioJsonModel;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/**
 * This SyncTask keeps the BodyMetrics door {@link BodyMetricsUploader} the local and remote repositories
 * in sync based on the users data
 *
 */
public class SyveVioSyncTask extends SyncTask {

    public SendDeletedBodyMetricsTask sendDeletedBodyMetrics;
    public SendUnsyncedBodyMetricsTask sendUnSyncedBodyMetrics;
    public BodyMetricsUploader syveVioSync;
    public SyncBus syncState;
    public UserProfile userDetails;
    public SyncFeatureChecker syncFeatureChecker;

    /**
     * map runs only on success, which includes the errors SyncErrorHandler turns into
     * onSuccess(0). The finished event is therefore published in those cases too, but not after a
     * reported 5xx or critical error.
     */
    public Single<Number> createSyncObservable() {
        return Single.create(new SyncRunner())
                .map(new NotifySyncFinished());
    }

    /**
     * This class is responsible for calling on methods from other SyveVio classes
     * to upload and download data
     */
    public class SyncRunner implements Single.OnSubscribe {
        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            CommonUtils.logDebug("Run syvevio sync task");

            Single uploadBodyMetricsSignal;
            // userDetails and syncFeatureChecker must be set. Because of short-circuiting, the
            // checker is consulted only for users without coaching features.
            if (!userDetails.hasCoachingFeatures() && syncFeatureChecker.isProgressTrackerAllowed()) {
                uploadBodyMetricsSignal = Single.create(syveVioSync);
            } else {
                uploadBodyMetricsSignal = Single.just(0L);
            }

            Single.OnSubscribe sendDeleted = sendDeletedBodyMetrics;
            Func1<Single.OnSubscribe, Single.OnSubscribe> deletedHook = RxJavaHooks.getOnSingleCreate();
            // Each task passes through the registered single-creation hook, if any, before being
            // wrapped as an observable.
            Single.OnSubscribe deletedOnSubscribe = deletedHook != null ? deletedHook.call(sendDeleted) : sendDeleted;
            Single.OnSubscribe sendUnsynced = sendUnSyncedBodyMetrics;
            Func1<Single.OnSubscribe, Single.OnSubscribe> unsyncedHook = RxJavaHooks.getOnSingleCreate();
            Single.OnSubscribe unsyncedOnSubscribe = unsyncedHook != null ? unsyncedHook.call(sendUnsynced) : sendUnsynced;

            // concat runs the three sources one after another; if one errors, the later ones are
            // not subscribed, so a failed upload skips the download.
            Observable.concat((Observable) Observable.from(new Observable[]{
                    CommonHelpers.wrapObservable(deletedOnSubscribe),
                    CommonHelpers.wrapObservable(unsyncedOnSubscribe),
                    uploadBodyMetricsSignal.toObservable()
            }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Actions.empty(), new SyncErrorHandler(singleSubscriber), new TimedAction<>(singleSubscriber, "syvevio sync task finished"));
        }
    }

    public class NotifySyncFinished implements Func1 {
        @Override
        public Object call(Object result) {
            // The SYVEVIO state is published before the value is passed downstream.
            syncState.notifySyncFinished(ActivityCountType.SYVEVIO);
            return (Number) result;
        }
    }

    /**
     * Reads a download's answer: its "result" list of body metrics (SyveVioJsonModel's fields),
     * mapped to values, with the response for its server time.
     */
    public class ResponseProcessor implements Func1<ApiResponse, Single<BodyMetricsResult>> {
        @Override
        public Single<BodyMetricsResult> call(ApiResponse response) {
            try {
                JSONArray result = new JSONObject(response.body).optJSONArray("result");
                List<SyveVioJsonModel> jsonModels = new ArrayList<>();
                // A missing or non-array result yields an empty list rather than an error.
                for (int i = 0; result != null && i < result.length(); i++) {
                    JSONObject json = result.getJSONObject(i);
                    SyveVioJsonModel jsonModel = new SyveVioJsonModel();
                    // id, type, value and timestamp are required and throw if absent. unit_system,
                    // unit and deleted default to 0, empty text and 0, and timestamp_edit falls
                    // back to timestamp, so {"id":5,"type":"t","value":70.5,"timestamp":1000}
                    // gives lastUpdated 1000.
                    jsonModel.remoteId = json.getLong("id");
                    jsonModel.unitSystem = json.optInt("unit_system");
                    jsonModel.type = json.getString("type");
                    jsonModel.value = (float) json.getDouble("value");
                    jsonModel.unit = json.optString("unit");
                    jsonModel.timestamp = json.getLong("timestamp");
                    jsonModel.lastUpdated = json.optLong("timestamp_edit", jsonModel.timestamp);
                    jsonModel.synced = json.optInt("deleted");
                    jsonModels.add(jsonModel);
                }
                List bodyMetrics = new SyveVioMapper().fromJsonModels(jsonModels);
                return Single.just(new BodyMetricsResult(bodyMetrics, response));
            } catch (JSONException e) {
                // A parse failure becomes an error single rather than a thrown exception.
                return Single.error(e);
            }
        }
    }
}
