package app.di.providers.fragment;

import com.facebook.CallbackManager;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class FragmentCallbackManagerFactory implements r2.a.a {
    private final FragmentScope scope;

    public FragmentCallbackManagerFactory(FragmentScope scope) {
        this.scope = scope;
    }

    @Override
    public Object get() {
        // The scope is never read; each call creates a separate manager.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        i.b(callbackManager, "CallbackManager.Factory.create()");
        t0.w(callbackManager, "Cannot return null from a non-@Nullable @Provides method");
        return callbackManager;
    }
}
