package app.android.common.structure.domain.base.di.injector;

import app.di.providers.scope.AppComponent;
import app.ui.extensions.ViewUtils;

/**
 * Hands the application's component to classes that are not injected themselves (the database
 * operations and the HTTP calls), so they can take the database and the HTTP client from it.
 */
public final class CommonInjector {

    private CommonInjector() {
    }

    /** The component the application built at its start. */
    public static AppComponent getApplicationComponent() {
        return ViewUtils.getAppComponent();
    }
}
