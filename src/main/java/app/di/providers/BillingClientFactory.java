/*
 * Each get() creates a new BillingClient.Builder around the ActivityModule's activity and returns
 * that builder, not a built BillingClient. Nothing is cached between calls.
 */
package app.di.providers;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingClient;
import dagger.internal.Preconditions;

public final class BillingClientFactory implements Provider {
    private final ActivityModule module;

    public BillingClientFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        FragmentActivity fragmentActivity = this.module.activity;
        BillingClient.Builder builder = BillingClient.newBuilder(fragmentActivity);
        // Both checks throw if newBuilder returned null; the second one uses the provider-style
        // message.
        Intrinsics.checkNotNullExpressionValue(builder, "BillingClient.newBuilder(activity)");
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
