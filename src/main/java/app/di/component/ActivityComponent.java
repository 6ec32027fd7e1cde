package app.di.component;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import app.di.providers.scope.AppComponent;

/**
 * The component of one activity. It depends on the app component, which callers reach through
 * {@link #appComponent}.
 */
public abstract class ActivityComponent {

    public final AppComponent appComponent;

    /** Hands out the activity the component was built for. */
    public final Provider<FragmentActivity> activityProvider;

    protected ActivityComponent(AppComponent appComponent, Provider<FragmentActivity> activityProvider) {
        this.appComponent = appComponent;
        this.activityProvider = activityProvider;
    }
}
