// Presenter of the club's home screen (the club tab): downloads the club's banners, then builds
// the list the screen shows (the club's custom home screen: its navigation items and banners; or
// the default tiles of the club's features), applies the club's home screen settings and routes
// taps on the tiles.
package app.club.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.adapter.AdapterItem;
import app.analytics.events.AnalyticsTracker;
import app.club.mapping.RalveNorFlags;
import app.club.model.ClubChsInteractor;
import app.club.model.HomeItemsBuilder;
import app.club.model.HomeItemsMapper;
import app.di.component.ActivityComponent;
import app.explore.events.AppNavigator;
import app.explore.events.DeeplinkHandler;
import app.home.club.HomeItemsStore;
import app.presenter.BasePresenter;
import app.rx.ErrorLogger;
import app.settings.App;
import app.sync.SyncBus;
import app.ui.extensions.ViewUtils;
import banner.usecase.BannerUseCase;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserMapper;
import user.profile.UserProfile;

public final class ClubsPresenter extends BasePresenter {

    /** The club's home screen. */
    public interface ClubsView {

        boolean isRefreshing();

        void setItems(List<AdapterItem> items);

        void setSpanCount(int spanCount);

        void showBackgroundOverlay(int color, float alpha);

        void hideBackgroundOverlay();

        void showBackgroundImage(String thumbUrl);

        void showBackgroundImageResource(int resource);

        void hideBackgroundImage();

        void setScreenBackgroundColor(int backgroundColor);

        void setBottomPadding(boolean hasBottomNavigationBar);

        void showSwitchClub();

        void hideSwitchClub();

        /** Opens a web page of the club, logged in (an autologin link). */
        void openUrl(String appLink);

        /** Opens a link in a browser tab as it is. */
        void openAppLink(String appLink);

        /** The banners are one row of the list, so the screen needs nothing more to show them. */
        default void setHasBanners(boolean hasBanners) {
        }

        /** A web page of the club (the webshop), logged in. */
        default void showWebPage(String url) {
            openUrl(url);
        }

        /** A link the club wants opened outside the app. */
        default void showExternalBrowser(String url) {
            openAppLink(url);
        }
    }

    public ClubsView view;
    public BannerUseCase useCase;
    public HomeItemsStore bus;
    public DeeplinkHandler deeplinkHandler;
    public RalveNorFlags featureSettings;
    public SyncBus syncBus;
    public UserProfile userDetails;
    public HomeItemsBuilder defaultChsInteractor;
    public ClubChsInteractor clubChsInteractor;
    public RalveNorFlags clubFeatures;
    public UserMapper userMapper;
    public AnalyticsTracker analyticsInteractor;
    public AppNavigator navigator;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** The builder of the default tiles, under the name the screen sets it by. */
    public HomeItemsBuilder getHomeItemsBuilder() {
        return defaultChsInteractor;
    }

    public void setHomeItemsBuilder(HomeItemsBuilder homeItemsBuilder) {
        this.defaultChsInteractor = homeItemsBuilder;
    }

    public static ClubsView getView(ClubsPresenter presenter) {
        ClubsView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    /**
     * Applies the club's home screen settings (background colour, image and overlay) and makes the
     * navigator of the screen's activity.
     */
    public void updateOptions() {
        ClubsView view = getView(this);
        if (navigator == null && view instanceof Fragment) {
            navigator = ActivityComponent.createNavigator(((Fragment) view).requireActivity(), ViewUtils.getAppComponent(), userDetails);
        }
        view.setScreenBackgroundColor(ViewUtils.parseColorOrDefault(
                "#" + App.preferences.getString("primary_club.background_color", ""), Color.WHITE));
        String backgroundImage = App.preferences.getString("primary_club.background_image", "");
        if (App.preferences.getBoolean("primary_club.use_background_image", false) && !TextUtils.isEmpty(backgroundImage)) {
            view.showBackgroundImage(backgroundImage);
        } else {
            view.hideBackgroundImage();
        }
        String overlayColor = App.preferences.getString("primary_club.background_overlay_color", "");
        if (!TextUtils.isEmpty(overlayColor)) {
            view.showBackgroundOverlay(ViewUtils.parseColorOrDefault("#" + overlayColor, Color.TRANSPARENT),
                    App.preferences.getFloat("primary_club.background_overlay_opacity", 1f));
        } else {
            view.hideBackgroundOverlay();
        }
        // The home screen shows its tabs in a bottom navigation bar.
        view.setBottomPadding(true);
    }

    /**
     * Downloads the club's banners (a failed download keeps the stored ones), then shows the
     * club's custom home screen when the club has one, else the default tiles.
     */
    public void refresh() {
        if (view == null) {
            return;
        }
        Single<Integer> bannersDownload = useCase != null && userDetails != null && userDetails.isLoggedIn()
                ? useCase.downloadBanners().onErrorReturn(error -> 0) : Single.just(0);
        Single<List<AdapterItem>> items;
        if (clubFeatures.hasCustomHomescreen()) {
            items = bannersDownload.flatMap(count -> clubChsInteractor.loadHomeItems());
            subscriptions.add(ViewUtils.runOnBackgroundReturnOnMain(items).subscribe(new ClubItemsUpdater(this)::invoke, new ErrorLogger()));
        } else {
            items = bannersDownload.flatMap(count -> defaultChsInteractor.repository.loadBanners())
                    .map(new HomeItemsMapper<Object, List<AdapterItem>>(defaultChsInteractor)::call)
                    .map(list -> (List<AdapterItem>) list);
            subscriptions.add(ViewUtils.runOnBackgroundReturnOnMain(items).subscribe(new ClubSpanUpdater(this)::invoke, new ErrorLogger()));
        }
    }
}
