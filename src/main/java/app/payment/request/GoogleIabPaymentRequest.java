/*
 * A JSON PUT request to the relative path google_iab_payment; its body is the purchase model
 * passed to the constructor.
 */
package app.payment.request;

import app.api.request.JsonPutRequest;
import app.payment.model.GoogleIabPurchaseModel;

import org.json.JSONObject;

public class GoogleIabPaymentRequest extends JsonPutRequest {

    public GoogleIabPurchaseModel purchaseData;

    public GoogleIabPaymentRequest(GoogleIabPurchaseModel iabPurchaseModel) {
        super();
        purchaseData = iabPurchaseModel;
    }

    @Override
    public JSONObject getRequestBody() {
        // The model is itself the JSONObject body. If the request was constructed with null, the
        // body is null.
        return purchaseData;
    }

    @Override
    public String buildUrl() {
        return "google_iab_payment";
    }
}
