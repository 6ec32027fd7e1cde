package app.di.component;

import app.di.ReservedModuleTwo;
import app.di.providers.fragment.FragmentScope;
import app.di.providers.scope.AppComponent;

/**
 * The fragment component wired from the fragment module, the second reserved module and the app
 * component.
 */
public final class FragmentComponentImpl extends FragmentComponent {

    public final FragmentScope fragmentModule;

    public final ReservedModuleTwo reservedModule;

    /**
     * The last argument is unused; callers pass null.
     */
    public FragmentComponentImpl(FragmentScope fragmentModule, ReservedModuleTwo reservedModule,
            AppComponent appComponent, Object unused) {
        super(appComponent);
        this.fragmentModule = fragmentModule;
        this.reservedModule = reservedModule;
    }
}
