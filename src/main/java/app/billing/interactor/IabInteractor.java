/*
 * Wraps Google Play Billing in Rx singles: connect builds and starts a client from the shared
 * builder, and the query methods look up subscription details on a client that connect has already
 * delivered. Nothing runs until a single is subscribed, and each subscription starts its own
 * connection or query.
 */
package app.billing.interactor;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.payment.MembershipSku;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

public final class IabInteractor {
    /**
     * Shared by every connect call, so it must be set before subscribing; each subscription
     * replaces its purchases listener.
     */
    public BillingClient.Builder billingClientBuilder;

    public final Single<BillingClient> connect(final PurchasesUpdatedListener listener) {
        Single.OnSubscribe<BillingClient> onSubscribe = new Single.OnSubscribe<BillingClient>() {
            @Override
            public void call(SingleSubscriber<? super BillingClient> subscriber) {
                BillingClient.Builder builder = IabInteractor.this.billingClientBuilder;
                builder.setListener(listener);
                BillingClient build = builder.build();
                build.startConnection(new BillingSetupListener(subscriber, build));
            }
        };
        // Looper.myLooper() is read when connect is called, not on subscribe, so connect needs a
        // thread with a Looper, and the connection starts on that looper.
        return Single.create(onSubscribe).subscribeOn(AndroidSchedulers.from(Looper.myLooper()));
    }

    public final Single<List<SkuDetails>> querySubscriptions(BillingClient billingClient, List<? extends MembershipSku> list) {
        SubscriptionQueryOnSubscribe<Object> onSubscribe = new SubscriptionQueryOnSubscribe<>(list, billingClient);
        return Single.create(onSubscribe);
    }

    /** The subscriptions' store details (as [querySubscriptions]), as an Observable. */
    public final rx.Observable<List<SkuDetails>> querySubscriptionSkuDetails(BillingClient billingClient, List<? extends MembershipSku> list) {
        return querySubscriptions(billingClient, list).toObservable();
    }
}
