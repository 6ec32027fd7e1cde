/*
 * Wraps raw in-app purchase JSON under the key inapp_purchase_data so it can be sent to the
 * server.
 */
package app.payment.model;

import android.text.TextUtils;

import app.platform.common.structure.domain.api.BaseJsonModel;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * api model for in app purchases
 */
public class GoogleIabPurchaseModel extends BaseJsonModel {

    public GoogleIabPurchaseModel(String inAppPurchaseDataJson) {
        // Null or empty input leaves the object with no keys.
        if (TextUtils.isEmpty(inAppPurchaseDataJson)) return;

        try {
            // The string is parsed into a nested JSONObject rather than stored as text. Malformed
            // JSON is logged, and the key is left out.
            this.put("inapp_purchase_data", new JSONObject(inAppPurchaseDataJson));
        } catch (JSONException e) {
            CommonUtils.logThrowable(e);
        }
    }
}
