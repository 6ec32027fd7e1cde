/*
 * Serves app-wide objects from the five modules and holders fixed at construction, reading the
 * matching field or getter on every call with nothing cached. Dagger's Preconditions.checkNotNull
 * throws a NullPointerException carrying the given message when a value is null, so a module must
 * be filled before its accessor is first called. Activity and view components are built on
 * request, each around its own holder with a new ReservedModuleTwo, and receive this component,
 * from which they can draw these app-level objects.
 */
package app.di.providers.scope;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.auth.ObservableProvider;
import app.di.ReservedModuleTwo;
import app.di.component.ActivityComponent;
import app.di.component.ActivityComponentImpl;
import app.di.component.ViewComponent;
import app.di.component.ViewComponentImpl;
import app.di.providers.ContextModule;
import app.di.providers.DatabaseHolder;
import app.di.providers.NoOpModule;
import app.di.providers.SessionHolder;
import app.di.providers.StoreBundle;
import app.di.providers.ViewContextHolder;
import app.di.providers.fragment.FragmentActivityHolder;
import app.model.Label;
import app.resources.ContextResourceProvider;
import app.resources.ResourceProvider;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * The app component wired from its modules: the context module hands out the context, the
 * platform label and the session handler, the store bundle the club colours, and the database
 * holder the writable database.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Read by context(), label(), applicationCleaner() and observableProvider() on each call.
     */
    public final ContextModule contextModule;

    /**
     * The source of both colour accessors.
     */
    public final StoreBundle storeBundle;

    public final NoOpModule noOpModule;

    public final DatabaseHolder databaseHolder;

    public final SessionHolder sessionHolder;

    /**
     * The last argument is unused; callers pass null.
     */
    public AppComponentImpl(ContextModule contextModule, StoreBundle storeBundle, NoOpModule noOpModule,
            DatabaseHolder databaseHolder, SessionHolder sessionHolder, Object unused) {
        this.contextModule = contextModule;
        this.storeBundle = storeBundle;
        this.noOpModule = noOpModule;
        this.databaseHolder = databaseHolder;
        this.sessionHolder = sessionHolder;
    }

    @Override
    public Context context() {
        // A null context throws here on first request instead of failing later inside a consumer.
        return Preconditions.checkNotNull(contextModule.context, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context activityDependency() {
        // The same context as context(), including its null check.
        return context();
    }

    @Override
    public SQLiteDatabase database() {
        return Preconditions.checkNotNull(databaseHolder.database, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Label label() {
        // The Label is whatever the context module returns as its platform delegate.
        return Preconditions.checkNotNull(contextModule.getPlatformDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public app.cleanup.ApplicationCleaner applicationCleaner() {
        return Preconditions.checkNotNull(contextModule.getApplicationCleaner(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ObservableProvider observableProvider() {
        // The ObservableProvider is the context module's session handler object.
        return Preconditions.checkNotNull(contextModule.getSessionHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccentColor accentColor() {
        // The accent colour is read from the bundle's primaryStore field.
        return Preconditions.checkNotNull(storeBundle.primaryStore, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PrimaryColor primaryColor() {
        // The primary colour is read from the bundle's secondaryStore field.
        return Preconditions.checkNotNull(storeBundle.secondaryStore, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourceProvider resourceProvider() {
        // A new provider on every call, wrapping the checked context, so a null context throws
        // here too.
        return new ContextResourceProvider(context());
    }

    @Override
    public AppComponent provideApplicationComponent() {
        // Callers asking for the app component get this same instance and its modules.
        return this;
    }

    @Override
    public ActivityComponent provideActivityComponent(FragmentActivity activity) {
        // Nothing is cached: two calls for one activity yield two separate activity components.
        return new ActivityComponentImpl(new FragmentActivityHolder(activity), new ReservedModuleTwo(), this, null);
    }

    @Override
    public ViewComponent provideViewComponent(View view) {
        // Built like the activity component, but around the given view.
        return new ViewComponentImpl(new ViewContextHolder(view), new ReservedModuleTwo(), this, null);
    }
}
