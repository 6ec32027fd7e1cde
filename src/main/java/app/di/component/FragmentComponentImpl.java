/*
 * Serves one fragment's dependencies by pairing its fragment module with an app component that it
 * wraps. Each app-level getter forwards to the wrapped component, so a fragment sees the same
 * context, database, colours and resources as the rest of the app. Asking this component for an
 * activity module returns the fragment module instead. Requests for activity and view components
 * also go to the wrapped component, so those children are built on it rather than on this fragment
 * component.
 */
package app.di.component;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.ObservableProvider;
import app.di.ReservedModuleTwo;
import app.di.providers.fragment.FragmentScope;
import app.di.providers.scope.AppComponent;
import app.model.Label;
import app.resources.ResourceProvider;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * The component of one fragment: its fragment module on top of the app component. Fragments that
 * read app members through it (cast to AppComponent) get the app component's, and their own
 * fragment as the activity module.
 */
public final class FragmentComponentImpl extends FragmentComponent implements AppComponent, app.workout.search.di.WorkoutSearchComponent {

    public final FragmentScope fragmentModule;

    public final ReservedModuleTwo reservedModule;

    public FragmentComponentImpl(FragmentScope fragmentModule, ReservedModuleTwo reservedModule,
            AppComponent appComponent, Object unused) {
        super(appComponent);
        this.fragmentModule = fragmentModule;
        this.reservedModule = reservedModule;
    }

    /**
     * The fragment module stands in wherever an activity module is asked for.
     */
    @Override
    public FragmentScope getActivityModule() {
        return fragmentModule;
    }

    @Override
    public Context context() {
        return appComponent.context();
    }

    @Override
    public Context activityDependency() {
        return appComponent.activityDependency();
    }

    @Override
    public SQLiteDatabase database() {
        return appComponent.database();
    }

    @Override
    public Label label() {
        return appComponent.label();
    }

    @Override
    public ObservableProvider observableProvider() {
        return appComponent.observableProvider();
    }

    @Override
    public AccentColor accentColor() {
        return appComponent.accentColor();
    }

    @Override
    public PrimaryColor primaryColor() {
        return appComponent.primaryColor();
    }

    @Override
    public ResourceProvider resourceProvider() {
        return appComponent.resourceProvider();
    }

    @Override
    public app.cleanup.ApplicationCleaner applicationCleaner() {
        return appComponent.applicationCleaner();
    }

    /**
     * Returns the wrapped component, not this one, so code that climbs to the app component leaves
     * the fragment scope.
     */
    @Override
    public AppComponent provideApplicationComponent() {
        return appComponent;
    }

    /**
     * Delegated rather than built here, so the new activity component is built by the wrapped app
     * component and depends on it.
     */
    @Override
    public ActivityComponent provideActivityComponent(FragmentActivity activity) {
        return appComponent.provideActivityComponent(activity);
    }

    @Override
    public ViewComponent provideViewComponent(View view) {
        return appComponent.provideViewComponent(view);
    }
}
