/*
 * Looks up the InputMethodManager from the ContextModule's context itself, not from its
 * application context, on each get().
 */
package app.di.providers;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public InputMethodManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; a null lookup result makes
        // the check below throw.
        InputMethodManager inputMethodManager = (InputMethodManager) this.module.context.getSystemService("input_method");
        Preconditions.checkNotNull(inputMethodManager, "Cannot return null from a non-@Nullable @Provides method");
        return inputMethodManager;
    }
}
