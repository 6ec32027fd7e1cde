/*
 * Supplies a Facebook SDK CallbackManager on each get() by calling
 * CallbackManager.Factory.create(). This class keeps no instance between calls, so each call
 * returns whatever create() gives.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import com.facebook.CallbackManager;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class CallbackManagerFactory implements Provider {
    private final FragmentActivityHolder holder;

    public CallbackManagerFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Both checks throw if create() returned null; the second one uses the provider-style
        // message.
        Intrinsics.checkNotNullExpressionValue(callbackManager, "CallbackManager.Factory.create()");
        Preconditions.checkNotNull(callbackManager, "Cannot return null from a non-@Nullable @Provides method");
        return callbackManager;
    }
}
