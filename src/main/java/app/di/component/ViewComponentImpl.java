package app.di.component;

import app.di.AppComponent2;
import app.di.ReservedModuleTwo;
import app.di.providers.ViewContextHolder;
import app.di.providers.scope.AppComponent;

/**
 * The view component wired from the view module, the second reserved module and the app component;
 * AppComponent2 says what it hands out.
 */
public final class ViewComponentImpl extends AppComponent2 {

    public final ReservedModuleTwo reservedModule;

    /**
     * The last argument is unused; callers pass null.
     */
    public ViewComponentImpl(ViewContextHolder viewModule, ReservedModuleTwo reservedModule,
            AppComponent appComponent, Object unused) {
        super(appComponent, viewModule);
        this.reservedModule = reservedModule;
    }
}
