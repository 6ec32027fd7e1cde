/*
 * Supplies a Facebook SDK CallbackManager from CallbackManager.Factory.create() on each get() and
 * keeps none between calls. It takes a FragmentScope where CallbackManagerFactory takes a
 * FragmentActivityHolder.
 */
package app.di.providers.fragment;

import javax.inject.Provider;

import com.facebook.CallbackManager;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

public final class FragmentCallbackManagerFactory implements Provider {
    private final FragmentScope scope;

    public FragmentCallbackManagerFactory(FragmentScope scope) {
        this.scope = scope;
    }

    @Override
    public Object get() {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Both checks throw if create() returned null.
        Intrinsics.checkNotNullExpressionValue(callbackManager, "CallbackManager.Factory.create()");
        Preconditions.checkNotNull(callbackManager, "Cannot return null from a non-@Nullable @Provides method");
        return callbackManager;
    }
}
