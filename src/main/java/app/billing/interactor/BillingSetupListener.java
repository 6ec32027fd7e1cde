/*
 * Bridges the billing library's connection callbacks to an Rx single: a finished setup with
 * response code 0 (OK) emits the connected client, while any other code or a disconnect ends the
 * single with an error.
 */
package app.billing.interactor;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import rx.SingleSubscriber;

public final class BillingSetupListener implements BillingClientStateListener {
    public final SingleSubscriber<? super BillingClient> subscriber;
    public final BillingClient billingClient;

    public BillingSetupListener(SingleSubscriber<? super BillingClient> subscriber, BillingClient billingClient) {
        this.subscriber = subscriber;
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int i = billingResult.getResponseCode();
        if (i == 0) {
            this.subscriber.onSuccess(this.billingClient);
            return;
        }
        // Only the numeric response code is passed on; for example, code 3 fails with a message
        // ending in " : 3".
        this.subscriber.onError(new Throwable("IabInteractor Billing Setup Failed : " + i));
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.subscriber.onError(new Throwable("IabInteractor Billing Setup Disconnected"));
    }
}
