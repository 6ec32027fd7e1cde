/*
 * Checks an IBAN against a public validation service and reports whether it was checked, whether
 * it is valid, and its BIC. ValidateRequest builds the request path from the IBAN. The subscriber
 * from ValidationObservable turns the HTTP response into a ValidationResult and hands it to the
 * waiting SingleSubscriber. An unsuccessful status, or JSON that fails to parse, becomes a result
 * with found false rather than an error.
 */
package app.iban;

import app.model.api.ApiExecutor;
import app.network.request.ApiRequest;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.SingleSubscriber;

/**
 * Validation of the IBAN and BIC is done here
 */
public final class IbanValidator {

    public ValidationObservable validationObservable = new ValidationObservable();

    public IbanValidator() {
        validationObservable = new ValidationObservable();
    }

    public final static class ValidateRequest extends ApiRequest {

        public final String iban;

        public ValidateRequest(String iban) {
            this.iban = iban;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void execute() {
            performRequest();
        }

        @Override
        public String getBaseUrl() {
            return "https://openiban.com/";
        }

        @Override
        public String getPath() {
            // The IBAN is appended as given, with BIC lookup requested; for an IBAN X the path is
            // validate/X?getBIC=true.
            return "validate/" + iban + "?getBIC=true";
        }

    }

    public static final class ValidationObservable extends ApiExecutor<ValidationResult> {
        @Override
        public ApiExecutor<ValidationResult>.Subscriber createSubscriber(SingleSubscriber<? super ValidationResult> resultSubscriber) {
            return new Subscriber(resultSubscriber) {
                @Override
                public void onResponse(Call call, Response response) throws java.io.IOException {
                    // This default, with found false and an empty BIC, is what the subscriber gets
                    // when the status is not successful or the JSON cannot be parsed.
                    ValidationResult validationResult = new ValidationResult(false, false, "");
                    if (response.isSuccessful()) {
                        try {
                            ResponseBody body = response.body();
                            JSONObject json = new JSONObject(body != null ? body.string() : null);
                            boolean valid = json.optBoolean("valid", false);
                            JSONObject bankData = json.optJSONObject("bankData");
                            // A missing bankData object or bic key yields an empty BIC, and the
                            // null check below means bic is never null in the result.
                            String bic = bankData != null ? bankData.optString("bic", "") : "";
                            if (bic == null) {
                                bic = "";
                            }
                            validationResult = new ValidationResult(true, valid, bic);
                        } catch (JSONException e) {
                            CommonUtils.logThrowable(e);
                        }
                    } else {
                        // Only this branch closes the response; on success, body.string() consumes
                        // and closes the body.
                        response.close();
                    }
                    resultSubscriber.onSuccess(validationResult);
                }
            };
        }
    }

    public final static class ValidationResult {
        /**
         * found is true only when the service answered successfully with parsable JSON; valid is
         * the service's verdict.
         */
        public final boolean found;
        public final boolean valid;
        public final String bic;

        public ValidationResult(boolean found, boolean valid, String bic) {
            this.found = found;
            this.valid = valid;
            this.bic = bic;
        }

    }

}
