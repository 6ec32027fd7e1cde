package app.di;

import android.app.Activity;
import android.content.Context;

import javax.inject.Provider;

import app.club.mapping.RalveNorFlags;
import app.di.component.ActivityComponent;
import app.di.component.ViewComponent;
import app.di.providers.ViewContextHolder;
import app.di.providers.scope.AppComponent;
import app.explore.events.AppNavigator;
import app.image.loader.ImageLoader;
import app.server.ApiEndpoints;
import app.ui.extensions.ViewUtils;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.PrimaryColor;

/**
 * What the component of one view hands out to the view's holders and widgets: the view's context,
 * the brand colours, the image loader, the signed-in user's profile, the club features and the
 * screen router of the view's activity. It is built from the app component and the view's
 * module, like the activity component is built from the app component and the activity.
 */
public abstract class AppComponent2 extends ViewComponent {

    /** The app component again, under the name some widgets read it by. */
    public final AppComponent component;

    /** The context of the view the component was built for. */
    public final Context context;

    /** The club's brand colours, read from the app component on each call. */
    public final BrandColors colorProvider;

    /** The same brand colours, under the name the home screen's header reads them by. */
    public final BrandColors colorComponent;

    /** Hands out the accent colour; each call reads the current club colour. */
    public final Provider<AccentColor> accentColorProvider;

    protected AppComponent2(AppComponent applicationComponent, ViewContextHolder activityModule) {
        super(applicationComponent, activityModule);
        this.component = applicationComponent;
        this.context = activityModule.context;
        this.colorProvider = new BrandColors(applicationComponent);
        this.colorComponent = colorProvider;
        this.accentColorProvider = applicationComponent::accentColor;
    }

    public Context context() {
        return context;
    }

    /** Loads images for the view; the loaders share one image cache. */
    public ImageLoader imageLoader() {
        ImageLoader imageLoader = new ImageLoader(context);
        imageLoader.urlConfig = new ApiEndpoints();
        imageLoader.urlConfig.resourceRetriever = applicationComponent.resourceProvider();
        return imageLoader;
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader();
    }

    /** The signed-in user's profile, read from the settings. */
    public UserProfile userProfile() {
        UserProfile userProfile = new UserProfile();
        userProfile.context = applicationComponent.context();
        userProfile.resourceRetriever = applicationComponent.resourceProvider();
        return userProfile;
    }

    /** The same profile, under the name most views use. */
    public UserProfile userDetails() {
        return userProfile();
    }

    public RalveNorFlags clubFeatures() {
        RalveNorFlags clubFeatures = new RalveNorFlags();
        clubFeatures.context = applicationComponent.context();
        clubFeatures.userDetails = userProfile();
        return clubFeatures;
    }

    /** Opens the app's screens from the activity that shows the view. */
    public AppNavigator navigator() {
        return ActivityComponent.createNavigator(ViewUtils.findActivity(activityModule), applicationComponent, userProfile());
    }

    public AppNavigator getNavigator() {
        return navigator();
    }

    @Override
    public app.analytics.events.AnalyticsTracker getAnalyticsInteractor() {
        return new app.analytics.events.AnalyticsTracker(applicationComponent.context());
    }

    /** The application's executor of club API requests. */
    public app.auth.session.ReadOnlyTestAccountInterceptor apiClient() {
        return ((app.di.component.ConverterProvider) app.android.common.structure.domain.base.di.injector.CommonInjector.getApplicationComponent()).apiExecutor();
    }

    @Override
    public app.auth.session.ReadOnlyTestAccountInterceptor getApiClient() {
        return apiClient();
    }

    @Override
    public UserProfile getUserDetails() {
        return userDetails();
    }

    @Override
    public velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus getEventBus() {
        return new velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus();
    }

    @Override
    public void inject(app.stream.viewholder.StreamItemViewHolder holder) {
        holder.uriHelper = deeplinkHandler();
        holder.imageLoader = imageLoader();
        holder.userDetails = userDetails();
        holder.clubFeatures = clubFeatures();
        app.stream.presenter.StreamItemPresenter presenter = new app.stream.presenter.StreamItemPresenter();
        presenter.apiClient = apiClient();
        presenter.rentaTorRepository = new velrato.android.common.structure.domain.db.rentator.RentaTorRepository();
        presenter.rentaTorRepository.mapper = new app.rentator.RentaTorMapper();
        presenter.resourceProvider = applicationComponent.resourceProvider();
        holder.presenter = presenter;
        holder.accentColor = applicationComponent.accentColor();
        holder.dateFormatter = new app.format.TimestampFormatter();
    }

    /** The navigation button's items: the analytics and the club's accent colour. */
    public void inject(app.navigation.NavigationItemView view) {
        view.analyticsInteractor = applicationComponent.analyticsInteractor();
        view.accentColor = applicationComponent.accentColor();
    }

    /** Opens the app's deep links from the view's activity, and other links outside the app. */
    public app.explore.events.DeeplinkHandler deeplinkHandler() {
        Activity activity = ViewUtils.findActivity(activityModule);
        app.navigation.links.ExternalLinkLauncher externalLinkLauncher = navigator().externalActionHandler;
        app.becomepro.BecomeProController becomeProController = new app.becomepro.BecomeProController();
        becomeProController.activity = activity;
        becomeProController.resourceProvider = applicationComponent.resourceProvider();
        becomeProController.userDetails = userDetails();
        app.explore.events.ExploreLinks exploreLinks = new app.explore.events.ExploreLinks();
        exploreLinks.externalLinkLauncher = externalLinkLauncher;
        exploreLinks.resourceProvider = applicationComponent.resourceProvider();
        exploreLinks.clubFeatures = clubFeatures();
        exploreLinks.activity = activity;
        exploreLinks.becomeProController = becomeProController;
        app.explore.events.DeeplinkHandler handler = new app.explore.events.DeeplinkHandler();
        handler.clubFeatures = clubFeatures();
        handler.exploreLinks = exploreLinks;
        handler.externalLinkLauncher = externalLinkLauncher;
        handler.context = context;
        handler.events = new app.explore.events.ExploreEvents();
        handler.ralveNorFlags = clubFeatures();
        handler.userDetails = userDetails();
        return handler;
    }

    // What the explore tab's activities card takes from its view's component.

    /** This component again, under the name the cards read the resource retriever through. */
    public final AppComponent2 commonComponent = this;

    /** Strings and other resources of the app's context. */
    public app.resources.ResourceProvider resourceRetriever() {
        return applicationComponent.resourceProvider();
    }

    /** The stored activity definitions the explore card offers (a random page of them). */
    public app.activities.interactor.ActivitiesExploreItemInteractor activityRepository() {
        app.activities.interactor.ActivitiesExploreItemInteractor interactor = new app.activities.interactor.ActivitiesExploreItemInteractor();
        interactor.activityBrowserItemrepository = new app.browser.activity.model.ActivitiesExploreCardProvider();
        return interactor;
    }

    public app.format.TimestampFormatter dateFormatter() {
        return new app.format.TimestampFormatter();
    }

    /**
     * Views that take their dependencies from this component by hand call this when done;
     * nothing is left to inject then.
     */
    public void inject() {
    }

    /** The brand colours of the current club. */
    public static final class BrandColors {
        private final AppComponent appComponent;

        public BrandColors(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public PrimaryColor getPrimaryColor() {
            return appComponent.primaryColor();
        }

        public AccentColor getAccentColor() {
            return appComponent.accentColor();
        }
    }
}
