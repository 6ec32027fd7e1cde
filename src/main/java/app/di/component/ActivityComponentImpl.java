package app.di.component;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import app.di.ReservedModuleTwo;
import app.di.providers.fragment.FragmentActivityFactory;
import app.di.providers.fragment.FragmentActivityHolder;
import app.di.providers.scope.AppComponent;

/**
 * The activity component wired from the activity module, the second reserved module and the app
 * component.
 */
public final class ActivityComponentImpl extends ActivityComponent {

    public final FragmentActivityHolder activityModule;

    public final ReservedModuleTwo reservedModule;

    /**
     * The last argument is unused; callers pass null.
     */
    @SuppressWarnings("unchecked")
    public ActivityComponentImpl(FragmentActivityHolder activityModule, ReservedModuleTwo reservedModule,
            AppComponent appComponent, Object unused) {
        super(appComponent, (Provider<FragmentActivity>) (Provider<?>) new FragmentActivityFactory(activityModule));
        this.activityModule = activityModule;
        this.reservedModule = reservedModule;
    }
}
