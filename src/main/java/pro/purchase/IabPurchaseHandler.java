/*
 * Handles the billing result of a pro membership purchase. onPurchaseResult skips some codes and
 * users who are already pro. On failure it logs details and tells the Listener. On success it
 * saves the first purchase's JSON with a payload tied to the user, marks the user pro in
 * preferences, tracks analytics, schedules a payment sync and tells the Listener.
 */
package pro.purchase;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.db.schema.iab.IabPaymentDataMapper;
import app.payment.MembershipSku;
import app.payment.PaymentPreference;
import app.settings.App;
import app.util.CommonUtils;
import app.workers.SyncWorkType;
import app.workers.SyncWorkerManager;
import com.android.billingclient.api.Purchase;
import java.util.List;
import org.json.JSONObject;
import user.profile.UserProfile;

public final class IabPurchaseHandler {

    public AnalyticsTracker analyticsInteractor;
    public Listener listener;
    public IabPaymentDataMapper iabPaymentDataMapper;
    public UserProfile userDetails;
    public SyncWorkerManager syncWorkerManager;

    public final void onPurchaseResult(int responseCode, List<Purchase> purchases) {
        try {
            // Response codes 1, 2 and 7 are left unhandled
            if (responseCode == 1 || responseCode == 2 || responseCode == 7) {
                return;
            }
            // A user already marked pro is left alone, so a repeated callback neither saves data
            // nor notifies the Listener again.
            if (userDetails.isPro()) {
                return;
            }
            // Codes 3 to 6 count as failure; any other code with a non-empty list goes down the
            // success path. For example, code 0 with one purchase succeeds, while code 0 with a
            // null list fails.
            boolean failed = responseCode == 6 || responseCode == 3 || responseCode == 4 || responseCode == 5;
            if (failed || purchases == null || purchases.isEmpty()) {
                CommonUtils.logMessage("Response Code", String.valueOf(responseCode));
                // Details of the first purchase are logged only when one exists, so a null or
                // empty list logs just the code.
                if (purchases != null && !purchases.isEmpty()) {
                    Purchase purchase = purchases.get(0);
                    CommonUtils.logMessage("OriginalJson", purchase.getOriginalJson());
                    CommonUtils.logMessage("Sku", String.valueOf(purchase.getSkus()));
                }
                CommonUtils.logThrowable(new Throwable("Billing Error!"));
                listener.onPurchaseFailure();
                return;
            }
            // Only the first purchase is handled; any further entries are ignored.
            Purchase purchase = purchases.get(0);
            JSONObject purchaseJson = new JSONObject(purchase.getOriginalJson());
            // The payload is the pro-subscription prefix followed by the user id. It goes into the
            // stored JSON, not into the billing request.
            purchaseJson.put("developerPayload", MembershipSku.SIGNATURE_PREFIX_PRO_SUBSCRIPTION + userDetails.getUserId());
            String value = purchaseJson.toString();
            PaymentPreference paymentData = new PaymentPreference("profile.prefs_profile_payment_data", value);
            CommonUtils.logDebug("Purchase successful : " + paymentData);
            // The payment data is saved before the pro flag is set and before the sync is
            // scheduled.
            iabPaymentDataMapper.save(paymentData);
            // apply() updates the in-memory preference at once and writes it to disk in the
            // background.
            App.preferences.edit().putBoolean("profile.prouser", true).apply();
            AnalyticsParameters param = new AnalyticsParameters(null, 1, null);
            // get(0) throws if the purchase lists no SKU.
            String sku = purchase.getSkus().get(0);
            param.values.put(ParameterName.CONTENT_NAME, sku);
            analyticsInteractor.track(ActionEvent.ACTION_PRO_MEMBERSHIP_PURCHASED, param.values);
            syncWorkerManager.scheduleSync(SyncWorkType.IAB_PAYMENT_SYNC.getType());
            listener.onPurchaseSuccess();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure means the cast does not check anything, so the original Throwable is
        // thrown as is. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }

    public interface Listener {
        void onPurchaseSuccess();

        void onPurchaseFailure();
    }

}
