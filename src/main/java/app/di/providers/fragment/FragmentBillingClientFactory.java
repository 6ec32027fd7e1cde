/*
 * Each get() returns a new BillingClient.Builder tied to the FragmentActivityHolder's activity.
 * This mirrors BillingClientFactory, but it reads a holder instead of an ActivityModule.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingClient;
import dagger.internal.Preconditions;

public final class FragmentBillingClientFactory implements Provider {
    private final FragmentActivityHolder holder;

    public FragmentBillingClientFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.holder.activity;
        // A new builder is made on every call from the holder's activity.
        BillingClient.Builder builder = BillingClient.newBuilder(fragmentActivity);
        // Both checks throw if newBuilder returned null. The caller receives a builder, not a
        // built BillingClient.
        Intrinsics.checkNotNullExpressionValue(builder, "BillingClient.newBuilder(activity)");
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
