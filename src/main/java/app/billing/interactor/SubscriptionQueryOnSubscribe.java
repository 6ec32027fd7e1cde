/*
 * Runs a subscription-details lookup when its single is subscribed: it gathers the SKU string of
 * each membership, asks the client for details of type subs, and hands the asynchronous answer to
 * a SubscriptionQueryListener that completes the subscriber.
 */
package app.billing.interactor;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import app.payment.MembershipSku;

import kotlin.collections.CollectionsKt;

import rx.Single;
import rx.SingleSubscriber;

public final class SubscriptionQueryOnSubscribe<T> implements Single.OnSubscribe<List<SkuDetails>> {
    public final List<? extends MembershipSku> subscriptions;
    public final BillingClient client;

    public SubscriptionQueryOnSubscribe(List<? extends MembershipSku> list, BillingClient billingClient) {
        this.subscriptions = list;
        this.client = billingClient;
    }

    @Override
    public void call(SingleSubscriber<? super List<SkuDetails>> subscriber) {
        // collectionSizeOrDefault gives the list's size here, so the array is sized exactly; the
        // order and any duplicates follow the membership list.
        List<String> skus = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.subscriptions, 10));
        for (MembershipSku subscription : this.subscriptions) {
            skus.add(subscription.getSku());
        }
        SkuDetailsParams build = SkuDetailsParams.newBuilder()
                .setSkusList(new ArrayList<>(skus))
                .setType("subs")
                .build();
        this.client.querySkuDetailsAsync(build, new SubscriptionQueryListener(subscriber));
    }
}
