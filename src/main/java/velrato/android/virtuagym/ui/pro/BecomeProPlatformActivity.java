/*
 * Shows a pro page in an in-app web view: a club's own pro link when the stored primary club has
 * one, otherwise the signup page on the API host. injectDependencies fills the navigator, URL
 * provider, user and tracker, and the user must be set before onCreate reads it for the title.
 * getPageUrl and createInAppWebViewClient test the same preference key, so the page and its client
 * always match.
 */
package velrato.android.virtuagym.ui.pro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

import app.activity.strength.ComponentFactories;
import app.di.component.ActivityComponent;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageInjectionKt;
import app.explore.events.AppNavigator;
import app.core.fitness.web.client.ClubProLinkWebViewClient;
import app.core.fitness.web.client.ProPlatformWebViewClient;
import app.settings.App;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenName;
import user.profile.UserProfile;
import app.server.ApiEndpoints;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient;

import dagger.internal.Preconditions;

public class BecomeProPlatformActivity extends WebPageActivity {
    public AppNavigator presenter;
    public ApiEndpoints proUrlProvider;
    public AnalyticsTracker tracker;
    public UserProfile user;

    public static Intent constructIntent(Context context) {
        return new Intent(context, BecomeProPlatformActivity.class);
    }

    @Override
    public void injectDependencies() {
        ActivityComponent daggerActivityComponent = ComponentFactories.createActivityComponent(this);
        // The web page's presenter, link handler and permission requester, as on every web page.
        WebPageInjectionKt.inject(daggerActivityComponent, this);
        // The reads of getPresenter() below come after the inject call above, which supplies the
        // page presenter.
        this.presenter = new AppNavigator();
        this.presenter.activity = this;
        this.presenter.externalActionHandler = this.externalActionHandler;
        this.presenter.userDetails = getPresenter().getUserDetails();
        this.user = getPresenter().getUserDetails();
        ApiEndpoints apiEndpoints = new ApiEndpoints();
        apiEndpoints.resourceRetriever = daggerActivityComponent.appComponent.resourceProvider();
        Preconditions.checkNotNull(apiEndpoints, "Cannot return null from a non-@Nullable component method");
        this.proUrlProvider = apiEndpoints;
        this.tracker = getPresenter().getAnalyticsInteractor();
    }

    // A club-specific pro link takes precedence over the default signup page.
    @Override
    public String getPageUrl() {
        // The null default is not reached in practice, since the key was just found; the stored
        // link is passed through App.buildUrl before loading.
        if (App.preferences.contains("primary_club.pro_link")) {
            return App.buildUrl(this, App.preferences.getString("primary_club.pro_link", null));
        }
        // The API hostname is inserted into the signup_pro_url format string.
        return getString(R.string.signup_pro_url, new Object[]{this.proUrlProvider.getHostname()});
    }

    @Override
    public InAppWebViewClient createInAppWebViewClient(WebPageActivity.Listener listener) {
        // Keep this test the same as in getPageUrl, so a club link is never handled by the signup
        // page's client.
        if (App.preferences.contains("primary_club.pro_link")) {
            return new ClubProLinkWebViewClient(this, listener);
        }
        return new ProPlatformWebViewClient(this, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Pro users get the cancel title and everyone else the signup title.
            actionBar.setTitle(this.user.isPro() ? R.string.cancel_pro_title : R.string.signup_pro_title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs another screen view.
        this.tracker.trackScreen(ScreenName.PRO_PLATFORM);
    }
}
