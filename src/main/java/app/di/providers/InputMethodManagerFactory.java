package app.di.providers;

import android.view.inputmethod.InputMethodManager;

import u0.g.a.e.k.k.t0;

public final class InputMethodManagerFactory implements r2.a.a {
    private final ContextModule module;

    public InputMethodManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Resolved on the module's own context, unlike the connectivity and wifi factories, which
        // use the application context.
        InputMethodManager inputMethodManager = (InputMethodManager) this.module.context.getSystemService("input_method");
        t0.w(inputMethodManager, "Cannot return null from a non-@Nullable @Provides method");
        return inputMethodManager;
    }
}
