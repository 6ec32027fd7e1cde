package app.di.component;

import app.di.providers.ViewContextHolder;
import app.di.providers.scope.AppComponent;

/**
 * The component of one view. It depends on the app component, which callers reach through
 * {@link #applicationComponent}.
 */
public abstract class ViewComponent {

    public final AppComponent applicationComponent;

    /** The app component, under the name the workout editor's image tiles read it by. */
    public final AppComponent parentComponent;

    /** The module that holds the view's context. */
    public final ViewContextHolder activityModule;

    protected ViewComponent(AppComponent applicationComponent, ViewContextHolder activityModule) {
        this.applicationComponent = applicationComponent;
        this.parentComponent = applicationComponent;
        this.activityModule = activityModule;
    }

    // The members the cards read through a view's component (the "Me" tab's club card).

    public app.explore.events.AppNavigator navigator() {
        return ActivityComponent.createNavigator(app.ui.extensions.ViewUtils.findActivity(activityModule), applicationComponent, userDetails());
    }

    public user.profile.UserProfile userDetails() {
        return applicationComponent.userDetails();
    }

    public app.club.mapping.RalveNorFlags clubFeatures() {
        return applicationComponent.clubFeatures();
    }

    public app.image.loader.ImageLoader imageLoader() {
        return applicationComponent.imageLoader();
    }

    /** The user's clubs as stored (the club table). */
    public app.club.storage.ClubQuery clubRepository() {
        app.club.storage.ClubQuery clubQuery = new app.club.storage.ClubQuery();
        app.club.mapping.ClubMapper mapper = new app.club.mapping.ClubMapper();
        mapper.ralveNorMapper = new feature.flags.FeatureFlagCursorMapper();
        mapper.clubSubscribedContentMapper = new k.a.d.d.b.subscribedcontent.SubscribedContentMapper();
        clubQuery.mapper = mapper;
        return clubQuery;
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

    // The members the workout history's rows read through a view's component.

    public app.explore.events.AppNavigator appNavigator() {
        return navigator();
    }

    /** The app component, under the name the rows read the resource provider through. */
    public AppComponent getResourceComponent() {
        return applicationComponent;
    }

    /** The coach detail's header card: its presenter and the image loader of its picture. */
    public void inject(velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard card) {
        card.presenter = new velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderCardPresenter();
        card.imageLoader = imageLoader();
    }

    /** The client activation card: its presenter, with the user and the card's bus. */
    public void inject(velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCard card) {
        velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCardPresenter presenter =
                new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCardPresenter();
        presenter.userDetails = userDetails();
        presenter.activateClientBus = new velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientBus();
        card.presenter = presenter;
    }

    /** Checks that the view's component holds what its views read (the body map reads the app component's colours). */
    public void provideDependencies() {
        java.util.Objects.requireNonNull(applicationComponent, "The view's component has no app component");
        java.util.Objects.requireNonNull(activityModule, "The view's component has no context");
    }
}
