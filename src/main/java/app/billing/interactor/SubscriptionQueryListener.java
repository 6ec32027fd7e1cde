/*
 * Turns a subscription-details response into the outcome of an Rx single: code 0 emits the
 * returned list as is, and any other code becomes an error carrying that code in its message.
 */
package app.billing.interactor;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import rx.SingleSubscriber;

public final class SubscriptionQueryListener implements SkuDetailsResponseListener {
    public final SingleSubscriber<? super List<SkuDetails>> subscriber;

    public SubscriptionQueryListener(SingleSubscriber<? super List<SkuDetails>> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        int i = billingResult.getResponseCode();
        if (i == 0) {
            this.subscriber.onSuccess(list);
            return;
        }
        // Only the numeric code is kept; the rest of the billing result is dropped.
        this.subscriber.onError(new Throwable("Billing Setup Failed : " + i));
    }
}
