package app.di.component;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

import app.access.preload.AccessPreloader;
import app.analytics.events.AnalyticsTracker;
import app.auth.save.SmartLockPresenter;
import app.dialog.DialogFactory;
import app.di.providers.scope.AppComponent;
import app.display.DisplayDensityInteractor;
import app.explore.events.AppNavigator;
import app.navigation.links.ExternalLinkLauncher;
import user.profile.UserProfile;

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

    /** The signed-in user's profile, read from the settings. */
    public UserProfile userDetails() {
        UserProfile userProfile = new UserProfile();
        userProfile.context = appComponent.context();
        userProfile.resourceRetriever = appComponent.resourceProvider();
        return userProfile;
    }

    /** Opens the app's screens from this activity. */
    public AppNavigator appNavigator() {
        FragmentActivity activity = activityProvider.get();
        ExternalLinkLauncher externalLinkLauncher = new ExternalLinkLauncher();
        externalLinkLauncher.context = activity;
        externalLinkLauncher.settings = new AnalyticsTracker(appComponent.context());
        externalLinkLauncher.colors = appComponent.primaryColor();
        DisplayDensityInteractor displayDensityInteractor = new DisplayDensityInteractor();
        displayDensityInteractor.userDetails = userDetails();
        displayDensityInteractor.resourceProvider = appComponent.resourceProvider();
        AppNavigator navigator = new AppNavigator();
        navigator.activity = activity;
        navigator.externalActionHandler = externalLinkLauncher;
        navigator.displayDensityInteractor = displayDensityInteractor;
        navigator.userDetails = userDetails();
        return navigator;
    }

    public SmartLockPresenter smartLockPresenter() {
        return new SmartLockPresenter();
    }

    /** Preloads the bundled definitions that were put in as loaders; none are bundled yet. */
    public AccessPreloader accessPreloader() {
        return new AccessPreloader();
    }

    public DialogFactory dialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.activity = activityProvider.get();
        dialogFactory.accentColor = appComponent.accentColor();
        dialogFactory.textProvider = appComponent.resourceProvider();
        return dialogFactory;
    }
}
