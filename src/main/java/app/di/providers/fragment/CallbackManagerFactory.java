package app.di.providers.fragment;

import com.facebook.CallbackManager;

import t1.v.c.i;
import u0.g.a.e.k.k.t0;

public final class CallbackManagerFactory implements r2.a.a {
    private final FragmentActivityHolder holder;

    public CallbackManagerFactory(FragmentActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        // A new callback manager on every call; the holder is never read.
        CallbackManager callbackManager = CallbackManager.Factory.create();
        i.b(callbackManager, "CallbackManager.Factory.create()");
        t0.w(callbackManager, "Cannot return null from a non-@Nullable @Provides method");
        return callbackManager;
    }
}
