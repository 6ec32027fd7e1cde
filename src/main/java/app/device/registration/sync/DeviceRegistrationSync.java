/*
 * Sends the device's stored registration to the server and records the result. syncRegistration
 * only wraps RegistrationSyncSubscriber in a Single, so nothing runs until it is subscribed. On
 * subscribe, call chooses between skipping, a POST and a PUT, sends the request through
 * registrationRequester.apiClient, and passes the response to handleRegistrationResponse. The
 * Single completes with 1 after a successful response and with 0 when it skips or the server
 * reports failure. When the request itself fails, the error is logged and then passed on.
 */
package app.device.registration.sync;

import android.text.TextUtils;

import app.api.response.ApiResponse;
import notification.StringPair;
import app.device.registration.request.PostRegistrationRequest;
import app.device.registration.request.PutRegistrationRequest;
import app.device.registration.body.RegistrationRequestBody;
import app.device.registration.requester.DeviceRegistrationRequester;
import app.device.registration.store.DeviceRegistrationStore;
import app.rx.ErrorLogger;
import app.settings.App;
import app.sync.task.SyncTask;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

public class DeviceRegistrationSync extends SyncTask {
    public DeviceRegistrationRequester registrationRequester;
    public DeviceRegistrationStore sessionStore;

    public Single<Number> syncRegistration() {
        RegistrationSyncSubscriber registrationSyncSubscriber = new RegistrationSyncSubscriber();
        return Single.create(registrationSyncSubscriber);
    }

    public class RegistrationSyncSubscriber implements Single.OnSubscribe {
        public RegistrationSyncSubscriber() {
        }

        /**
         * Successful responses complete the subscriber with 1; a failed response completes it
         * with 0.
         */
        public void handleRegistrationResponse(SingleSubscriber singleSubscriber, ApiResponse apiResponse) {
            if (apiResponse.isSuccessful()) {
                try {
                    String responseString = apiResponse.body;
                    // The guid is read from result.device_registration_guid. If that path is
                    // missing, the JSONException is logged, neither preference is written, and the
                    // subscriber still gets 1 because onSuccess follows the try block.
                    String string = new JSONObject(responseString).getJSONObject("result").getString("device_registration_guid");
                    DeviceRegistrationStore deviceRegistrationStore = DeviceRegistrationSync.this.sessionStore;
                    // The pending token is synced: drop it and keep the guid the server returned.
                    App.settings.preferences.edit().putString("device_registration_token", null).apply();
                    App.settings.preferences.edit().putString("device_registration_remote_guid", string).apply();
                } catch (JSONException e) {
                    CommonUtils.logThrowable(e);
                }
                singleSubscriber.onSuccess(Long.valueOf(1));
            } else {
                singleSubscriber.onSuccess(Long.valueOf(0));
            }
        }

        @Override
        public void call(Object o) {
            final SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            // Unauthenticated sessions and accounts with a test account club skip the network
            // entirely and report 0.
            if (!App.settings.isAuthenticated() || App.settings.hasTestAccountClub()) {
                singleSubscriber.onSuccess(Long.valueOf(0));
                return;
            }
            StringPair stringPair = DeviceRegistrationSync.this.sessionStore.getRegistration();
            // A null title is treated, per the log message, as no token to sync; this check also
            // guarantees that title is non-null in the branches below.
            if (stringPair.title == null) {
                CommonUtils.logDebug("returned DeviceRegistrationSyncTask, no registration token to sync");
                singleSubscriber.onSuccess(Long.valueOf(0));
                return;
            }
            // The same response and error handlers serve both the POST and the PUT.
            rx.functions.Action1<ApiResponse> responseHandler = new rx.functions.Action1<ApiResponse>() {
                @Override
                public void call(ApiResponse apiResponse) {
                    RegistrationSyncSubscriber.this.handleRegistrationResponse(singleSubscriber, apiResponse);
                }
            };
            rx.functions.Action1<Throwable> errorHandler = new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    new ErrorLogger().call(throwable);
                    singleSubscriber.onError(throwable);
                }
            };
            // Branch choice, traced: title "abc" with body null posts, and title "abc" with body
            // "x" puts. Title "" with body "x" falls to the final skip, while title "" with body
            // null still posts because body is checked first.
            if (stringPair.body == null) {
                CommonUtils.logDebug("DeviceRegistrationSyncTask executing POST");
                DeviceRegistrationRequester deviceRegistrationRequester = DeviceRegistrationSync.this.registrationRequester;
                // The request goes out only when the requester has a requestBodyMapper; otherwise
                // a NullPointerException leaves call and the subscriber is not completed here.
                if (deviceRegistrationRequester.requestBodyMapper != null) {
                    app.device.registration.request.PostRegistrationRequest postRegistrationRequest = new app.device.registration.request.PostRegistrationRequest(new RegistrationRequestBody(stringPair));
                    deviceRegistrationRequester.apiClient.execute(postRegistrationRequest).subscribe(responseHandler, errorHandler);
                } else {
                    throw null;
                }
            } else if (!TextUtils.isEmpty(stringPair.title)) {
                CommonUtils.logDebug("DeviceRegistrationSyncTask executing PUT");
                DeviceRegistrationRequester deviceRegistrationRequester2 = DeviceRegistrationSync.this.registrationRequester;
                // Same requestBodyMapper guard as the POST branch, with a PutRegistrationRequest
                // built from the same pair.
                if (deviceRegistrationRequester2.requestBodyMapper != null) {
                    app.device.registration.request.PutRegistrationRequest putRegistrationRequest = new app.device.registration.request.PutRegistrationRequest(new RegistrationRequestBody(stringPair));
                    deviceRegistrationRequester2.apiClient.execute(putRegistrationRequest).subscribe(responseHandler, errorHandler);
                } else {
                    throw null;
                }
            } else {
                CommonUtils.logDebug("returned DeviceRegistrationSyncTask, no registration token to sync");
                singleSubscriber.onSuccess(Long.valueOf(0));
            }
        }
    }
}
