/*
 * Error callback for sync pipelines that decides whether a failure ends the sync as a failure or
 * as a success. Non-API errors, and non-critical API responses outside 5xx, complete the
 * subscriber with 0. Any other API error stores a localized message under a preference key and is
 * passed to the subscriber's onError.
 */
package app.sync;

import app.api.error.ApiException;
import app.di.component.ConverterProvider;
import app.res.R;
import app.resources.ResourceProvider;
import app.settings.App;
import app.ui.extensions.ViewUtils;
import app.util.common.CommonHelpers;

import java.util.Locale;

import rx.SingleSubscriber;
import rx.functions.Action1;

/**
 * This class handles the known errors that might happen during
 * the synchronising of the data between the app and the servers
 */
public class SyncErrorHandler implements Action1 {

    public SingleSubscriber<? super Long> subscriber;

    public SyncErrorHandler(SingleSubscriber<? super Long> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object o) {
        if (o instanceof ApiException) {
            ApiException exception = (ApiException) o;
            if (!exception.response.isCritical()) {
                int statusCode = exception.response.statusCode;
                // Only server errors (5xx) are reported, other responses count as finished
                if (!(statusCode >= 500 && statusCode < 600)) {
                    subscriber.onSuccess(0L);
                    return;
                }
            }

            String errorMessages = exception.getErrorMessage();

            ResourceProvider resources = ViewUtils.getApplicationComponent().resourceProvider();

            // The text is the localized "error" string, a colon, the API messages, then the
            // localized "try again later" text; Locale.ENGLISH keeps the formatting independent of
            // the device locale.
            String errorText = String.format(
                    Locale.ENGLISH,
                    "%s: %s %s",
                    resources.getString(R.string.error),
                    errorMessages,
                    resources.getString(R.string.try_again_later)
            );

            CommonHelpers.putStringPreference(App.settings.preferences, "latest_api_error", errorText);

            subscriber.onError(exception);
        } else {
            // Any throwable that is not an ApiException is not passed on and is reported as
            // success with 0.
            subscriber.onSuccess(0L);
        }
    }
}
