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

    // What the profile header and the stream cards take from the view's component.

    public abstract app.image.loader.ImageLoader getImageLoader();

    public abstract app.analytics.events.AnalyticsTracker getAnalyticsInteractor();

    /** Runs the club API requests of the view. */
    public abstract app.auth.session.ReadOnlyTestAccountInterceptor getApiClient();

    public abstract user.profile.UserProfile getUserDetails();

    public abstract velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus getEventBus();

    /** Gives a stream card what it shows and acts with. */
    public abstract void inject(app.stream.viewholder.StreamItemViewHolder holder);
}
