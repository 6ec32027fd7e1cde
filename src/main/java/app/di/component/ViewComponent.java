package app.di.component;

import app.di.providers.ViewContextHolder;
import app.di.providers.scope.AppComponent;

/**
 * The component of one view. It depends on the app component, which callers reach through
 * {@link #applicationComponent}.
 */
public abstract class ViewComponent {

    public final AppComponent applicationComponent;

    /** The module that holds the view's context. */
    public final ViewContextHolder activityModule;

    protected ViewComponent(AppComponent applicationComponent, ViewContextHolder activityModule) {
        this.applicationComponent = applicationComponent;
        this.activityModule = activityModule;
    }
}
